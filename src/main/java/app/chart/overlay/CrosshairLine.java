/*
 * Draws the touch crosshair over a candlestick chart. While the view reports a touch, draw reads
 * the touch point and tells KChartViewManager about the selected candle, or cancels the selection
 * during a drag. It then builds a price label from the Y position and a time label from the X
 * position, and strokes a horizontal and a vertical line that stop at the label boxes. configure,
 * reached through attach, must run before draw because it sets the style and paints and configures
 * both optional markers. onPositionChanged stores a right-hand offset that clamps the touch X and
 * ends the horizontal line during a drag.
 */
package app.chart.overlay;

import app.chart.ChartUtils;
import app.chart.PositionListener;
import renderer.BaseChartRenderer;
import module.ChartEntry;
import marker.AxisLabelMarker;
import style.ChartStyle;
import chart.marker.ChartUtilsKt;
import app.chartutil.NumberFormatter;
import chartrender.AbstractChartRenderer;
import chartrender.ChartView2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvario.kline.KChartViewManager;
import com.wk.chart.drawing.child.AxisTextMarker;
import com.wk.chart.entry.ScaleEntry;
import com.wk.chart.enumeration.TimeType;

import java.util.Calendar;
import java.util.Date;

import model.Candle;
import model.Baseline;
import A5.BarChartData;
import app.chartutil.DateFormatUtils;

import kotlin.Pair;

/**
 * Crosshair tracking line.
 * Draws vertical + horizontal dashed lines, price/time axis labels,
 * and notifies KChartViewManager of selected candle data.
 */
public class CrosshairLine extends BaseChartRenderer implements PositionListener {

    /**
     * Stroke paints for the two lines; colour and dash are set in configure, and the width of 3 is
     * set on every draw.
     */
    private final Paint horizontalPaint = new Paint();
    private final Paint verticalPaint = new Paint();
    /**
     * One path is reused for every segment and rewound after each drawPath, so segments never pile
     * up across frames.
     */
    private final Path path = new Path();

    /**
     * Either marker may be null; every use is guarded, and a null marker lets the line span the
     * whole content rect or bounds.
     */
    private final AxisTextMarker priceMarker;
    private final AxisLabelMarker timeMarker;
    /**
     * Sent with every click or cancel notification so the manager can tell which chart produced
     * it.
     */
    private final String candleKey;

    /**
     * Scratch point: index 0 is the touch X, index 1 the Y of the horizontal line, which for type
     * 10 is the mapped volume rather than the touch Y.
     */
    private final float[] linePoint = new float[2];
    private ChartStyle style;
    /**
     * Right-side inset set by onPositionChanged; it stays 0 until the first callback.
     */
    private float offset = 0;

    public CrosshairLine(AxisTextMarker priceMarker,
                         AxisLabelMarker timeMarker, String candleKey) {
        this.priceMarker = priceMarker;
        if (this.priceMarker != null) {
            // The price label is pinned to the right-side corner mode from construction on.
            this.priceMarker.setCornerMode(AxisTextMarker.CornerMode.RIGHT_SIDE);
        }
        this.timeMarker = timeMarker;
        this.candleKey = candleKey;
    }

    public void configure(ChartView2 view, ChartEntry entry) {
        super.attach(view, entry);
        // The view's config is cast to ChartStyle, so a config of any other type throws
        // ClassCastException here.
        this.style = (ChartStyle) view.getConfig();

        horizontalPaint.setStyle(Paint.Style.STROKE);
        horizontalPaint.setColor(style.crossHorizontalLineColor);
        verticalPaint.setStyle(Paint.Style.STROKE);
        verticalPaint.setColor(style.crossVerticalLineColor);

        // Mode 2 gives both lines dashes of 15 px drawn and 8 px skipped.
        if (style.crossLineMode == 2) {
            DashPathEffect effect = new DashPathEffect(new float[]{15, 8}, 0);
            horizontalPaint.setPathEffect(effect);
            verticalPaint.setPathEffect(effect);
        }
        {
            DashPathEffect effect = new DashPathEffect(new float[]{15, 8}, 0);
            horizontalPaint.setPathEffect(effect);
            verticalPaint.setPathEffect(effect);
        }
        // Markers are configured with the same view and entry, so their label rects share this
        // overlay's geometry.
        if (priceMarker != null) {
            priceMarker.configure(view, entry);
        }
        if (timeMarker != null) {
            timeMarker.configure(view, entry);
        }
    }

