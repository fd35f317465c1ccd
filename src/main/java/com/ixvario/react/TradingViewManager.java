/*
 * Registers a native chart view for React Native and copies each JS prop into the model objects of
 * a chart wrapper. createViewInstance builds the wrapper from the current Activity and returns its
 * layout. Every prop setter and command later finds the wrapper again through that layout's tag,
 * and onDropViewInstance destroys it. Map and array props are converted field by field, and a null
 * map or array prop sends nothing to the wrapper. The updateKline command feeds candle data, but
 * only when the data matches the symbol and interval last set by the param prop.
 */
package com.ixvario.react;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.ixvario.charting.components.LimitLine;
import com.ixvario.charting.MarkerItem;
import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.IndicatorSetting;
import com.ixvario.market.model.MarkerBoardConfig;
import com.ixvario.market.model.PrecisionInfo;
import com.ixvario.market.model.TradingViewChartProps;
import com.ixvario.market.model.TradingViewParam;
import com.ixvario.market.model.TradingViewWatermarkConfig;
import com.ixvario.market.view.TradingViewWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TradingViewManager extends SimpleViewManager<ConstraintLayout> {

    /**
     * Relies on the layout's tag holding the TradingViewWrapper that created it; a layout with any
     * other tag would fail the cast.
     */
    private TradingViewWrapper getViewWrapper(ConstraintLayout constraintLayout) {
        return (TradingViewWrapper) constraintLayout.getTag();
    }

    /**
     * A null array gives an empty list instead of null, so the indicator setting always receives
     * list objects.
     */
    private ArrayList<Integer> readableArray2IntList(ReadableArray array) {
        ArrayList<Integer> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getInt(i));
            }
        }
        return list;
    }

    @Nonnull
    @Override
    public String getName() {
        return "TradingView";
    }


    @ReactProp(name = "boardConfig")
    public void setBoardConfig(ConstraintLayout constraintLayout, @Nullable ReadableMap boardConfig) {
        if (boardConfig == null) {
            return;
        }
        MarkerBoardConfig markerBoardConfig = new MarkerBoardConfig();
        markerBoardConfig.type = boardConfig.getString("type");
        getViewWrapper(constraintLayout).setChartBoardConfig(markerBoardConfig);
    }

    @ReactProp(name = "chartProps")
    public void setChartProps(ConstraintLayout constraintLayout, @Nullable ReadableMap chartProps) {
        if (chartProps == null) {
            return;
        }
        TradingViewChartProps tradingViewChartProps = new TradingViewChartProps();
        // These four base colors are parsed from color strings such as "#FF0000" and are read
        // unconditionally; only lineColor may be missing or empty.
        tradingViewChartProps.colorIncrease = Color.parseColor(chartProps.getString("colorIncrease"));
        tradingViewChartProps.colorDecrease = Color.parseColor(chartProps.getString("colorDecrease"));
        tradingViewChartProps.gridColor = Color.parseColor(chartProps.getString("gridColor"));
        tradingViewChartProps.infoTextColor = Color.parseColor(chartProps.getString("infoTextColor"));
        String lineColorStr = chartProps.getString("lineColor");
        // A null or empty lineColor leaves the field at whatever value TradingViewChartProps
        // starts with.
        if (lineColorStr != null && !lineColorStr.equals("")) {
            tradingViewChartProps.lineColor = Color.parseColor(lineColorStr);
        }
        getViewWrapper(constraintLayout).setChartProps(tradingViewChartProps);
    }

    @ReactProp(name = "indicatorSetting")
    public void setIndicatorSetting(ConstraintLayout constraintLayout, @Nullable ReadableMap indicatorSetting) {
        if (indicatorSetting == null) {
            return;
        }

        IndicatorSetting setting = new IndicatorSetting();
        setting.main = indicatorSetting.getInt("main");
        setting.sub1 = indicatorSetting.getInt("sub1");
        setting.sub2 = indicatorSetting.getInt("sub2");

        // Each of maParams, emaParams and bollParams becomes an integer list; a null array yields
        // an empty list through readableArray2IntList.
        setting.maParams = readableArray2IntList(indicatorSetting.getArray("maParams"));
        setting.emaParams = readableArray2IntList(indicatorSetting.getArray("emaParams"));
        setting.bollParams = readableArray2IntList(indicatorSetting.getArray("bollParams"));
        getViewWrapper(constraintLayout).setIndicatorSetting(setting);
    }

    @ReactProp(name = "param")
    public void setParam(ConstraintLayout constraintLayout, @Nullable ReadableMap param) {
        if (param == null) {
            return;
        }

        TradingViewParam tradingViewParam = new TradingViewParam();

        tradingViewParam.base = param.getString("base");
        tradingViewParam.baseDisplay = param.getString("baseDisplay");
        tradingViewParam.quote = param.getString("quote");
        tradingViewParam.quoteDisplay = param.getString("quoteDisplay");
        tradingViewParam.exchange = param.getString("exchange");
        tradingViewParam.interval = param.getString("interval");
        tradingViewParam.chartStyle = param.getInt("chartStyle");
        tradingViewParam.combineType = param.getInt("combineType");
        tradingViewParam.range = param.getString("range");
        // The chart style goes to the wrapper on its own, ahead of the full param object that also
        // carries it.
        getViewWrapper(constraintLayout).setChartStyle(tradingViewParam.chartStyle);
        // The stored param later gates updateKline: incoming data must match its exchange, base,
        // quote and interval.
        getViewWrapper(constraintLayout).setParam(tradingViewParam);
    }

    @ReactProp(name = "placedOrderLines")
    public void setPlacedOrderLines(ConstraintLayout constraintLayout, ReadableArray placedOrderLines) {
        if (placedOrderLines == null) {
            return;
        }

        List<LimitLine> list = new ArrayList<>();
        // Each entry is a map with label, price and color; price is narrowed from double to float
        // for the line's limit value.
        for (int i = 0; i < placedOrderLines.size(); i++) {
            ReadableMap readableMap = placedOrderLines.getMap(i);
            LimitLine limitLine = new LimitLine();
            limitLine.setLabel(readableMap.getString("label"));
            limitLine.setLimit((float) readableMap.getDouble("price"));
            // This color arrives as an integer color value, not as a string like the chartProps
            // colors.
            limitLine.setLineColor(readableMap.getInt("color"));
            limitLine.setTextColor(-1);
            list.add(limitLine);
        }

        // A new list is built and handed over on every change of this prop.
        getViewWrapper(constraintLayout).setPlacedOrderLines(list);
    }

    @ReactProp(name = "precision")
    public void setPrecision(ConstraintLayout constraintLayout, @Nullable ReadableMap precision) {
        if (precision == null) {
            return;
        }

        PrecisionInfo precisionInfo = new PrecisionInfo();

        precisionInfo.precision = precision.getInt("precision");
        precisionInfo.amount = precision.getInt("amount");
        getViewWrapper(constraintLayout).setPrecision(precisionInfo);
    }

    @ReactProp(name = "price")
    public void setPrice(ConstraintLayout constraintLayout, double price) {
        // React Native passes 0.0 for a double prop that is unset, so zero and negative prices
        // return early without touching the wrapper.
        if (price <= 0) return;
        getViewWrapper(constraintLayout).setPrice(price);
    }

    @ReactProp(name = "tickerLabels")
    public void setTickerLabels(ConstraintLayout constraintLayout, ReadableArray tickerLabels) {
        if (tickerLabels == null) return;

        List<MarkerItem> items = new ArrayList<>();
        for (int i = 0; i < tickerLabels.size(); i++) {
            ReadableMap readableMap = tickerLabels.getMap(i);
            MarkerItem item = new MarkerItem();
            // The x coordinate is read as an int and stored as the item's date; colors and
            // position stay strings for the wrapper to interpret.
            item.date = readableMap.getInt("x");
            item.text = readableMap.getString("text");
            item.textColor = readableMap.getString("color");
            item.backgroundColor = readableMap.getString("bgColor");
            item.position = readableMap.getString("position");
            items.add(item);
        }

        getViewWrapper(constraintLayout).setTickerLabels(items);
    }

    @ReactProp(name = "watermark")
    public void setWatermark(ConstraintLayout constraintLayout, @Nullable ReadableMap watermark) {
        if (watermark == null) {
            return;
        }

        TradingViewChartProps tradingViewChartProps = new TradingViewChartProps();
        // Scale and alpha are read as doubles and narrowed to float for the watermark config.
        float scale = (float) watermark.getDouble("scale");
        float alpha = (float) watermark.getDouble("alpha");
        TradingViewWatermarkConfig tradingViewWatermarkConfig = new TradingViewWatermarkConfig(scale, alpha);
        getViewWrapper(constraintLayout).setWatermarkProps(tradingViewWatermarkConfig);
    }

    @Nonnull
    @Override
    protected ConstraintLayout createViewInstance(@Nonnull ThemedReactContext reactContext) {
        // The wrapper is built with the current Activity cast to FragmentActivity, so the host
        // Activity must be one.
        Activity activity = reactContext.getCurrentActivity();
        // Only the wrapper's layout is handed to React Native; the wrapper itself is reached later
        // through getViewWrapper.
        return new TradingViewWrapper((FragmentActivity) activity).getView();
    }

    @Override
    public void onDropViewInstance(@NonNull ConstraintLayout constraintLayout) {
        // Called when React Native removes the view, so the wrapper is destroyed together with its
        // layout.
        getViewWrapper(constraintLayout).destroy();
    }

    @Override
    public void receiveCommand(@NonNull ConstraintLayout constraintLayout, String commandId, @androidx.annotation.Nullable ReadableArray args) {
        // Commands other than "updateKline" match no case and do nothing.
        switch (commandId) {
            case "updateKline":
                TradingViewParam param = getViewWrapper(constraintLayout).getParam();
                // Without a param from setParam there is nothing to match the data against, so the
                // command is ignored.
                if (param == null) {
                    return;
                }
                if (args == null || args.size() == 0) {
                    return;
                }

                ReadableMap klinePrice = args.getMap(0);
                ReadableArray historyPrices = klinePrice.getArray("historyPrices");
                // Data is applied only when it has candles and its exchange, base, quote and
                // interval equal the current param; TextUtils.equals treats two nulls as equal.
                // For example, with param interval "1m", a late payload with interval "5m" for the
                // same pair is dropped.
                if (historyPrices == null || historyPrices.size() == 0 || !TextUtils.equals(klinePrice.getString("exchange"), param.exchange) || !TextUtils.equals(klinePrice.getString("base"), param.base) || !TextUtils.equals(klinePrice.getString("quote"), param.quote) || !TextUtils.equals(klinePrice.getString("interval"), param.interval)) {
                    return;
                }

                ArrayList<HistoryPrice> listPrice = new ArrayList<>();
                for (int i = 0; i < historyPrices.size(); i++) {
                    ReadableMap readableMap = historyPrices.getMap(i);
                    HistoryPrice historyPrice = new HistoryPrice();
                    historyPrice.high = readableMap.getDouble("high");
                    historyPrice.low = readableMap.getDouble("low");
                    historyPrice.open = readableMap.getDouble("open");
                    historyPrice.close = readableMap.getDouble("close");
                    historyPrice.volume = readableMap.getDouble("volume");
                    historyPrice.date = readableMap.getInt("date");
                    listPrice.add(historyPrice);
                    // The close of the array's last candle also becomes the current price. With
                    // closes 10.0, 10.5 and 11.0 the price becomes 11.0, and it is set before
                    // updateKline receives the list.
                    if (i == historyPrices.size() - 1) {
                        getViewWrapper(constraintLayout).setPrice(historyPrice.close);
                    }
                }
                // The full converted list goes to the wrapper in one call after the loop.
                getViewWrapper(constraintLayout).updateKline(listPrice);
                break;
        }

    }

}
