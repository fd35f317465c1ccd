package com.ixvario.charting;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.ixvario.charting.charts.BarLineChartBase;
import com.ixvario.charting.components.LimitLine;
import com.ixvario.charting.components.YAxis;
import com.ixvario.charting.renderer.YAxisRenderer;
import com.ixvario.charting.utils.Transformer;
import com.ixvario.charting.utils.ViewPortHandler;
import com.ixvario.market.model.PrecisionInfo;
import com.ixvario.util.DisplayUtils;
import com.ixvario.util.NumberFormats;

/**
 * Right price axis of the trading chart. Its limit lines (the current price line and the placed
 * order lines) carry a price tag at the right edge and stay inside the price band: a line whose
 * price lies below the band is drawn at its bottom (setBottomOffset).
 */
public class TickerYAxisRenderer extends YAxisRenderer {
    private final BarLineChartBase chart;
    private LimitLine currentPriceLine;
    private PrecisionInfo precisionInfo = new PrecisionInfo();
    private float bottomOffset = Float.MAX_VALUE;
    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tagTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tagPadding = DisplayUtils.dpToPx(3);

    public TickerYAxisRenderer(BarLineChartBase chart, ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        this.chart = chart;
        tagPaint.setStyle(Paint.Style.FILL);
        tagTextPaint.setTextSize(DisplayUtils.spToPx(9));
    }

    public void setCurrentPriceLine(LimitLine line) {
        currentPriceLine = line;
    }

    public void setPrecisionInfo(PrecisionInfo precisionInfo) {
        this.precisionInfo = precisionInfo;
    }

    /** The bottom of the price band, in pixels from the top. */
    public void setBottomOffset(float bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    protected void drawLimitLine(Canvas c, LimitLine line, float y) {
        // The current price line is only shown once candles have given it a price.
        if (line == currentPriceLine && (chart.getData() == null || line.getLimit() == 0f)) {
            return;
        }
        y = Math.max(mViewPortHandler.contentTop(), Math.min(y, bottomOffset));
        super.drawLimitLine(c, line, y);

        String price = NumberFormats.formatDecimal(line.getLimit(), precisionInfo.precision);
        String text = TextUtils.isEmpty(line.getLabel()) ? price : line.getLabel() + " " + price;
        float width = tagTextPaint.measureText(text) + tagPadding * 2;
        float height = tagTextPaint.getTextSize() + tagPadding * 2;
        RectF tag = new RectF(mViewPortHandler.contentRight() - width, y - height / 2,
                mViewPortHandler.contentRight(), y + height / 2);
        tagPaint.setColor(line.getLineColor());
        c.drawRoundRect(tag, tagPadding, tagPadding, tagPaint);
        tagTextPaint.setColor(line.getTextColor());
        c.drawText(text, tag.left + tagPadding, tag.bottom - tagPadding - tagTextPaint.descent() / 2, tagTextPaint);
    }
}