    @Override
    public void onPositionChanged(double position) {
        this.offset = (float) position;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn unless a finger is down.
        if (!((ChartView2) renderer).isTouching()) return;

        float x = ((ChartView2) renderer).getTouchPoint()[0];
        float y = ((ChartView2) renderer).getTouchPoint()[1];
        // X is capped at bounds.width() - offset; with width 1000 and offset 120, a touch at 950
        // is drawn at 880.
        x = Math.min(x, bounds.width() - offset);
        boolean scrolling = ((ChartView2) renderer).isDragging();

        // A drag cancels the selection. Otherwise the candle at the current index is reported with
        // the clamped touch point, and the report is skipped when no manager is available.
        if (scrolling) {
            ChartUtils.withChartViewManager(manager -> {
                manager.onCancelKChartCandleClick(candleKey);
                return kotlin.Unit.INSTANCE;
            });
        } else {
            var model = (BarChartData) ((ChartView2) renderer).getModel();
            Candle candle = model.getItem(model.getCurrentIndex());
            KChartViewManager manager = (KChartViewManager) KChartViewManager.instance().get();
            if (manager != null) {
                manager.onKChartCandleClick(candle, new Pair<>((double) x, (double) y), candleKey);
            }
        }

        // crossFollowsSelected chooses which chart entry supplies the type, matrix, padding and
        // content rect for the price side.
        ChartEntry chartEntry = style.crossFollowsSelected
                ? ((ChartView2) renderer).getSelectedItem()
                : ((ChartView2) renderer).getLeadingItem();
        // The candle at the current index supplies the volume for type 10 and the time label.
        Candle candle = ((BarChartData) ((ChartView2) renderer).getModel()).getItem(
                ((BarChartData) ((ChartView2) renderer).getModel()).getCurrentIndex());

        String priceLabel;
        // Types 1 and 2 interpolate a price from the Y position, type 10 snaps to the candle's
        // volume, and every other type inverts the touch Y through the entry's matrix.
        switch (chartEntry.getType()) {
            case 1:
            case 2: {
                // Interpolate the price from the Y bounds when both are known
                RectF priceArea = ((ChartView2) renderer).getLeadingItem().getContentRect();
                // Clamping Y into the content rect keeps the interpolation fraction between 0 and
                // 1.
                float fractionY = Math.max(priceArea.top, Math.min(y, priceArea.bottom));

                float[] yBound = ((ChartView2) renderer).getYBounds();
                float rawPrice;
                // When either Y bound is NaN, the view's mapY converts the clamped Y instead.
                if (Float.isNaN(yBound[0]) || Float.isNaN(yBound[1])) {
                    rawPrice = ((ChartView2) renderer).mapY(fractionY);
                } else {
                    // With top 100, height 400, Y 200 and bounds 50 to 10, pct is 0.25 and the
                    // price is 50 + (10 - 50) * 0.25 = 40; max(height, 1) avoids dividing by zero
                    // on a collapsed rect.
                    float pct = (fractionY - priceArea.top) / Math.max(priceArea.height(), 1f);
                    rawPrice = yBound[0] + (yBound[1] - yBound[0]) * pct;
                }
                Baseline priceData = new Baseline(String.valueOf(rawPrice));
                NumberFormatter.applyScale(priceData,
                        ((BarChartData) ((ChartView2) renderer).getModel()).getScaleEntry().getQuoteScale());
                String priceOnly = ((BarChartData) ((ChartView2) renderer).getModel())
                        .formatTimestampDetailed(priceData, false, false);
                Candle lastCandle = ((BarChartData) ((ChartView2) renderer).getModel()).getLastItem();
                // The formatted price and the change against the last candle are joined with a '$'
                // between them.
                priceLabel = priceOnly + "$" + ChartUtilsKt.formatChange(lastCandle, rawPrice);
                linePoint[1] = y;
                break;
            }
            case 10: {
                // The volume is written in and then mapped through the matrix, so the horizontal
                // line sits at the volume's height instead of following the finger.
                linePoint[1] = candle.volume.value;
                ((ChartView2) renderer).mapPoints(chartEntry.getMatrix(), linePoint);
                priceLabel = ((BarChartData) ((ChartView2) renderer).getModel())
                        .formatTimestamp(candle.volume, true);
                break;
            }
            default: {
                linePoint[1] = y;
                ((ChartView2) renderer).invertPoints(chartEntry.getMatrix(), linePoint);

                // Types 3 and 16 are formatted as percentages with a fixed ScaleEntry(2, 2)
                // instead of the model's quote scale.
                boolean percent = chartEntry.getType() == 3 || chartEntry.getType() == 16;
                ScaleEntry scaleEntry = new ScaleEntry(2, 2);
                priceLabel = NumberFormatter.trimTrailingZeros(
                        ((BarChartData) ((ChartView2) renderer).getModel()).formatPrice(
                                linePoint[1],
                                (percent ? scaleEntry
                                        : ((BarChartData) ((ChartView2) renderer).getModel()).getScaleEntry())
                                        .getQuoteScale(),
                                percent, false),
                        5,
                        ((BarChartData) ((ChartView2) renderer).getModel()).getLocale());
                linePoint[1] = y;
                break;
            }
        }

        String timeLabel = candle.getLabel();

        linePoint[0] = x;
        float[] padding = chartEntry.getPadding();
        RectF contentRect = chartEntry.getContentRect();

        // The horizontal line runs from the label to the far side: a label starting in the left
        // half gives its right edge (index 2) to contentRect.right, otherwise contentRect.left to
        // its left edge (index 0).
        float priceStart, priceEnd;
        if (priceMarker == null) {
            priceStart = contentRect.left;
            priceEnd = contentRect.right;
        } else {
            float[] priceLabelRect = priceMarker.computeLabelRect(
                    contentRect, padding, linePoint[0], linePoint[1],
                    priceLabel, false, true);
            if (priceLabelRect[0] < contentRect.left + contentRect.width() / 2) {
                priceStart = priceLabelRect[2];
                priceEnd = contentRect.right;
            } else {
                priceStart = contentRect.left;
                priceEnd = priceLabelRect[0];
            }
        }

        // Time-label geometry uses this overlay's own entry padding and bounds, not those of
        // chartEntry.
        float[] timePadding = entry.getPadding();
        RectF tb = bounds;
        String dragTimeLabel = null;

        // When the drag is past the last candle, the time label is extrapolated from the last
        // candle's date.
        if (scrolling) {
            // Screen X of the centre of the last candle, at index + 0.5.
            float lastCandleX = ((ChartView2) renderer).mapX(((ChartView2) renderer).getLeadingItem().getMatrix(),
                    ((BarChartData) ((ChartView2) renderer).getModel()).getLastIndex() + 0.5f);
            float touchX = linePoint[0];
            if (touchX > lastCandleX) {
                float[] point2 = new float[]{touchX, 0};
                ((ChartView2) renderer).invertPoints(((ChartView2) renderer).getLeadingItem().getMatrix(), point2);
                // Counts the steps past the last candle, at least 1; with last index 99 and an
                // inverted X of 102.7, round(102.2) = 102, and 102 - 99 gives 3.
                int i = Math.max(1, Math.round(point2[0] - 0.5f)
                        - ((BarChartData) ((ChartView2) renderer).getModel()).getLastIndex());
                BarChartData model = (BarChartData) ((ChartView2) renderer).getModel();
                TimeType type = model.getTimeType();
                Candle last = model.getLastItem();
                if (type != null && last != null) {
                    long time;
                    // Months differ in length, so MONTH adds calendar months; every other type
                    // adds a fixed span of value * msec per step.
                    if (type == TimeType.MONTH) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(last.getDate());
                        calendar.add(Calendar.MONTH, i * type.value());
                        time = calendar.getTimeInMillis();
                    } else {
                        time = last.getDate().getTime() + (long) i * type.value() * type.msec();
                    }
                    dragTimeLabel = DateFormatUtils.formatDate(new Date(time),
                            DateFormatUtils.yearDateTimeFormat);
                }
            }
        }

