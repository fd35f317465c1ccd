/*
 * Draws a text legend for technical indicators at the top of the main chart area and up to two
 * sub-chart areas of a CombinedChart. The owner supplies each area's rectangle, the sub-chart Y
 * axes, which indicators are chosen and the decimal precision through setters, then calls
 * draw(canvas) from the chart's own drawing pass. draw picks the HistoryPrice under the first
 * highlight, or the last known price when nothing is highlighted. It then fills one of three
 * inflated indicator layouts per area, lays each out by hand and paints it clipped into its
 * rectangle.
 */
package com.ixvario.charting;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.ixvario.R;
import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.components.YAxis;
import com.ixvario.charting.data.CombinedData;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.highlight.Highlight;
import com.ixvario.databinding.LayoutIndicatorBinding;
import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.IndicatorSetting;
import com.ixvario.market.model.PrecisionInfo;
import com.ixvario.market.view.IndicatorWrapper;
import com.ixvario.util.NumericUtil;
import com.ixvario.util.PrecisionUtils;
import com.ixvario.util.ScreenUtil;

import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

/**
 * Holds three separate bindings of the same layout so each chart area keeps its own text and
 * visibility between frames without reconfiguring a shared view.
 */
public class IndicatorMarker {
    private CombinedChart mChart;
    private LayoutIndicatorBinding mMainBinding;
    private LayoutIndicatorBinding mSubBinding1;
    private LayoutIndicatorBinding mSubBinding2;
    private HistoryPrice mLastHistoryPrice;
    /**
     * The rectangles are in the chart canvas's coordinates; drawing clips to them and translates
     * to their top, so stale or empty rectangles hide that area's legend.
     */
    private RectF mMainRect = new RectF();
    private RectF mSubRect1 = new RectF();
    private RectF mSubRect2 = new RectF();
    private YAxis mSubYAAxis1;
    private YAxis mSubYAAxis2;
    /**
     * Both sub-chart flags start false, so no sub legend is drawn until setHasSub enables it.
     */
    private boolean mHasSub1 = false;
    private boolean mHasSub2 = false;

    /**
     * Extra 2dp downward shift applied only to the sub-chart legends, not to the main one.
     */
    private float yOffset = ScreenUtil.dp2px(2);

    /**
     * Starts as a fresh default setting so draw never dereferences null before setIndicatorSetting
     * is called; passing null later would fail in the drawSub methods.
     */
    private IndicatorSetting mIndicatorSetting = new IndicatorSetting();

    private Paint mLabelPaint = new Paint();

    /**
     * Default precision object used by preciseNonFormat until setPrecision replaces it.
     */
    private PrecisionInfo mPrecision = new PrecisionInfo();

    public IndicatorMarker(CombinedChart chart) {
        mChart = chart;
        // Inflated with the chart as parent only for layout params (attach is false), so the view
        // is never in the hierarchy and must be measured, laid out and drawn manually in
        // setIndicatorText and the draw methods.
        mMainBinding = (LayoutIndicatorBinding) DataBindingUtil.inflate(LayoutInflater.from(mChart.getContext()), R.layout.layout_indicator, mChart, false);
        // The main legend never shows axis bounds, so both min and max labels are hidden once here
        // and setIndicatorText's 0,0 values for them stay invisible.
        mMainBinding.tvMax.setVisibility(View.GONE);
        mMainBinding.tvMin.setVisibility(View.GONE);
        mSubBinding1 = (LayoutIndicatorBinding) DataBindingUtil.inflate(LayoutInflater.from(mChart.getContext()), R.layout.layout_indicator, mChart, false);
        // The first sub-chart shows only its axis maximum; the second keeps both min and max
        // visible.
        mSubBinding1.tvMin.setVisibility(View.GONE);
        mSubBinding2 = (LayoutIndicatorBinding) DataBindingUtil.inflate(LayoutInflater.from(mChart.getContext()), R.layout.layout_indicator, mChart, false);
        mLabelPaint.setTextSize(ScreenUtil.sp2px(8));
        // The color is read once from the active skin at construction, so a later skin change does
        // not update this paint.
        mLabelPaint.setColor(SkinCompatResources.getColor(mChart.getContext(), R.color.chart_label));

    }
    /**
     * Axis whose current mAxisMinimum and mAxisMaximum feed the first sub legend's min/max labels
     * on every draw; while null, both labels read 0.
     */
    public void setSubYAAxis1(YAxis SubYAAxis1){
        mSubYAAxis1 = SubYAAxis1;
    }

    public void setSubYAAxis2(YAxis SubYAAxis2){
        mSubYAAxis2 = SubYAAxis2;
    }

