package chart.lines

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import A5.BarChartData
import module.ChartEntry
import chartrender.AbstractChartRenderer
import chartrender.ChartView2
import style.ChartStyle
import app.chartutil.ChartUtils
import chart.marker.parseColorOrDefault
import chart.marker.ScaleUtils
import app.chart.dpToPx
import app.chart.spToPx
import renderer.BaseChartRenderer

/**
 * Lines and labels are drawn in separate passes through drawLines and drawLabels, which both call
 * drawThresholds.
 */
class ThresholdLinesRenderer : BaseChartRenderer<AbstractChartRenderer>() {
    companion object {
        private val labelHorizontalPadding = 16f
        private val labelVerticalPadding = 8f
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The super.prepare call must come first, since drawing later reads chart and contentBounds.
     */
    fun configurePaints(chartView: ChartView2, entry: ChartEntry) {
        super.prepare(chartView, entry)

        linePaint.apply {
            strokeWidth = 0.5f.dpToPx()
            style = Paint.Style.STROKE
        }

        labelPaint.apply {
            textSize = spToPx(9).toFloat()
            textAlign = android.graphics.Paint.Align.LEFT
        }

        fillPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 1.dpToPx().toFloat()
        }
    }

    private val labelRect = RectF()

    override fun isVisible(): Boolean = true

    override fun prepare(chartRenderer: AbstractChartRenderer, entry: ChartEntry) {
        // A renderer that is not a ChartView2 fails here with ClassCastException.
        configurePaints(chartRenderer as ChartView2,entry)
    }

    override fun drawLines(
        canvas: Canvas,
        startIndex: Int,
        endIndex: Int,
        values: FloatArray?
    ) {
        drawThresholds(canvas, startIndex, endIndex, values, true)
    }

    override fun drawLabels(
        canvas: Canvas,
        startIndex: Int,
        endIndex: Int,
        values: FloatArray?
    ) {
        drawThresholds(canvas, startIndex, endIndex, values, false)
    }

    // Utility function to check if value is between min and max
    private fun isBetween(limits: FloatArray, value: Float) : Boolean {
        // Sorting lets the limits come in either order, and both ends are inclusive. For example,
        // [5, 1] with value 3 returns true. At least two limits are required.
        val sortedLimits = limits.sorted()
        val min = sortedLimits.get(0)
        val max = sortedLimits.get(1)
        return min <= value && value <= max
    }

    /**
     * Only the y value is changed, scaled around the vertical center of contentBounds. Nothing
     * changes when there is no context or the scale is 1.
     */
    private fun applyDensityScale(pts: FloatArray){
        renderer?.context?.let{ val scale = ScaleUtils.getScale(it)
            if (scale ==1f) return
            val centerY = bounds.centerY()
            pts[1] = ScaleUtils.scaleValue(pts[1], centerY, scale)
        }
    }

    fun drawThresholds(
        canvas: Canvas,
        startIndex: Int,
        endIndex: Int,
        values: FloatArray?,
        lineRenderOnly: Boolean
    ) {
        val config: ChartStyle = (renderer as ChartView2).config as ChartStyle
        val model = (renderer as ChartView2).model as BarChartData

        // Threshold lines in descending order
        val items = model.thresholdLines
            .sortedByDescending { it.order }
        // The values array must hold at least [minX, minY, maxX, maxY].
        if (items.isEmpty() || values == null || values.size < 4) {
            return
        }

        //Rescale the band in "values" around its center by the inverse density scale:
        //1. Compute current density scale (ScaleUtils.getScale(context))
        //2. Compute inverse safe: invScale = 1 / max(scale, 0.0001)(epsilon)
        //3. Take the band from "values" = [minX, minY, maxX, maxY],
        //4. Keep its center and scale its half height by invScale
        //    centerY = (values[1] + values[3]) / 2
        //    halfSpan = (values[3] - values[1]) * invScale / 2
        //5. Use the unchanged values[0] and values[2] as minX/maxX
        val scale = (renderer?.context?.let { ScaleUtils.getScale(it) } ?: 1f)

        // Inverse of the scale, with the scale kept at 0.0001 or more
        val xfactor = 1f / scale.coerceAtLeast(0.0001f)

        val centerY = (values[1] + values[3]) / 2f

        // For values [0, 10, 100, 30] at scale 2, xfactor is 0.5, centerY is 20 and halfSpan is 5,
        // so the band becomes [0, 15, 100, 25].
        val halfSpan = (values[3] - values[1]) * xfactor / 2f

        val scaledWarningBand = floatArrayOf(
            values[0],
            centerY - halfSpan,
            values[2],
            centerY + halfSpan
        )

        items.forEach { item ->
            val threshold = item.threshold
            val label = item.label
            val lineColor = item.color
            val textColor = item.textColor

            // Only draw if inside the current visible range
            if(!isBetween(floatArrayOf(scaledWarningBand[1], scaledWarningBand[3]), threshold.toFloat())) return@forEach

            // Map the threshold value to screen coordinates
            val points = floatArrayOf(0f, threshold.toFloat())
            (renderer as ChartView2).mapPointsInternal(entry.matrix, points, false)
            // apply density scaling (y only)
            applyDensityScale(points)

            if (lineRenderOnly) {
                // Draw line
                linePaint.apply {
                    color = parseColorOrDefault(lineColor, config.lineColor)
                }
                // The same path is reused for every item, so it is rewound before each line.
                path.rewind()
                path.moveTo(bounds.left, points[1])
                path.lineTo(bounds.right, points[1])
                canvas.drawPath(path, linePaint)
            } else {
                // Draw label
                val textBounds = labelPaint.let { ChartUtils.getTextBounds(it, android.graphics.Rect()) }
                val textWidth = labelPaint.measureText(label)

                // The box is anchored to the left content edge. Its padding is in raw pixels,
                // adding 16 to the width and 8 above and below the text.
                labelRect.set(
                    bounds.left,
                    points[1] - textBounds.height() / 2f - labelVerticalPadding,
                    bounds.left + textWidth + labelHorizontalPadding,
                    points[1] + textBounds.height() / 2f + labelVerticalPadding
                )

                // Draw rectangle
                fillPaint.apply {
                    // Fill style must be set again for each label, because the border pass below
                    // leaves fillPaint in STROKE.
                    style = android.graphics.Paint.Style.FILL_AND_STROKE
                    color = config.labelBackgroundColor
                    strokeWidth = 0.5f.dpToPx()
                }
                canvas.drawRoundRect(
                    labelRect,
                    2.dpToPx().toFloat(),
                    2.dpToPx().toFloat(),
                    fillPaint
                )

                // Draw rectangle border
                fillPaint.apply {
                    style = android.graphics.Paint.Style.STROKE
                    color = config.labelBorderColor
                }
                canvas.drawRoundRect(
                    labelRect,
                    2.dpToPx().toFloat(),
                    2.dpToPx().toFloat(),
                    fillPaint
                )

                // Draw text, falling back to the line color when no text color is set
                labelPaint.apply {
                    color = parseColorOrDefault(
                        textColor.ifEmpty { lineColor },
                        config.labelTextColor
                    )
                }
                // Text starts 10px right of the label box's left edge
                canvas.drawText(label, labelRect.left + 10, points[1] + textBounds.height() / 2f, labelPaint)
            }
        }
    }
}
