/*
 * Draws horizontal grid rows of a price axis and a price label for each row, in two passes that
 * both go through drawAxis. In secondary mode, rows come from the check points AxisTicks computes
 * from renderer.yBounds, and the pass falls back to even rows when that range is unusable.
 * onUpdate has to have run with a config before labels are sized and placed: it builds the paints,
 * measures the text box that every label offset and computeExtent use, and fixes the row range and
 * tick inset. The position registry feeds baseValue, which is used only when fitting label text.
 * The same coordinate buffers are reused on every row and cleared by reset.
 */
package app.chart.axis

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import app.chart.NumberStrings
import app.chart.PositionListener
import app.chart.PositionRegistry
import app.chartutil.ChartUtils
import app.chartutil.TypefaceHolder
import chartrender.AbstractChartRenderer
import com.wk.chart.entry.ScaleEntry
import com.wk.chart.enumeration.LineStyle
import renderer.BaseChartRenderer
import model.Baseline
import module.ChartEntry
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.pow

/**
 * Renders the axis lines and their labels.
 * Uses evenly spaced ticks, or, in secondary mode, ticks placed at computed price check points.
 */
class AxisLineRenderer private constructor(
    private val lineCount: Int,
    private val useFixedScale: Boolean,
) : BaseChartRenderer<AbstractChartRenderer>(), PositionListener {

    /**
     * Half-open range of rows that drawUniformLabels walks, set in onUpdate. Outside secondary
     * mode it runs from 1 until lineCount-1, so only interior rows are drawn. The edge rows appear
     * only when secondary mode turns on showStartLabel or showEndLabel.
     */
    private var startIndex = 0
    private var endIndex = 0

    /**
     * Recomputed from bounds at the start of each draw pass, so it follows the text size last
     * measured in onUpdate.
     */
    private var textHeight = 0f
    private var halfTextHeight = 0f

    private var tickSpacing = 0f
    /**
     * Tick length for the SCALE styles and 0 otherwise. It sets the length of the short edge ticks
     * and also pushes left and right labels inward by the same amount.
     */
    private var lineInset = 0f
    /**
     * Added to the gap of labels placed above or below a row so the text clears the stroke.
     */
    private var halfLineWidth = 0f
    /**
     * Last position pushed through onPositionChanged; it is passed to NumberStrings.fitText with
     * every label.
     */
    private var baseValue = 0.0

    /**
     * Left-side labels use this paint. rightLabelPaint is made right-aligned in onUpdate, so the x
     * given to it marks where the text ends.
     */
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val rightLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = Rect()

    /**
     * Holds left x, y, right x and y of the current label; both y slots are always written
     * together.
     */
    private val labelPositionBuffer = FloatArray(4)
    /**
     * Two segments as x0, y0, x1, y1 for Canvas.drawLines, which reads four floats per line.
     */
    private val lineBuffer = FloatArray(8)
    private val pointBuffer = FloatArray(2)

    private var isSecondary = false

    /**
     * Registering here is what lets onPositionChanged update baseValue; the private constructor
     * alone leaves the renderer unregistered.
     */
    constructor(lineCount: Int, useFixedScale: Boolean, positionRegistry: PositionRegistry) : this(
        lineCount,
        useFixedScale
    ) {
        positionRegistry.addPositionListener(this)
    }

    constructor(
        lineCount: Int,
        useFixedScale: Boolean,
        positionRegistry: PositionRegistry,
        isSecondary: Boolean
    ) : this(lineCount, useFixedScale, positionRegistry) {
        // Secondary mode switches drawAxis to check-point rows and enables the edge labels and the
        // 14 px edge shift in computeLabelOffset.
        this.isSecondary = isSecondary
    }

    /**
     * Returns 0 only in secondary mode with showStartLabel, so the top row at index 0 is drawn;
     * otherwise 1 skips it. A missing config also yields 0.
     */
    private fun computeStartOffset(): Int {
        val style = renderer.config ?: return 0
        return when {
            isSecondary && style.showStartLabel -> 0
            else -> 1
        }
    }

    /**
     * Exclusive end of the row range. lineCount includes the bottom row at lineCount-1, which
     * happens only in secondary mode with showEndLabel; otherwise lineCount-1 stops before it.
     * With lineCount 5 the default rows are 1 to 3.
     */
    private fun computeEndIndex(): Int {
        val style = renderer.config ?: return lineCount
        return when {
            isSecondary && style.showEndLabel -> lineCount
            else -> lineCount - 1
        }
    }

    /**
     * The float goes through its decimal string, so BigDecimal rounds the printed digits: with
     * quoteScale 2, 1.235f gives "1.235" and rounds HALF_UP to 1.24. A NaN or infinite value has
     * no form BigDecimal accepts, and the constructor throws NumberFormatException. With
     * useFixedScale, the scale passed to formatPrice comes from ScaleEntry(2, 2) instead of the
     * model.
     */
    private fun formatLabel(value: Float, baseline: Baseline?): String {
        val decimalValue = BigDecimal(value.toString()).setScale(
            renderer.model.scaleEntry.quoteScale,
            RoundingMode.HALF_UP
        )
        val number = decimalValue.toDouble()
        return if (useFixedScale) {
            val entry = ScaleEntry(2, 2)
            renderer.model.formatPrice(number, entry.quoteScale, true, false)
        } else {
            renderer.model.formatPrice(number, renderer.model.scaleEntry.quoteScale, false, false)
        }
    }

    /**
     * Both passes come through here, so the lines and labels of one frame use the same row
     * placement.
     */
    private fun drawAxis(canvas: Canvas, contentBounds: FloatArray, linesOnly: Boolean) {
        if (isSecondary) {
            drawCheckPointLabels(canvas, contentBounds, linesOnly)
        } else {
            drawUniformLabels(canvas, contentBounds, linesOnly)
        }
    }

    /**
     * Draws tick marks anchored to real price values rather than evenly spaced positions.
     * Falls back to evenly spaced ticks when the price range is invalid or yields no check points.
     */
    private fun drawCheckPointLabels(canvas: Canvas, contentBounds: FloatArray, linesOnly: Boolean) {
        val style = renderer.config ?: return
        textHeight = bounds.height().toFloat()
        halfTextHeight = textHeight / 2f

        val chartArea = entry.contentRect
        val yBounds = renderer.yBounds
        // yBounds is read as high at index 0 and low at index 1.
        val priceHigh = yBounds[0]
        val priceLow = yBounds[1]

        // A NaN bound, or a span under 1e-6 such as high and low both at 100.0, sends this pass to
        // the even rows instead of AxisTicks.
        if (priceHigh.isNaN() || priceLow.isNaN() ||
            abs(priceHigh - priceLow) < 1e-6f
        ) {
            drawUniformLabels(canvas, contentBounds, linesOnly)
            return
        }

        // The chart area height is passed twice with 0.0 between. Each returned yPosition is later
        // added to chartArea.top.
        val checkPoints = AxisTicks.computeTicks(
            priceHigh,
            priceLow,
            chartArea.height().toDouble(),
            0.0,
            chartArea.height().toDouble()
        )

        // An empty tick list also falls back to the even rows.
        if (checkPoints.isEmpty()) {
            drawUniformLabels(canvas, contentBounds, linesOnly)
            return
        }

        checkPoints.forEach { checkPoint ->
            val value = checkPoint.price.toFloat()
            val screenY = chartArea.top + checkPoint.yPosition.toFloat()
            // Points outside the area, such as yPosition -3 or one past the height, are skipped
            // rather than clamped, so a row near an edge can be missing.
            if (screenY > chartArea.bottom || screenY < chartArea.top) {
                return@forEach
            }

            pointBuffer[1] = screenY
            renderer.invertPoints(entry.matrix, pointBuffer)

            // Every check-point label uses the centered offset; no row gets the edge treatment or
            // the 14 px shift of the even rows.
            val labelYOffset = halfTextHeight
            val labelText = formatLabel(value, null)

            if (linesOnly) {
                when (style.lineStyle) {
                    LineStyle.SCALE_OUTSIDE,
                    LineStyle.SCALE_INSIDE -> {
                        // In the SCALE styles, a short tick is drawn at each side, from the edge
                        // inward by lineInset; both stay flat here because check-point rows have
                        // no edge offset.
                        lineBuffer[1] = screenY
                        lineBuffer[3] = screenY
                        lineBuffer[5] = screenY
                        lineBuffer[7] = screenY
                        lineBuffer[0] = entry.bounds.left
                        lineBuffer[2] = lineBuffer[0] + lineInset
                        lineBuffer[4] = entry.bounds.right
                        lineBuffer[6] = lineBuffer[4] - lineInset
                        canvas.drawLines(lineBuffer, linePaint)
                    }

                    LineStyle.DOTTED,
                    LineStyle.SOLID -> {
                        // SOLID and DOTTED draw one line across the full width; any dash comes
                        // from the path effect set on linePaint in onUpdate.
                        lineBuffer[1] = screenY
                        lineBuffer[3] = screenY
                        lineBuffer[5] = screenY
                        lineBuffer[7] = screenY
                        lineBuffer[0] = entry.bounds.left
                        lineBuffer[2] = entry.bounds.right
                        lineBuffer[4] = 0f
                        lineBuffer[6] = 0f
                        canvas.drawLines(lineBuffer, linePaint)
                    }

                    else -> {
                    }
                }
            } else {
                // The one fitted string is used for both the left and right copies of the label.
                val formatted = NumberStrings.fitText(labelText, baseValue, rightLabelPaint)

                // Vertical placement: 0x10 below the line, 0x4 above it, otherwise centered on it
                when {
                    (style.labelFlags and 0x10) != 0 -> {
                        // Example: with textHeight 12, halfLineWidth 0.5 and labelOffsetY 3, the
                        // baseline sits 15.5 px below the row, so the whole text hangs under the
                        // stroke.
                        labelPositionBuffer[1] = screenY - 0f +
                                textHeight + halfLineWidth + style.labelOffsetY
                        labelPositionBuffer[3] = labelPositionBuffer[1]
                    }

                    (style.labelFlags and 0x4) != 0 -> {
                        // Only the baseline is lifted, by halfLineWidth plus labelOffsetY, so the
                        // text body sits above the row.
                        labelPositionBuffer[1] = screenY - 0f -
                                halfLineWidth - style.labelOffsetY
                        labelPositionBuffer[3] = labelPositionBuffer[1]
                    }

                    else -> {
                        // With textHeight 12 the baseline is 6 px below the row, which puts the
                        // middle of the text near the line.
                        labelPositionBuffer[1] = screenY - 0f +
                                labelYOffset + style.labelOffsetY
                        labelPositionBuffer[3] = labelPositionBuffer[1]
                    }
                }

                // Horizontal placement: 0x80 both sides, 0x8 right side, otherwise left side
                when {
                    (style.labelFlags and 0x80) != 0 -> {
                        labelPositionBuffer[0] =
                            entry.bounds.left + style.labelOffsetX + lineInset
                        labelPositionBuffer[2] =
                            entry.bounds.right - style.labelOffsetX - lineInset
                        canvas.drawText(
                            formatted,
                            labelPositionBuffer[0],
                            labelPositionBuffer[1],
                            labelPaint
                        )
                        // Because rightLabelPaint is right-aligned, the text ends 24 px left of
                        // the inset point: with right 1000, labelOffsetX 4 and lineInset 6, it
                        // ends at 966.
                        canvas.drawText(
                            formatted,
                            labelPositionBuffer[2] - 24,
                            labelPositionBuffer[3],
                            rightLabelPaint
                        )
                    }

                    (style.labelFlags and 0x8) != 0 -> {
                        // Tested after 0x80, so 0x80 wins when both flags are set.
                        labelPositionBuffer[2] =
                            entry.bounds.right - style.labelOffsetX - lineInset
                        canvas.drawText(
                            formatted,
                            labelPositionBuffer[2] - 24,
                            labelPositionBuffer[3],
                            rightLabelPaint
                        )
                    }

                    else -> {
                        labelPositionBuffer[0] =
                            entry.bounds.left + style.labelOffsetX + lineInset
                        canvas.drawText(
                            formatted,
                            labelPositionBuffer[0],
                            labelPositionBuffer[1],
                            labelPaint
                        )
                    }
                }
            }
        }
    }

    /**
     * Rows are lineCount-1 steps apart across entry.bounds: a height of 400 with lineCount 5 gives
     * 100 px steps, at top plus 0, 100, 200, 300 and 400.
     */
    private fun drawUniformLabels(canvas: Canvas, contentBounds: FloatArray, linesOnly: Boolean) {
        val style = renderer.config ?: return
        textHeight = bounds.height().toFloat()
        halfTextHeight = textHeight / 2f

        // Lower limit for the step, one unit of the last quoted decimal, for example 0.01 for
        // quoteScale 2. The row spacing is replaced by it only when the spacing is smaller.
        var spacing =
            10.0.pow(-renderer.model.scaleEntry.quoteScale.toDouble()).toFloat()
        val contentH = entry.bounds.height() /
            (lineCount - 1)
        tickSpacing = contentH
        if (!(contentH < spacing)) {
            spacing = contentH
        }

        for (i in startIndex until endIndex) {
            // Each row's y is its even step plus the secondary-mode edge shift from
            // computeLabelOffset.
            val baseY = entry.bounds.top + spacing * i + computeLabelOffset(i)
            pointBuffer[1] = baseY
            // After invertPoints, pointBuffer[1] holds the y mapped through entry.matrix, and
            // interior rows print it as their value.
            renderer.invertPoints(entry.matrix, pointBuffer)

            val lineEnd: Float
            val labelText: String
            var labelYOffset: Float
            when (i) {
                // Top row: the tick's inner end drops by halfTextHeight, and the label baseline
                // sits a full textHeight below so the text stays inside the bounds. Its value
                // comes from contentBounds[3].
                0 -> {
                    lineEnd = halfTextHeight
                    labelYOffset = textHeight
                    labelText = formatLabel(contentBounds[3], entry.startBaseline)
                }

                // Bottom row: the tick's inner end rises by halfTextHeight, and the label baseline
                // rests on the line. Its value comes from contentBounds[1].
                lineCount - 1 -> {
                    lineEnd = -halfTextHeight
                    labelYOffset = 0f
                    labelText = formatLabel(contentBounds[1], entry.endBaseline)
                }

                else -> {
                    lineEnd = 0f
                    labelYOffset = halfTextHeight
                    labelText = formatLabel(pointBuffer[1], null)
                }
            }

            if (linesOnly) {
                when (style.lineStyle) {
                    LineStyle.SCALE_OUTSIDE,
                    LineStyle.SCALE_INSIDE -> {
                        lineBuffer[1] = baseY
                        // The inner end of each tick is offset by lineEnd, so edge rows draw ticks
                        // slanting toward their text while interior rows stay flat.
                        lineBuffer[3] = baseY + lineEnd
                        lineBuffer[5] = baseY
                        lineBuffer[7] = baseY + lineEnd
                        lineBuffer[0] = entry.bounds.left
                        lineBuffer[2] = lineBuffer[0] + lineInset
                        lineBuffer[4] = entry.bounds.right
                        lineBuffer[6] = lineBuffer[4] - lineInset
                        canvas.drawLines(lineBuffer, linePaint)
                    }

                    LineStyle.DOTTED,
                    LineStyle.SOLID -> {
                        lineBuffer[1] = baseY
                        lineBuffer[3] = baseY
                        lineBuffer[5] = baseY
                        lineBuffer[7] = baseY
                        lineBuffer[0] = entry.bounds.left
                        lineBuffer[2] = entry.bounds.right
                        lineBuffer[4] = 0f
                        lineBuffer[6] = 0f
                        canvas.drawLines(lineBuffer, linePaint)
                    }

                    else -> {
                    }
                }
            } else {
                val formatted = NumberStrings.fitText(labelText, baseValue, labelPaint)

                // Same flag rules as the check-point rows, except the default offset is the
                // per-row labelYOffset.
                when {
                    (style.labelFlags and 0x10) != 0 -> {
                        labelPositionBuffer[1] = baseY + textHeight +
                                halfLineWidth + style.labelOffsetY
                        labelPositionBuffer[3] = labelPositionBuffer[1]
                    }

                    (style.labelFlags and 0x4) != 0 -> {
                        labelPositionBuffer[1] = baseY -
                                halfLineWidth - style.labelOffsetY
                        labelPositionBuffer[3] = labelPositionBuffer[1]
                    }

                    else -> {
                        labelPositionBuffer[1] = baseY +
                                labelYOffset + style.labelOffsetY
                        labelPositionBuffer[3] = labelPositionBuffer[1]
                    }
                }

                when {
                    (style.labelFlags and 0x80) != 0 -> {
                        labelPositionBuffer[0] =
                            entry.bounds.left + style.labelOffsetX + lineInset
                        labelPositionBuffer[2] =
                            entry.bounds.right - style.labelOffsetX - lineInset
                        canvas.drawText(
                            formatted,
                            labelPositionBuffer[0],
                            labelPositionBuffer[1],
                            labelPaint
                        )
                        canvas.drawText(
                            formatted,
                            labelPositionBuffer[2] - 24,
                            labelPositionBuffer[3],
                            rightLabelPaint
                        )
                    }

                    (style.labelFlags and 0x8) != 0 -> {
                        labelPositionBuffer[2] =
                            entry.bounds.right - style.labelOffsetX - lineInset
                        canvas.drawText(
                            formatted,
                            labelPositionBuffer[2] - 24,
                            labelPositionBuffer[3],
                            rightLabelPaint
                        )
                    }

                    else -> {
                        labelPositionBuffer[0] =
                            entry.bounds.left + style.labelOffsetX + lineInset
                        canvas.drawText(
                            formatted,
                            labelPositionBuffer[0],
                            labelPositionBuffer[1],
                            labelPaint
                        )
                    }
                }
            }
        }
    }

    /**
     * In secondary mode, the first drawn row moves 14 px up and the last drawn row 14 px down; the
     * indices are recomputed from the config here, not taken from startIndex and endIndex. With
     * lineCount 5 and no edge labels, row 1 shifts by -14 and row 3 by +14.
     */
    private fun computeLabelOffset(index: Int): Float {
        var offset = 0f
        if (isSecondary) {
            if (index == computeStartOffset()) {
                offset = -14f
            } else if (index == computeEndIndex() - 1) {
                offset = 14f
            }
        }
        return offset
    }

    override fun onPositionChanged(position: Double) {
        // Only stored; the next label pass uses it.
        baseValue = position
    }

    override fun drawLines(
        canvas: Canvas,
        yAxisSize: Int,
        xAxisSize: Int,
        contentBounds: FloatArray,
    ) {
        drawAxis(canvas, contentBounds, linesOnly = true)
    }

    override fun drawLabels(
        canvas: Canvas,
        yAxisSize: Int,
        xAxisSize: Int,
        contentBounds: FloatArray,
    ) {
        drawAxis(canvas, contentBounds, linesOnly = false)
    }

    override fun isEnabled(): Boolean = true

    /**
     * Paints, text bounds, row range and stroke style all come from the new config here, so a
     * config change shows only after this call. Inside the let, entry is the config, not the
     * inherited entry the draw methods use.
     */
    override fun onUpdate(renderer: AbstractChartRenderer?, config: ChartEntry?) {
        super.onUpdate(renderer, config)
        renderer?.config?.let { entry ->
            labelPaint.apply {
                typeface = TypefaceHolder.primaryTypeface
                textSize = entry.textSize
                color = entry.textColor
            }
            rightLabelPaint.apply {
                typeface = TypefaceHolder.primaryTypeface
                textSize = entry.textSize
                color = entry.textColor
                textAlign = Paint.Align.RIGHT
            }
            linePaint.apply {
                style = Paint.Style.STROKE
                strokeWidth = entry.lineWidth
                color = entry.lineColor
            }
            // These measured bounds set textHeight while drawing and the padding in computeExtent.
            ChartUtils.getTextBounds(labelPaint, bounds)

            startIndex = computeStartOffset()
            endIndex = computeEndIndex()
            halfLineWidth = entry.lineWidth / 2f

            when (entry.lineStyle) {
                LineStyle.SOLID -> {
                    lineInset = 0f
                    linePaint.pathEffect = null
                }

                LineStyle.DOTTED -> {
                    lineInset = 0f
                    // Dashes of 7 on and 5 off, starting at phase 0.
                    linePaint.pathEffect = DashPathEffect(floatArrayOf(7f, 5f), 0f)
                }

                LineStyle.SCALE_INSIDE,
                LineStyle.SCALE_OUTSIDE -> {
                    // Scale styles use the configured tick length both for the ticks and as the
                    // label inset.
                    lineInset = entry.tickLength
                    linePaint.pathEffect = null
                }

                else -> lineInset = 0f
            }
        }
    }

    /**
     * Space is reserved only for an edge label drawn on the outer side of its row: a shown start
     * label placed above (0x4) sets index 1, and a shown end label placed below (0x10) sets index
     * 3. Other slots of extentBuffer are not written here.
     */
    override fun computeExtent(width: Float, height: Float): FloatArray {
        // Without a config, a fresh zero array is returned instead of extentBuffer.
        val style = renderer.config ?: return FloatArray(4)
        // The text height comes from the bounds measured in onUpdate, so it is known before the
        // first draw. With textHeight 11.5 and labelOffsetY 3 the padding is ceil(17.5) = 18.
        val padding = kotlin.math.ceil((bounds.height() + style.labelOffsetY * 2).toDouble()).toFloat()
        val startOuter = isSecondary && style.showStartLabel
        val endOuter = isSecondary && style.showEndLabel

        if (startOuter && (style.labelFlags and 0x4) != 0) {
            extentBuffer[1] = padding
        }

        if (endOuter && (style.labelFlags and 0x10) != 0) {
            extentBuffer[3] = padding
        }

        return extentBuffer
    }

    override fun reset() {
        super.reset()
        // Clears the reused coordinate buffers after the base reset; pointBuffer is left
        // unchanged.
        lineBuffer.fill(0f)
        labelPositionBuffer.fill(0f)
    }
}