    /**
     * Coordinates are left, top, right, bottom; the height passed to layout is bottom minus top,
     * truncated to int.
     */
    public void setMainRect(float x1, float y1, float x2, float y2) {
        mMainRect.set(x1, y1, x2, y2);
    }

    public void setSubRect1(float x1, float y1, float x2, float y2) {
        mSubRect1.set(x1, y1, x2, y2);
    }

    public void setSubRect2(float x1, float y1, float x2, float y2) {
        mSubRect2.set(x1, y1, x2, y2);
    }

    public boolean hasSub1() {
        return mHasSub1;
    }

    public boolean hasSub2() {
        return mHasSub2;
    }

    /**
     * Both flags are set together; a sub legend is drawn only when its flag is true and its
     * indicator is not INDICATOR_NONE.
     */
    public void setHasSub(boolean hasSub1, boolean hasSub2) {
        mHasSub1 = hasSub1;
        mHasSub2 = hasSub2;
    }

    public void setIndicatorSetting(IndicatorSetting indicatorSetting) {
        mIndicatorSetting = indicatorSetting;
    }

    /**
     * Fallback price shown when no point is highlighted or the highlighted entry carries no data.
     */
    public void setLastHistoryPrice(HistoryPrice historyPrice){
        mLastHistoryPrice = historyPrice;
    }

    public void setPrecision(PrecisionInfo precision) {
        mPrecision = precision;
    }

    /**
     * Order is main, then sub1, then sub2; each step saves and restores the canvas itself, so the
     * steps do not affect one another's clip or translation.
     */
    public void draw(Canvas canvas) {
        HistoryPrice historyPrice = getHistoryPrice();
        // A null result means there is no highlight and no fallback price yet, so no legend is
        // drawn at all.
        if (historyPrice == null) {
            return;
        }
        drawMain(canvas, historyPrice);
        drawSub1(canvas, historyPrice);
        drawSub2(canvas, historyPrice);
    }

    private void drawMain(Canvas canvas, HistoryPrice historyPrice) {
        // The main legend passes 0 for both bounds because its min and max labels were hidden in
        // the constructor.
        setIndicatorText(mMainBinding, historyPrice, mIndicatorSetting.main, (int) (mMainRect.bottom - mMainRect.top),0,0);
        int save = canvas.save();
        // Clip is applied before translate so it uses chart coordinates; swapping the order would
        // shift the clip by the rectangle's top.
        canvas.clipRect(mMainRect);
        canvas.translate(0,mMainRect.top);
        // The view was laid out at origin (0,0), so the translate above is what places it at the
        // rectangle's top edge.
        mMainBinding.getRoot().draw(canvas);
        canvas.restoreToCount(save);
    }

    private void drawSub1(Canvas canvas, HistoryPrice historyPrice) {
        // Skips drawing when either no indicator is chosen or the sub area is switched off,
        // leaving the previous text untouched for the next time it is shown.
        if (mIndicatorSetting.sub1 == IndicatorWrapper.INDICATOR_NONE || !mHasSub1) {
            return;
        }
        float min = 0;
        float max =0 ;
        // Bounds are read fresh each frame, so they follow the axis range as it changes with zoom
        // or scroll.
        if(mSubYAAxis1!=null){
            min = mSubYAAxis1.mAxisMinimum;
            max = mSubYAAxis1.mAxisMaximum;
        }
        setIndicatorText(mSubBinding1, historyPrice, mIndicatorSetting.sub1, (int) (mSubRect1.bottom - mSubRect1.top),min,max);
        int save = canvas.save();
        canvas.clipRect(mSubRect1);
        // Adds yOffset so the sub legend sits slightly below the area's top edge.
        canvas.translate(0,mSubRect1.top+yOffset);
        mSubBinding1.getRoot().draw(canvas);
        canvas.restoreToCount(save);
    }