        // ty and tx are the vertical line's start and end Y. It stops at the time label's edge,
        // starting below the label when the label sits in the upper half and ending above it
        // otherwise; with no label it spans the bounds from top to bottom.
        float tx, ty;
        if (!scrolling) {
            if (timeMarker == null) {
                ty = tb.top; tx = tb.bottom;
            } else {
                float[] t = timeMarker.computeLabelRect(tb, timePadding, linePoint[0], linePoint[1],
                        timeLabel, true);
                if (t[1] < tb.top + tb.height() / 2) { ty = t[3]; tx = tb.bottom; }
                else { ty = tb.top; tx = t[1]; }
            }
        } else {
            // While dragging, a label rect is computed only for an extrapolated date; over
            // existing candles no time label is used.
            if (dragTimeLabel == null) {
                ty = tb.top; tx = tb.bottom;
            } else if (timeMarker != null) {
                float[] t = timeMarker.computeLabelRect(tb, timePadding, linePoint[0], linePoint[1],
                        dragTimeLabel, true);
                if (t[1] < tb.top + tb.height() / 2) { ty = t[3]; tx = tb.bottom; }
                else { ty = tb.top; tx = t[1]; }
            } else { ty = tb.top; tx = tb.bottom; }
        }

        // Mode 0 hides both lines, but the labels are still drawn.
        if (style.crossLineMode != 0) {
            horizontalPaint.setStrokeWidth(3);
            verticalPaint.setStrokeWidth(3);

            // While dragging, the horizontal line ignores the price label and runs from the
            // bounds' left edge to width - offset.
            if (scrolling) {
                path.moveTo(bounds.left, linePoint[1]);
                path.lineTo(bounds.width() - offset, linePoint[1]);
                canvas.drawPath(path, horizontalPaint);
                path.rewind();
            } else {
                path.moveTo(priceStart, linePoint[1]);
                path.lineTo(priceEnd, linePoint[1]);
                canvas.drawPath(path, horizontalPaint);
                path.rewind();
            }

            path.moveTo(linePoint[0], ty);
            path.lineTo(linePoint[0], tx);
            canvas.drawPath(path, verticalPaint);
            path.rewind();
        }

