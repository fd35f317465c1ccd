/*
 * Draws text legends for a price chart's main pane and up to two sub panes. Each pane uses its own
 * inflated layout, which is filled, measured, laid out and drawn directly onto the chart canvas.
 * Callers first supply the indicator settings, the latest price, each pane's bounds, the axes for
 * the sub pane ranges, and which sub panes are on. draw2 then picks the price to show, preferring
 * the first highlighted entry's HistoryPrice, and renders main, sub1 and sub2 in that order. All
 * three panes share bindIndicatorLabels, which picks texts and visible rows from an indicator
 * code.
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

import androidx.databinding.DataBindingUtil;

import com.ixvario.charting.data.CombinedData;
import com.ixvario.charting.data.Entry;

import com.ixvario.charting.highlight.Highlight;

import androidx.core.content.ContextCompat;

import app.binding.EightTextBinding;

import com.ixvario.R;
import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.components.YAxis;
import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.IndicatorSetting;
import com.ixvario.market.model.PrecisionInfo;
import com.ixvario.market.view.IndicatorWrapper;
import com.ixvario.util.AmountFormatter;
import com.ixvario.util.DisplayUtils;
import com.ixvario.util.NumberFormats;

import java.util.ArrayList;
import java.util.Locale;

public class IndicatorLegend {
    private CombinedChart chart;
    private EightTextBinding mainBinding;
    private EightTextBinding sub1Binding;
    private EightTextBinding sub2Binding;
    private YAxis leftAxis, rightAxis;
    private RectF mainBounds = new RectF();
    private RectF sub1Bounds = new RectF();
    private RectF sub2Bounds = new RectF();
    /**
     * Both sub panes start off, so only the main legend is drawn until setSubEnabled turns them
     * on.
     */
    private boolean sub1Enabled = false;
    private boolean sub2Enabled = false;
    /**
     * Gap added below each sub pane's top edge before its legend is drawn. The main pane gets no
     * such gap.
     */
    private float labelPadding = DisplayUtils.dpToPx(2f);
    /**
     * setSettings and setPrecisionInfo replace these defaults. Drawing reads their fields
     * directly, so neither may be replaced with null.
     */
    private IndicatorSetting settings = new IndicatorSetting();
    /**
     * When this is null and nothing is highlighted, draw2 draws nothing.
     */
    private HistoryPrice price;
    private Paint paint;
    private PrecisionInfo precisionInfo = new PrecisionInfo();

    public IndicatorLegend(CombinedChart chart) {
        this.chart = chart;
        this.paint = new Paint();
        // Inflated with attachToRoot false, so these views never join the chart's hierarchy and
        // appear only through the manual draw calls below. That is why every bind ends with
        // measure and layout. The main legend hides both range labels.
        mainBinding = (EightTextBinding) DataBindingUtil.inflate(LayoutInflater.from(chart.getContext())
                , R.layout.layout_indicator, chart, false);
        mainBinding.tvMax.setVisibility(View.GONE);
        mainBinding.tvMin.setVisibility(View.GONE);

        sub1Binding = (EightTextBinding) DataBindingUtil.inflate(LayoutInflater.from(chart.getContext())
                , R.layout.layout_indicator, chart, false);
        // Sub1 shows only its max label and sub2 keeps both. bindIndicatorLabels never changes
        // these visibilities, so they hold for the legend's lifetime.
        sub1Binding.tvMin.setVisibility(View.GONE);

        sub2Binding = (EightTextBinding) DataBindingUtil.inflate(LayoutInflater.from(chart.getContext())
                , R.layout.layout_indicator, chart, false);
        paint.setTextSize(DisplayUtils.spToPx(8f));
        paint.setColor(ContextCompat.getColor(chart.getContext(), R.color.chart_label));
    }

    /**
     * Resolves the price once, so all three panes show values from the same candle.
     */
    public void draw2(Canvas c){
        HistoryPrice main = findHighlightedPrice();
        if(main == null) return;
        drawMain(c, main);
        drawSub1(c, main);
        drawSub2(c, main);
    }

    /**
     * Only the first highlight counts. When there is none, or the matched entry carries no data,
     * the stored price is used instead.
     */
    private HistoryPrice findHighlightedPrice(){
        HistoryPrice main = price;
        Highlight[] highlights = chart.getHighlighted();
        if(highlights != null && highlights.length > 0){
            Highlight highlighted = highlights[0];
            // Entry data must be a HistoryPrice, otherwise the cast throws.
            Entry hit = ((CombinedData)chart.getData()).getEntryForHighlight(highlighted);
            if(hit != null && hit.getData() != null){
                main = (HistoryPrice) hit.getData();
            }
        }
        return main;
    }

    private void drawMain(Canvas c, HistoryPrice main){
        int indicator = settings.main;
        // Min and max are passed as 0 because the main pane's range labels are hidden.
        bindIndicatorLabels(mainBinding, main, indicator, (int) (mainBounds.bottom - mainBounds.top), 0, 0);
        // Saving the count and restoring to it undoes both the clip and the translate, so later
        // chart drawing is unaffected.
        int i = c.save();
        c.clipRect(mainBounds);
        // The view is laid out at (0,0), so only a vertical shift is needed to put its top at the
        // pane's top. Horizontally it starts at canvas x 0, and the clip trims anything outside
        // the bounds.
        c.translate(0, mainBounds.top);
        mainBinding.getRoot().draw(c);
        c.restoreToCount(i);
    }

    private void drawSub1(Canvas c, HistoryPrice main){
        int indicator = settings.sub1;
        // Draws nothing when the pane has no indicator or sub1 is switched off.
        if(indicator == IndicatorWrapper.INDICATOR_NONE) return;
        if(!sub1Enabled) return;
        float min = 0, max = 0;
        // Without an axis, the min and max labels show 0 formatted at the current precision.
        if(leftAxis != null){
            min = leftAxis.axisMinimum;
            max = leftAxis.axisMaximum;
        }
        bindIndicatorLabels(sub1Binding, main, indicator, (int) (sub1Bounds.bottom - sub1Bounds.top),  min, max);
        int i = c.save();
        c.clipRect(sub1Bounds);
        c.translate(0, sub1Bounds.top + labelPadding);
        sub1Binding.getRoot().draw(c);
        c.restoreToCount(i);
    }

    /**
     * Mirrors drawSub1 but takes its range from rightAxis and uses the sub2 bounds.
     */
    private void drawSub2(Canvas c, HistoryPrice main){
        int indicator = settings.sub2;
        if(indicator == IndicatorWrapper.INDICATOR_NONE) return;
        if(!sub2Enabled) return;
        float min = 0, max = 0;
        if(rightAxis != null){
            min = rightAxis.axisMinimum;
            max = rightAxis.axisMaximum;
        }
        bindIndicatorLabels(sub2Binding, main, indicator, (int) (sub2Bounds.bottom - sub2Bounds.top), min, max);
        int i = c.save();
        c.clipRect(sub2Bounds);
        c.translate(0, sub2Bounds.top + labelPadding);
        sub2Binding.getRoot().draw(c);
        c.restoreToCount(i);
    }

    /**
     * Builds "prefix: value" and bolds the prefix plus its colon. For example, "MA5" and "1.25"
     * give "MA5: 1.25" with the first four characters, "MA5:", in bold. An empty prefix gets no
     * bold span.
     */
    private SpannableString formatLabel(String prefix, String value){
        SpannableString spannableString = new SpannableString(String.format(Locale.ENGLISH,"%s: %s", prefix, value));
        if(!TextUtils.isEmpty(prefix))
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length() + 1, 0);
        return spannableString;
    }

    /**
     * Only the exact sentinel becomes "--". Every other value, including 0, is formatted with the
     * precision held at call time, so a new PrecisionInfo takes effect on the next draw.
     */
    private String formatValue(double v){
        // Integer.MIN_VALUE marks a missing value
        if(v == -2.147483648E9){
            return "--";
        }
        return NumberFormats.formatDecimal(v, precisionInfo.precision);
    }

    /**
     * Fills one legend for one indicator code, shows the first visibleChild views of the name and
     * rows, then sizes the root to screen width by height. The height comes from truncated pane
     * bounds and is 0 if the bounds were never set.
     */
    private void bindIndicatorLabels(EightTextBinding tb, HistoryPrice p, int indicator, int height, double min, double max){
        // Range labels are filled before the branches. The VOL branch later overwrites tvMax.
        tb.tvMin.setText(formatValue(min));
        tb.tvMax.setText(formatValue(max));
        // Counts the leading views of tvs that stay visible: the name plus its data rows. It stays
        // 0 for INDICATOR_NONE and for any code no branch matches, which hides the name and all
        // rows.
        int visibleChild = 0;
        if(indicator == IndicatorWrapper.INDICATOR_NONE){
            tb.tvName.setText("");
            tb.tvParam.setText("");
        }else if(indicator == IndicatorWrapper.INDICATOR_MA){
            tb.tvName.setText("MA");
            // maParams must hold at least three periods, since get(0) through get(2) would
            // otherwise throw. Each row label joins "MA" with its period, for example "MA7".
            ArrayList<Integer> maParams = settings.maParams;
            tb.tvParam.setText(formatParams(maParams));
            visibleChild = 4;
            tb.tvOne.setText(formatLabel(
                    "MA" + maParams.get(0)
                    ,formatValue(p.ma1)
            ));
            tb.tvTwo.setText(formatLabel(
                    "MA" + maParams.get(1)
                    ,formatValue(p.ma2)
            ));
            tb.tvThree.setText(formatLabel(
                    "MA" + maParams.get(2)
                    ,formatValue(p.ma3)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_EMA){
            tb.tvName.setText("EMA");
            // emaParams has the same three-period requirement as maParams.
            ArrayList<Integer> emaParams = settings.emaParams;
            tb.tvParam.setText(formatParams(emaParams));
            visibleChild = 4;
            tb.tvOne.setText(formatLabel(
                    "EMA" + emaParams.get(0)
                    ,formatValue(p.ema1)
            ));
            tb.tvTwo.setText(formatLabel(
                    "EMA" + emaParams.get(1)
                    ,formatValue(p.ema2)
            ));
            tb.tvThree.setText(formatLabel(
                    "EMA" + emaParams.get(2)
                    ,formatValue(p.ema3)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_BOLL){
            tb.tvName.setText("BOLL");
            // bollParams only feeds the parameter text. The three rows use fixed labels.
            ArrayList<Integer> bollParams = settings.bollParams;
            tb.tvParam.setText(formatParams(bollParams));
            visibleChild = 4;
            tb.tvOne.setText(formatLabel(
                    "BOLL"
                    ,formatValue(p.bollMid)
            ));

            tb.tvTwo.setText(formatLabel(
                    "UB"
                    ,formatValue(p.bollUp)
            ));

            tb.tvThree.setText(formatLabel(
                    "LB"
                    ,formatValue(p.bollLow)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_SAR){
            tb.tvName.setText("SAR");
            // From here on the parameter text is fixed in the code rather than read from settings.
            tb.tvParam.setText("(2,20)");
            visibleChild = 2;
            // The SAR row shows the bare value with no label prefix.
            tb.tvOne.setText(formatValue(p.sar));
        }else if(indicator == IndicatorWrapper.INDICATOR_VOL){
            tb.tvName.setText("VOL");
            // For VOL the parameter view holds "(5,10):" in bold followed by the compact current
            // volume. Its rows use compact amounts instead of the decimal precision.
            tb.tvParam.setText(formatLabel( "(5,10)"
                    , AmountFormatter.formatCompact(p.volume)));
            visibleChild = 3;

            tb.tvOne.setText(formatLabel(
                    "MA5"
                    , AmountFormatter.formatCompact(p.volMa5)
            ));

            tb.tvTwo.setText(formatLabel(
                    "MA10"
                    ,AmountFormatter.formatCompact(p.volMa10)
            ));

            // Replaces the decimal max set at the top so the volume range label uses the same
            // compact format as the rows.
            tb.tvMax.setText(AmountFormatter.formatCompact(max));
        }else if(indicator == IndicatorWrapper.INDICATOR_MACD){
            tb.tvName.setText("MACD");
            tb.tvParam.setText("(12,26,9)");
            visibleChild = 4;
            tb.tvOne.setText(formatLabel(
                    "DIF"
                    ,formatValue(p.macd)
            ));

            tb.tvTwo.setText(formatLabel(
                    "DEA"
                    ,formatValue(p.macdSignal)
            ));

            tb.tvThree.setText(formatLabel(
                    "MACD"
                    ,formatValue(p.macdHistogram)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_KDJ){
            tb.tvName.setText("KDJ");
            tb.tvParam.setText("(9,3,3)");
            visibleChild = 4;

            tb.tvOne.setText(formatLabel(
                    "K"
                    ,formatValue(p.kdjK)
            ));

            tb.tvTwo.setText(formatLabel(
                    "D"
                    ,formatValue(p.kdjD)
            ));

            tb.tvThree.setText(formatLabel(
                    "J"
                    ,formatValue(p.kdjJ)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_RSI){
            tb.tvName.setText("RSI");
            tb.tvParam.setText("(7,14,30)");
            visibleChild = 4;
            tb.tvOne.setText(formatLabel(
                    "RSI7"
                    ,formatValue(p.rsi7)
            ));

            tb.tvTwo.setText(formatLabel(
                    "RSI14"
                    ,formatValue(p.rsi14)
            ));

            tb.tvThree.setText(formatLabel(
                    "RSI30"
                    ,formatValue(p.rsi30)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_StochRsi){
            tb.tvName.setText("StochRSI");
            tb.tvParam.setText("(14,14,3,3)");
            // A count of 3 shows the name and two rows, leaving tvThree and tvFour hidden.
            visibleChild = 3;
            tb.tvOne.setText(formatLabel(
                    "StochRSI"
                    ,formatValue(p.stochRsi)
            ));
            tb.tvTwo.setText(formatLabel(
                    "MA3"
                    ,formatValue(p.stochRsiMa)
            ));

        }else if(indicator == IndicatorWrapper.INDICATOR_TRIX){
            tb.tvName.setText("TRIX");
            tb.tvParam.setText("(12,9)");
            visibleChild = 3;

            tb.tvOne.setText(formatLabel(
                    "TRIX"
                    ,formatValue(p.trix)
            ));

            tb.tvTwo.setText(formatLabel(
                    "MATRIX"
                    ,formatValue(p.trixMa)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_OBV){
            tb.tvName.setText("OBV");
            tb.tvParam.setText("(30)");
            visibleChild = 3;

            tb.tvOne.setText(formatLabel(
                    "OBV"
                    ,formatValue(p.obv)
            ));

            tb.tvTwo.setText(formatLabel(
                    "MA30"
                    ,formatValue(p.obvMa)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_WR){
            tb.tvName.setText("WR");
            tb.tvParam.setText("(6,10)");
            visibleChild = 3;

            tb.tvOne.setText(formatLabel(
                    "WR6"
                    ,formatValue(p.wr6)
            ));

            tb.tvTwo.setText(formatLabel(
                    "WR10"
                    ,formatValue(p.wr10)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_CCI){
            tb.tvName.setText("CCI");
            tb.tvParam.setText("(20)");
            visibleChild = 2;

            tb.tvOne.setText(formatLabel(
                    "CCI"
                    ,formatValue(p.cci)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_ROC){
            tb.tvName.setText("ROC");
            tb.tvParam.setText("(12,6)");
            visibleChild = 3;

            tb.tvOne.setText(formatLabel(
                    "ROC"
                    ,formatValue(p.roc)
            ));

            tb.tvTwo.setText(formatLabel(
                    "MA6"
                    ,formatValue(p.rocMa)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_ATR){
            tb.tvName.setText("ATR");
            tb.tvParam.setText("(14)");
            visibleChild = 2;

            tb.tvOne.setText(formatLabel(
                    "ATR"
                    ,formatValue(p.atr)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_DMI){
            tb.tvName.setText("DMI");
            tb.tvParam.setText("(14,6)");
            // DMI is the only branch that fills tvFour, hence a count of 5.
            visibleChild = 5;

            tb.tvOne.setText(formatLabel(
                    "PDI"
                    ,formatValue(p.pdi)
            ));

            tb.tvTwo.setText(formatLabel(
                    "MDI"
                    ,formatValue(p.mdi)
            ));

            tb.tvThree.setText(formatLabel(
                    "ADX"
                    ,formatValue(p.adx)
            ));

            tb.tvFour.setText(formatLabel(
                    "ADXR"
                    ,formatValue(p.adxr)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_VR){
            tb.tvName.setText("VR");
            tb.tvParam.setText("(26,6)");
            visibleChild = 3;

            tb.tvOne.setText(formatLabel(
                    "VR"
                    ,formatValue(p.vr)
            ));

            tb.tvTwo.setText(formatLabel(
                    "MA6"
                    ,formatValue(p.vrMa)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_PSY){
            tb.tvName.setText("PSY");
            tb.tvParam.setText("(12,6)");
            visibleChild = 3;


            tb.tvOne.setText(formatLabel(
                    "PSY"
                    ,formatValue(p.psy)
            ));

            tb.tvTwo.setText(formatLabel(
                    "MA6"
                    ,formatValue(p.psyMa)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_BIAS){
            tb.tvName.setText("BIAS");
            tb.tvParam.setText("(6,12,24)");
            visibleChild = 4;


            tb.tvOne.setText(formatLabel(
                    "BIAS6"
                    ,formatValue(p.bias6)
            ));

            tb.tvTwo.setText(formatLabel(
                    "BIAS12"
                    ,formatValue(p.bias12)
            ));

            tb.tvThree.setText(formatLabel(
                    "BIAS24"
                    ,formatValue(p.bias24)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_ARBR){
            tb.tvName.setText("ARBR");
            tb.tvParam.setText("(26)");
            visibleChild = 3;


            tb.tvOne.setText(formatLabel(
                    "AR"
                    ,formatValue(p.ar)
            ));

            tb.tvTwo.setText(formatLabel(
                    "BR"
                    ,formatValue(p.br)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_CR){
            tb.tvName.setText("CR");
            tb.tvParam.setText("(26)");
            visibleChild = 3;


            tb.tvOne.setText(formatLabel(
                    "CR"
                    ,formatValue(p.cr)
            ));

            tb.tvTwo.setText(formatLabel(
                    "MA6"
                    ,formatValue(p.crMa)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_DMA){
            tb.tvName.setText("DMA");
            tb.tvParam.setText("(10,50)");
            visibleChild = 3;


            tb.tvOne.setText(formatLabel(
                    "DDD"
                    ,formatValue(p.ddd)
            ));

            tb.tvTwo.setText(formatLabel(
                    "MA10"
                    ,formatValue(p.dddMa)
            ));
        }else if(indicator == IndicatorWrapper.INDICATOR_EMV){
            tb.tvName.setText("EMV");
            tb.tvParam.setText("(14)");
            visibleChild = 3;


            tb.tvOne.setText(formatLabel(
                    "EMV"
                    ,formatValue(p.emv)
            ));

            tb.tvTwo.setText(formatLabel(
                    "EMVA"
                    ,formatValue(p.emva)
            ));
        }



        // tvParam, tvMin and tvMax are absent here, so this loop never changes their visibility.
        // Rows past visibleChild are hidden but keep their old text.
        TextView[] tvs = new TextView[]{
                tb.tvName,
                tb.tvOne,
                tb.tvTwo,
                tb.tvThree,
                tb.tvFour
        };

        // For example, visibleChild 3 makes tvName, tvOne and tvTwo visible and sets tvThree and
        // tvFour to GONE.
        for(int j = 0; j < tvs.length; j++){
            if(j < visibleChild){
                tvs[j].setVisibility(View.VISIBLE);
            }else{
                tvs[j].setVisibility(View.GONE);
            }
        }

        // Measuring with UNSPECIFIED in both directions lets the children report their natural
        // sizes. layout then forces the root to screen width by pane height at the origin, which
        // the draw methods shift into place.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tb.getRoot().measure(w, w);
        tb.getRoot().layout(0, 0, DisplayUtils.getScreenWidth(), height );
    }

    /**
     * Joins the periods inside parentheses, so [5, 10, 20] gives "(5,10,20)". A null or empty list
     * gives "", leaving the parameter text blank.
     */
    private String formatParams(ArrayList<Integer> params){
        if(params == null || params.size() <= 0){
            return "";
        }else{
            StringBuffer buf = new StringBuffer("");
            buf.append("(");
            for(int i = 0; i < params.size(); i ++){
                buf.append(params.get(i));
                if(i != params.size() - 1){
                    buf.append(",");
                }
            }
            buf.append(")");
            return buf.toString();
        }

    }

    public boolean isSub1Enabled() {
        return sub1Enabled;
    }

    public boolean isSub2Enabled() {
        return sub2Enabled;
    }

    /**
     * Both flags are set together. drawSub1 and drawSub2 read them on every draw.
     */
    public void setSubEnabled(boolean sub1Enabled, boolean sub2Enabled) {
        this.sub1Enabled = sub1Enabled;
        this.sub2Enabled = sub2Enabled;
    }

    public void setSettings(IndicatorSetting settings) {
        this.settings = settings;
    }

    public void setPrice(HistoryPrice price) {
        this.price = price;
    }

    /**
     * Copies into the existing rect. Its height becomes the layout height and its top becomes the
     * draw offset.
     */
    public void setMainBounds(float left, float top, float right, float bottom){
        this.mainBounds.set(left, top, right, bottom);
    }

    public void setPrecisionInfo(PrecisionInfo info){
        this.precisionInfo = info;
    }
    public void setSub1Bounds(float left, float top, float right, float bottom){
        this.sub1Bounds.set(left, top, right, bottom);
    }

    public void setSub2Bounds(float left, float top, float right, float bottom){
        this.sub2Bounds.set(left, top, right, bottom);
    }

    /**
     * Only axisMinimum and axisMaximum are read, at draw time, for sub1's range labels. Sub2 reads
     * them from the right axis.
     */
    public void setLeftAxis(YAxis leftAxis) {
        this.leftAxis = leftAxis;
    }

    public void setRightAxis(YAxis rightAxis) {
        this.rightAxis = rightAxis;
    }
}