    private void drawSub2(Canvas canvas, HistoryPrice historyPrice) {
        if (mIndicatorSetting.sub2 == IndicatorWrapper.INDICATOR_NONE || !mHasSub2) {
            return;
        }
        float min = 0;
        float max =0 ;
        if(mSubYAAxis2!=null){
            min = mSubYAAxis2.mAxisMinimum;
            max = mSubYAAxis2.mAxisMaximum;
        }
        setIndicatorText(mSubBinding2, historyPrice, mIndicatorSetting.sub2, (int) (mSubRect2.bottom - mSubRect2.top),min,max);
        int save = canvas.save();
        canvas.clipRect(mSubRect2);
        canvas.translate(0,mSubRect2.top+yOffset);
        mSubBinding2.getRoot().draw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * Fills one binding for the given indicator, sets label visibility, then measures and lays out
     * the root so it can be drawn off-hierarchy. An indicator value with no matching branch leaves
     * showNum at 0, which hides tvName and tv1 to tv4 while tvParam keeps its earlier text.
     */
    private void setIndicatorText(LayoutIndicatorBinding binding, HistoryPrice historyPrice, int indicator, int height,double minVal,double maxVal) {
        // Bounds are written first so the VOL branch below can overwrite tvMax with its own number
        // format.
        binding.tvMin.setText(preciseNonFormat(minVal));
        binding.tvMax.setText(preciseNonFormat(maxVal));
        // number of labels (name + values) to show
        int showNum = 0;
        if (indicator == IndicatorWrapper.INDICATOR_MA) {
            binding.tvName.setText("MA");
            binding.tvParam.setText("(5,10,20)");
            binding.tv1.setText(getIndicatorString("MA5", preciseNonFormat(historyPrice.ma5)));
            binding.tv2.setText(getIndicatorString("MA10", preciseNonFormat(historyPrice.ma10)));
            binding.tv3.setText(getIndicatorString("MA20", preciseNonFormat(historyPrice.ma20)));
            showNum = 4;
        } else if (indicator == IndicatorWrapper.INDICATOR_EMA) {
            binding.tvName.setText("EMA");
            binding.tvParam.setText("(5,10,20)");
            binding.tv1.setText(getIndicatorString("EMA5", preciseNonFormat(historyPrice.ema5)));
            binding.tv2.setText(getIndicatorString("EMA10", preciseNonFormat(historyPrice.ema10)));
            binding.tv3.setText(getIndicatorString("EMA20", preciseNonFormat(historyPrice.ema20)));
            showNum = 4;
        } else if (indicator == IndicatorWrapper.INDICATOR_BOLL) {
            binding.tvName.setText("BOLL");
            binding.tvParam.setText("(20,2)");
            binding.tv1.setText(getIndicatorString("BOLL", preciseNonFormat(historyPrice.bollMid)));
            binding.tv2.setText(getIndicatorString("UB", preciseNonFormat(historyPrice.bollUp)));
            binding.tv3.setText(getIndicatorString("LB", preciseNonFormat(historyPrice.bollLow)));
            showNum = 4;
        } else if (indicator == IndicatorWrapper.INDICATOR_SAR) {
            binding.tvName.setText("SAR");
            binding.tvParam.setText("(2,20)");
            // SAR's value is shown bare without a "label: " prefix, unlike the other indicators.
            binding.tv1.setText(preciseNonFormat(historyPrice.sar));
            showNum = 2;
        } else if (indicator == IndicatorWrapper.INDICATOR_VOL) {
            binding.tvName.setText("VOL");
            // VOL puts the current volume in the parameter slot after "(5,10)" and formats volume
            // values with NumericUtil rather than the price precision.
            binding.tvParam.setText(getIndicatorString("(5,10)", NumericUtil.toStringValue(historyPrice.volume)));
            binding.tv1.setText(getIndicatorString("MA5", NumericUtil.toStringValue(historyPrice.volMa5)));
            binding.tv2.setText(getIndicatorString("MA10", NumericUtil.toStringValue(historyPrice.volMa10)));
            // Replaces the precision-formatted maximum written at the top, so VOL's axis maximum
            // uses the same formatting as its volume values.
            binding.tvMax.setText(NumericUtil.toStringValue(maxVal));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_MACD) {
            binding.tvName.setText("MACD");
            binding.tvParam.setText("(12,26,9)");
            binding.tv1.setText(getIndicatorString("DIF", preciseNonFormat(historyPrice.macd)));
            binding.tv2.setText(getIndicatorString("DEA", preciseNonFormat(historyPrice.macdSignal)));
            binding.tv3.setText(getIndicatorString("MACD", preciseNonFormat(historyPrice.macdHistogram)));
            showNum = 4;
        } else if (indicator == IndicatorWrapper.INDICATOR_KDJ) {
            binding.tvName.setText("KDJ");
            binding.tvParam.setText("(9,3,3)");
            binding.tv1.setText(getIndicatorString("K", preciseNonFormat(historyPrice.kdjK)));
            binding.tv2.setText(getIndicatorString("D", preciseNonFormat(historyPrice.kdjD)));
            binding.tv3.setText(getIndicatorString("J", preciseNonFormat(historyPrice.kdjJ)));
            showNum = 4;
        } else if (indicator == IndicatorWrapper.INDICATOR_RSI) {
            binding.tvName.setText("RSI");
            binding.tvParam.setText("(6,12,24)");
            binding.tv1.setText(getIndicatorString("RSI6", preciseNonFormat(historyPrice.rsi6)));
            binding.tv2.setText(getIndicatorString("RSI12", preciseNonFormat(historyPrice.rsi12)));
            binding.tv3.setText(getIndicatorString("RSI24", preciseNonFormat(historyPrice.rsi24)));
            showNum = 4;
        } else if (indicator == IndicatorWrapper.INDICATOR_WR) {
            binding.tvName.setText("WR");
            binding.tvParam.setText("(6,10)");
            binding.tv1.setText(getIndicatorString("WR6", preciseNonFormat(historyPrice.wr6)));
            binding.tv2.setText(getIndicatorString("WR10", preciseNonFormat(historyPrice.wr10)));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_BIAS) {
            binding.tvName.setText("BIAS");
            binding.tvParam.setText("(6,12,24)");
            binding.tv1.setText(getIndicatorString("BIAS6", preciseNonFormat(historyPrice.bias6)));
            binding.tv2.setText(getIndicatorString("BIAS12", preciseNonFormat(historyPrice.bias12)));
            binding.tv3.setText(getIndicatorString("BIAS24", preciseNonFormat(historyPrice.bias24)));
            showNum = 4;
        } else if (indicator == IndicatorWrapper.INDICATOR_VR) {
            binding.tvName.setText("VR");
            binding.tvParam.setText("(26,6)");
            binding.tv1.setText(getIndicatorString("VR", preciseNonFormat(historyPrice.vr)));
            binding.tv2.setText(getIndicatorString("MA6", preciseNonFormat(historyPrice.vrMa)));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_CCI) {
            binding.tvName.setText("CCI");
            binding.tvParam.setText("(20)");
            binding.tv1.setText(getIndicatorString("CCI", preciseNonFormat(historyPrice.cci)));
            showNum = 2;
        } else if (indicator == IndicatorWrapper.INDICATOR_ROC) {
            binding.tvName.setText("ROC");
            binding.tvParam.setText("(12,6)");
            binding.tv1.setText(getIndicatorString("ROC", preciseNonFormat(historyPrice.roc)));
            binding.tv2.setText(getIndicatorString("MA6", preciseNonFormat(historyPrice.rocMa)));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_DMA) {
            binding.tvName.setText("DMA");
            binding.tvParam.setText("(10,50)");
            binding.tv1.setText(getIndicatorString("DDD", preciseNonFormat(historyPrice.ddd)));
            binding.tv2.setText(getIndicatorString("MA10", preciseNonFormat(historyPrice.dddMa)));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_TRIX) {
            binding.tvName.setText("TRIX");
            binding.tvParam.setText("(12,9)");
            binding.tv1.setText(getIndicatorString("TRIX", preciseNonFormat(historyPrice.trix)));
            binding.tv2.setText(getIndicatorString("MATRIX", preciseNonFormat(historyPrice.trixMa)));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_ATR) {
            binding.tvName.setText("ATR");
            binding.tvParam.setText("(14)");
            binding.tv1.setText(getIndicatorString("ATR", preciseNonFormat(historyPrice.atr)));
            showNum = 2;
        } else if (indicator == IndicatorWrapper.INDICATOR_DMI) {
            binding.tvName.setText("DMI");
            binding.tvParam.setText("(14,6)");
            binding.tv1.setText(getIndicatorString("PDI", preciseNonFormat(historyPrice.pdi)));
            binding.tv2.setText(getIndicatorString("MDI", preciseNonFormat(historyPrice.mdi)));
            binding.tv3.setText(getIndicatorString("ADX", preciseNonFormat(historyPrice.adx)));
            binding.tv4.setText(getIndicatorString("ADXR", preciseNonFormat(historyPrice.adxr)));
            // Only DMI fills tv4, so it is the only case that makes all five labels visible.
            showNum = 5;
        } else if (indicator == IndicatorWrapper.INDICATOR_ARBR) {
            binding.tvName.setText("ARBR");
            binding.tvParam.setText("(26)");
            binding.tv1.setText(getIndicatorString("AR", preciseNonFormat(historyPrice.ar)));
            binding.tv2.setText(getIndicatorString("BR", preciseNonFormat(historyPrice.br)));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_CR) {
            binding.tvName.setText("CR");
            binding.tvParam.setText("(26)");
            binding.tv1.setText(getIndicatorString("CR", preciseNonFormat(historyPrice.cr)));
            binding.tv2.setText(getIndicatorString("MA6", preciseNonFormat(historyPrice.crMa)));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_EMV) {
            binding.tvName.setText("EMV");
            binding.tvParam.setText("(14)");
            binding.tv1.setText(getIndicatorString("EMV", preciseNonFormat(historyPrice.emv)));
            binding.tv2.setText(getIndicatorString("EMVA", preciseNonFormat(historyPrice.emva)));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_PSY) {
            binding.tvName.setText("PSY");
            binding.tvParam.setText("(12,6)");
            binding.tv1.setText(getIndicatorString("PSY", preciseNonFormat(historyPrice.psy)));
            binding.tv2.setText(getIndicatorString("MA6", preciseNonFormat(historyPrice.psyMa)));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_OBV) {
            binding.tvName.setText("OBV");
            binding.tvParam.setText("(30)");
            binding.tv1.setText(getIndicatorString("OBV", preciseNonFormat(historyPrice.obv)));
            binding.tv2.setText(getIndicatorString("MA30", preciseNonFormat(historyPrice.obvMa)));
            showNum = 3;
        } else if (indicator == IndicatorWrapper.INDICATOR_StochRsi) {
            binding.tvName.setText("StochRSI");
            binding.tvParam.setText("(14,14,3,3)");
            binding.tv1.setText(getIndicatorString("StochRSI", preciseNonFormat(historyPrice.stochRsi)));
            binding.tv2.setText(getIndicatorString("MA3", preciseNonFormat(historyPrice.stochRsiMa)));
            showNum = 3;
        }

        // tvParam is not in this array, so its visibility is never changed here; index order
        // matches showNum, counting tvName as the first slot.
        TextView[] tvLabels = new TextView[]{
                binding.tvName,
                binding.tv1,
                binding.tv2,
                binding.tv3,
                binding.tv4
        };
        for (int i = 0; i < tvLabels.length; i++) {
            // Shows the first showNum entries and hides the rest; for example WR sets showNum 3,
            // so tvName, tv1 and tv2 are visible while tv3 and tv4 are GONE.
            if (i < showNum) {
                tvLabels[i].setVisibility(View.VISIBLE);
            } else {
                tvLabels[i].setVisibility(View.GONE);
            }
        }
        // UNSPECIFIED with size 0 lets the root measure its natural size in both dimensions; the
        // same spec is reused for height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.getRoot().measure(widthSpec,widthSpec);
        // The layout width is always the full screen width, and the height is the area's height;
        // the drawn result is then cut to the area by the caller's clipRect.
        binding.getRoot().layout(0, 0, ScreenUtil.getScreenWidth(), height);
    }

    private HistoryPrice getHistoryPrice() {
        // Only the first highlight is used; a chart with several highlights shows the legend for
        // the first.
        Highlight[] highlights = mChart.getHighlighted();
        if (highlights == null || highlights.length == 0) {
            return mLastHistoryPrice;
        }
        Highlight highlight = highlights[0];
        CombinedData combinedData = mChart.getData();
        Entry e = combinedData.getEntryForHighlight(highlight);
        // Falls back to the last price when the highlight maps to no entry or to an entry without
        // attached data.
        if (e == null || e.getData() == null) {
            return mLastHistoryPrice;
        }
        // Entry data must be a HistoryPrice; any other type attached to a chart entry would throw
        // a ClassCastException here.
        return (HistoryPrice) e.getData();
    }

    private String getString(@StringRes int id) {
        // Resolves a string resource through the chart's context, so it follows that context's
        // locale and configuration.
        return mChart.getContext().getResources().getString(id);
    }

    // bold span covers the label and the following colon
    private SpannableString getIndicatorString(String label,String value){
        // Locale.ENGLISH keeps the format independent of the device locale; the result is, for
        // example, "MA5: 1.23".
        SpannableString spannableString = new SpannableString(String.format(Locale.ENGLISH,"%s: %s", label,value));
        if(!TextUtils.isEmpty(label)){
            // For "MA5" the span covers indices 0 to 4, which is "MA5:"; an empty label gets no
            // span, since its length-plus-one range would bold the colon alone.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,label.length()+1, 0);
        }
        return  spannableString;
    }

    // Integer.MIN_VALUE marks a value that is not available
    private String preciseNonFormat(double d) {
        // Exact equality on a double works because Integer.MIN_VALUE is exactly representable as a
        // double.
        if (d == Integer.MIN_VALUE) {
            return "-";
        }
        // Uses the current mPrecision.precision, so the digits shown change as soon as
        // setPrecision supplies a new PrecisionInfo.
        return PrecisionUtils.precise(d,mPrecision.precision);
    }
}