        if (priceMarker != null) {
            priceMarker.draw(canvas, priceLabel);
        }
        // The time marker shows the candle's label when not dragging, and the extrapolated date
        // only when dragging past the last candle.
        if (!scrolling && timeMarker != null) {
            timeMarker.draw(canvas, timeLabel);
        } else if (scrolling && dragTimeLabel != null && timeMarker != null) {
            timeMarker.draw(canvas, dragTimeLabel);
        }
    }

    @Override
    public void attach(AbstractChartRenderer renderer, ChartEntry entry) {
        configure((ChartView2) renderer, entry);
    }

    @Override
    public float[] extendBounds(float left, float top) {
        if (priceMarker != null) {
            float[] priceBounds = priceMarker.getExtraBounds(left, top);
            extraBounds[0] = Math.max(extraBounds[0], priceBounds[0]);
            extraBounds[1] = Math.max(extraBounds[1], priceBounds[1]);
            extraBounds[2] = Math.max(extraBounds[2], priceBounds[2]);
            extraBounds[3] = Math.max(extraBounds[3], priceBounds[3]);
        }
        if (timeMarker != null) {
            float[] timeBounds = timeMarker.getExtraBounds(left, top);
            extraBounds[0] = Math.max(extraBounds[0], timeBounds[0]);
            extraBounds[1] = Math.max(extraBounds[1], timeBounds[1]);
            extraBounds[2] = Math.max(extraBounds[2], timeBounds[2]);
            extraBounds[3] = Math.max(extraBounds[3], timeBounds[3]);
        }
        return extraBounds;
    }
}
