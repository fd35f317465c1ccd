/*
 * Lays out chart entries kept in lists under integer group keys, maps data coordinates to view
 * coordinates, and drives drawing and touch selection. A point goes through an entry's own matrix,
 * then zoomMatrix for horizontal zoom and scroll, then offsetMatrix for placement in the view;
 * invertPoints undoes these steps in reverse order. refreshAll runs updateUnitScale, then
 * layoutLabels, which sets leadingItem, then scale limits and matrices once hasData holds. draw
 * then fills each active entry with the model range and draws it for each load state that
 * ChartDataUtils.forEachIndicator passes back. Subclasses supply computeItemBounds, onDrag and
 * isValidValue.
 */
package chartrender;

import A5.AbstractDataSeries;
import A5.BarChartData;

import app.chartutil.LayoutHelper;

import style.ChartStyle;

import renderer.BaseChartRenderer;
import renderer.BaseRenderer;

import model.ChartSeries;

import app.chart.ChartDataUtils;
import app.chart.ChartEventListener;
import app.chart.LoadState;
import app.chart.ValueCallback;
import app.chart.ValueListener;

import module.ChartEntry;

import provider.ChartDataProvider;
import provider.DataSource2;

import chart.marker.ScaleUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class AbstractChartRenderer {

    /**
     * Scratch copy of zoomMatrix's nine values, where index 2 is the x translation.
     * clampTranslateX and computeOffsetX read index 2 without refreshing it, so they rely on the
     * last getValues or setValues call.
     */
    final float[] matrixValues = new float[9];
    final RectF bounds;
    /**
     * Filled by computeItemBounds: updateItemMatrix treats [0] and [2] as the x extent and [1] and
     * [3] as the y extent, with [3] the top value. The same buffer is handed to every renderer
     * call.
     */
    final float[] rectBuffer = new float[4];
    final LayoutHelper layoutHelper;
    /**
     * Holds the horizontal zoom factor and the scroll translation. Its x translation is kept
     * between -scrollRange and maxOffset.
     */
    final Matrix zoomMatrix = new Matrix();
    /**
     * Moves mapped points to the leading item's left edge and the top of bounds.
     */
    final Matrix offsetMatrix = new Matrix();
    /**
     * Reused to hold each inverse in invertPoints.
     */
    final Matrix tempMatrix = new Matrix();
    /**
     * Reused by mapX so that mapping a point allocates nothing.
     */
    final float[] pointBuffer = new float[2];
    /**
     * Reused by updateZoomTo for the inverse-mapped focus point.
     */
    final float[] pointBuffer2 = new float[2];


    /**
     * Last touch position, clamped into the selected entry's bounds; resetTouch sets it to -1, -1.
     */
    final float[] touchPoint = new float[2];
    /**
     * Registry handed to layoutHelper.layoutEntries. onRendererChanged adds a listener only if it
     * is not already present, and onScaleChanged forwards the value to every listener in the order
     * they were added.
     */
    public final ChartEventListener frameCallbacks = new ChartEventListener() {
        final List<ValueListener> listeners = new ArrayList<>();

        @Override
        public void onScaleChanged(double value) {
            for (final ValueListener listener : listeners) {
                listener.onValueChanged(value);
            }
        }

        @Override
        public void onRendererChanged(final ValueListener listener) {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    };
    /**
     * unitScale and minWidth are set by updateUnitScale; contentWidth is set by updateScaleLimits.
     * All three are zeroed when the config is disabled.
     */
    public float unitScale;
    public float minWidth;
    public float contentWidth;
    final ChartStyle config;
    /**
     * Raw map from group key to a list of ChartEntry. Its insertion order fixes the order of
     * layout, drawing and hit testing. Key 2 holds label entries, group 0 supplies leadingItem,
     * and group 1 gets padded vertical bounds.
     */
    final LinkedHashMap itemsByType;
    /**
     * startIndex and endIndex form a half-open model index range; resetRange sets them to cover
     * the whole model.
     */
    int startIndex;
    int endIndex;
    String label;
    boolean touching = false;
    boolean dragging = false;
    /**
     * While true, clampTranslateX places the view from startOffset instead of from the current
     * translation.
     */
    boolean firstFrame = true;
    boolean fitEnabled = true; // 是否启用适应模式，true为启用（默认），false为禁用
    /**
     * maxOffset is the upper bound of the zoom x translation and -scrollRange is the lower bound.
     * offsetX is added on top of the offset that computeOffsetX derives.
     */
    float maxOffset = 0;
    float scrollRange = 0f;
    float startOffset = 0f;
    float startBase = 0f;
    float offsetX = 0f;
    ValueCallback listener;
    AbstractDataSeries model;
    ChartEntry leadingItem;
    ChartEntry selectedItem;

    /**
     * Starts with an empty group map; entries arrive through addItem.
     */
    AbstractChartRenderer(ChartStyle config, RectF bounds) {
        this.config = config;
        this.bounds = bounds;
        this.layoutHelper = new LayoutHelper();
        itemsByType = new LinkedHashMap();
        clearItems();
    }

    public float getScrollRange() {
        return scrollRange;
    }

    /**
     * The group key is ignored; each group gets its own fresh list.
     */
    private static List createList(final Integer group) {
        return new ArrayList();
    }

    private static boolean isEntryValid(final ChartSeries.ChartSeriesItem item) {
        return item != null && item.isValid();
    }

    /**
     * Unlike scrollBy, this shifts the zoom translation without clamping it or resetting offsetX.
     */
    public void translateXBy(final float origin) {
        zoomMatrix.getValues(matrixValues);
        matrixValues[2] -= origin;
        zoomMatrix.setValues(matrixValues);
    }

    public LinkedHashMap<Integer, List<ChartEntry>> getItemsByType() {
        return (LinkedHashMap<Integer, List<ChartEntry>>) itemsByType;
    }

    public void decrementOffsetX(final float actual) {
        offsetX -= actual;
    }

    public float getOffsetX() {
        return offsetX;
    }

    /**
     * Returns Unit so it can serve as a Kotlin Function1. Each active entry's matrix is rebuilt
     * before it is drawn, so data or bounds changes take effect on every pass.
     */
    private Unit drawVisibleItems(final Canvas canvas, final LoadState state) {
        for (final Map.Entry entry : (Set<Map.Entry>) itemsByType.entrySet()) {
            for (final ChartEntry item2 : (List<ChartEntry>) entry.getValue()) {
                if (!item2.isActive()) {
                    continue;
                }
                updateItemMatrix(item2);
                drawItem(canvas, item2, state);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Main layer first, then its overlay, both over the current index range.
     */
    private Unit drawDecorationMain(final Canvas canvas, final BaseChartRenderer renderer) {
        renderer.drawMainLayer(canvas, startIndex, endIndex, rectBuffer);
        renderer.drawMainOverlay(canvas, startIndex, endIndex, rectBuffer);
        return Unit.INSTANCE;
    }

    private Unit drawDecorationBefore(final Canvas canvas, final BaseChartRenderer renderer) {
        renderer.drawBeforeItems(canvas, startIndex, endIndex, rectBuffer);
        return Unit.INSTANCE;
    }

    private Unit drawDecorationAfter(final Canvas canvas, final BaseChartRenderer renderer) {
        renderer.drawAfterItems(canvas, startIndex, endIndex, rectBuffer);
        return Unit.INSTANCE;
    }

    /**
     * Zooms so that `start` items fill the bounds while keeping the data under focus x `old` in
     * place. Example: bounds left 0, width 100, start 50, old 40 gives clamp 40 and n = 40*50/100
     * = 20. If the inverse maps 40 to data x 70, then max = 50. With 200 items, count2 = 4, so
     * scrollRange = baseOffset + 300.
     */
    void updateZoomTo(final Matrix matrix, final RectF bounds, final float start, final float old, final float focusY) {
        final float clamp = Math.max(bounds.left, Math.min(old, bounds.right));
        final float n = (clamp - bounds.left) * start / bounds.width();
        final float[] values = pointBuffer2;
        values[0] = clamp;
        values[1] = 0f;
        invertPoints(matrix, values);
        final float actual = pointBuffer2[0];

        final float max;
        if (actual <= n) {
            max = 0;
        } else {
            max = Math.abs(actual - n);
        }

        // Zoom factor: the model count divided by the number of items that should be visible.
        final float count2 = model.getCount() / start;

        updateZoom(bounds, count2);

        zoomMatrix.getValues(matrixValues);
        matrixValues[0] = count2;
        updateZoom(bounds, count2);
        matrixValues[2] = computeOffsetX(matrix, bounds, start, max);
        zoomMatrix.setValues(matrixValues);
    }

    /**
     * Maps only an x value forward through matrix, zoom and offset; y is fixed at 0 and discarded.
     */
    public float mapX(final Matrix matrix, final float v) {
        final float[] pointBuffer = this.pointBuffer;
        pointBuffer[0] = v;
        pointBuffer[1] = 0f;
        mapPointsInternal(matrix, pointBuffer, false);
        return this.pointBuffer[0];
    }

    /**
     * Turns a data offset n into a zoom translation. When all items fit, the current translation
     * is kept. Otherwise n's share of the scrollable items scales the range beyond baseOffset,
     * minus how far data 0 already lies right of bounds.left. The result is clamped to
     * [-maxOffset, scrollRange], negated, and offsetX is added. Example: 200 items, count 50, n
     * 50, scrollRange 310, baseOffset 10, data 0 at the left edge: 300*50/150 = 100, giving -100 +
     * offsetX.
     */
    float computeOffsetX(
            final Matrix matrix,
            final RectF bounds,
            final float count,
            final float n
    ) {
        final float count2 = model.getCount();
        if (count2 <= count) {
            return matrixValues[2];
        }

        final float n2 = mapX(matrix, 0.0f) - bounds.left;
        return -Math.max(-maxOffset, Math.min(scrollRange, (scrollRange - config.baseOffset) *
                n / (count2 - count) - Math.max(n2, 0.0f))) + offsetX;
    }

    /**
     * Example: baseWidth 200, baseHeight 100, padding 10 gives unitScale 1 and minWidth 10 +
     * 2*2*10 = 50.
     */
    void updateUnitScale() {
        final ChartStyle config = this.config;
        final float baseWidth = config.baseWidth;
        final float baseHeight = config.baseHeight;
        unitScale = baseWidth / baseHeight / 2.0f;
        final float padding = config.padding;
        minWidth = padding + baseWidth / baseHeight * 2.0f * padding;
    }

    /**
     * Attaches each active entry to this renderer and sizes it; isLayoutValid calls this before
     * refreshLayout.
     */
    public void layoutItems(final float layoutWidth, final float layoutHeight) {
        for (final Map.Entry entry : (Set<Map.Entry>) itemsByType.entrySet()) {
            for (final ChartEntry item2 : (List<ChartEntry>) entry.getValue()) {
                if (!item2.isActive()) {
                    continue;
                }
                item2.attach(this);
                item2.setSize(layoutWidth, layoutHeight);
            }
        }
    }

    /**
     * 逆变换
     */
    public void invertPoints(final Matrix matrix, final float[] array) {
        // Inverts offset, then zoom, then the given matrix, which is the reverse of
        // mapPointsInternal. This turns view coordinates back into data coordinates.
        tempMatrix.reset();
        offsetMatrix.invert(tempMatrix);
        tempMatrix.mapPoints(array);
        zoomMatrix.invert(tempMatrix);
        tempMatrix.mapPoints(array);
        matrix.invert(tempMatrix);
        tempMatrix.mapPoints(array);
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * leadingItem exists only after layoutLabels has found an active group-0 entry, so this stays
     * false until layout has run.
     */
    public boolean hasData() {
        return leadingItem != null && !bounds.isEmpty() && model != null && model.getCount() > 0;
    }

    void refreshEntries() {
        for (final Map.Entry entry : (Set<Map.Entry>) itemsByType.entrySet()) {
            for (final ChartEntry item2 : (List<ChartEntry>) entry.getValue()) {
                if (item2.isActive()) {
                    item2.refresh();
                }
            }
        }
    }

    /**
     * Label entries (key 2) all share one origin: the bounds corner shifted by
     * layoutHelper.maxPadding. That shifted origin also becomes the start for the other entries.
     * These are stacked top to bottom in map order and moved right by the largest left padding
     * ([0]) among them. Each entry's top adds its top padding ([1]), and the next starts at its
     * bottom plus bottom padding ([3]) plus verticalGap. Example: origin 0,0, paddings 8/4/2,
     * height 100, gap 5: x 8, y 4..104, next from 111 plus its padding.
     */
    void layoutLabels() {
        float n = bounds.left;
        float n2 = bounds.top;
        final List list = (List) itemsByType.get(2);
        float n3 = 0.0f;
        if (list != null) {
            final float[] maxPadding = layoutHelper.maxPadding(list);
            final float n4 = n + maxPadding[0];
            final float n5 = n2 + maxPadding[1];
            n = n4;
            n2 = n5;

            for (ChartEntry labelItem :
                    (List<ChartEntry>) list) {
                if (!labelItem.isActive()) {
                    continue;
                }
                labelItem.setBounds(n, n2, labelItem.getWidth() + n, labelItem.getHeight() + n2);
            }
        }

        for (final Map.Entry entry : (Set<Map.Entry>) itemsByType.entrySet()) {
            if ((int) entry.getKey() == 2) {
                continue;
            }
            for (final ChartEntry item2 : (List<ChartEntry>) entry.getValue()) {
                if (!item2.isActive()) {
                    continue;
                }
                n3 = Math.max(n3, item2.getPadding()[0]);
            }
        }

        n += n3;
        for (final Map.Entry entry2 : (Set<Map.Entry>) itemsByType.entrySet()) {
            if ((int) entry2.getKey() == 2) {
                continue;
            }

            for (final ChartEntry item3 : (List<ChartEntry>) entry2.getValue()) {
                if (!item3.isActive()) {
                    continue;
                }

                if (item3.getGroup() == 0) {
                    // The last active group-0 entry in order wins. leadingItem is only assigned
                    // here, never cleared.
                    leadingItem = item3;
                }

                final float[] padding = item3.getPadding();
                final float n7 = n2 + padding[1];
                item3.setBounds(n, n7, item3.getWidth() + n, item3.getHeight() + n7);
                n2 = item3.getBounds().bottom + padding[3] + config.verticalGap;
            }
        }
    }

    public void mapPoints(final Matrix matrix, final float[] array) {
        mapPointsInternal(matrix, array, false);
    }

    /**
     * 正向映射
     */
    public void mapPointsInternal(final Matrix matrix, final float[] array, final boolean b) {
        // Applies the entry matrix first. Passing b = true skips zoom and offset, leaving the
        // point in the entry's unscrolled space.
        matrix.mapPoints(array);

        if (!b) {
            zoomMatrix.mapPoints(array);
            offsetMatrix.mapPoints(array);
        }
    }

    public void refreshLayout() {
        // The bounds height is reported through listener after every layout pass.
        layoutHelper.layoutEntries(config, bounds, itemsByType, fitEnabled, frameCallbacks);
        notifyListener(bounds.height());
    }

    public int computeRequiredHeight() {
        return layoutHelper.totalHeight(config, itemsByType);
    }

    public void updateAllItems() {
        for (final Map.Entry entry : (Set<Map.Entry>) itemsByType.entrySet()) {
            for (final ChartEntry item2 : (List<ChartEntry>) entry.getValue()) {
                item2.update();
            }
        }
    }

    public void resetTouch() {
        // Clears both gesture flags and marks the touch point as unset with -1.
        touching = false;
        final float[] touchPoint = this.touchPoint;
        touchPoint[0] = -1.0f;
        touchPoint[1] = -1.0f;
        dragging = false;
    }

    /**
     * Returns the first nonzero hit code in map order. Inactive entries are tested too; 0 means
     * nothing was hit.
     */
    public int hitTest(final float n, final float n2) {
        for (final Map.Entry entry : (Set<Map.Entry>) itemsByType.entrySet()) {
            for (final ChartEntry item2 : (List<ChartEntry>) entry.getValue()) {
                final int hit = item2.hit(n, n2);
                if (hit == 0) {
                    continue;
                }
                return hit;
            }
        }
        return 0;
    }

    public abstract void onDrag(float before, float after);

    public void prepareRender() {
        // Same scale and matrix steps as refreshAll, without layout or entry refresh.
        if (!hasData()) {
            return;
        }

        updateScaleLimits();

        updateMatrices();
    }

    public void notifyListener(final double n) {
        if (listener != null) {
            listener.onValue(n);
        }
    }


    /**
     * Dereferences model, so setModel must come first. selectItemAt must leave a selected entry,
     * because the touch is clamped into its bounds. Example: bounds x 0..100, touch x 120 gives
     * 100.
     */
    public void startTouch(final float n, final float n2) {
        if (model.getCount() == 0) {
            return;
        }
        selectItemAt(n, n2);
        final RectF bounds = selectedItem.getBounds();
        final float max = Math.max(n, bounds.left);
        final float max2 = Math.max(n2, bounds.top);
        final float[] touchPoint = this.touchPoint;
        touchPoint[0] = Math.min(max, bounds.right);
        touchPoint[1] = Math.min(max2, bounds.bottom);
        touching = true;
        dragging = false;
    }

    public abstract boolean isValidValue(float value);

    public boolean isLayoutValid() {
        // With no model there is nothing to measure, so the layout is accepted as it is.
        if (model == null) {
            return true;
        }

        final float width = bounds.width();
        final float height = bounds.height();
        // Resizes and lays out again as a side effect, even when the answer is already known from
        // fitEnabled.
        layoutItems(width, height);
        refreshLayout();

        if (fitEnabled) {
            return true;
        }

        // Without fit mode, the layout is valid only when the view height truncated to an int
        // equals the height the entries need.
        int computeRequiredHeight = computeRequiredHeight();
        if (this instanceof ChartView2)
            Log.d("AbsRender", "计算高度：" + computeRequiredHeight + "    view高度：" + (int) height);
        return !(((int) height) != computeRequiredHeight);
    }

    public void refreshAll() {
        // Order matters: layoutLabels must set leadingItem before hasData can pass and before the
        // matrices read its bounds.
        updateUnitScale();
        layoutLabels();

        if (hasData()) {
            updateScaleLimits();
            updateMatrices();
            refreshEntries();
        }
    }

    /**
     * Creates the group's list on first use. The same entry can be added twice and would then be
     * drawn twice.
     */
    public void addItem(final ChartEntry value) {
        ((List) itemsByType.computeIfAbsent(value.getGroup(), (Function<? super Integer, ? extends List>) group -> createList((Integer) group))).add(value);
    }

    /**
     * Resets the matrix before translating, so any earlier transform is discarded.
     */
    void setTranslate(final Matrix matrix, final float before, final float after) {
        matrix.reset();
        matrix.postTranslate(before, after);
    }

    public void setListener(final ValueCallback listener) {
        this.listener = listener;
    }

    void setScale(final Matrix matrix, final float before, final float after) {
        matrix.reset();
        matrix.postScale(before, after);
    }

    public boolean isNonZero(final float n) {
        return 0.0f != n;
    }

    /**
     * n is the scrollRange from before the latest updateZoom. On the first frame, the translation
     * is startOffset + startBase - scrollRange when startOffset is positive, else -scrollRange.
     * Later, a view pinned at or past the old end stays pinned at -scrollRange. Otherwise the
     * translation moves by the range change, keeping its distance from the end. Example: old range
     * 300, new 400, translation -100 gives -200. The result is clamped to [-scrollRange,
     * maxOffset].
     */
    void clampTranslateX(final Matrix matrix, final float n) {
        final float n2 = -scrollRange;
        float n3;
        if (firstFrame) {
            firstFrame = false;
            n3 = startOffset;
            if (n3 > 0.0f) {
                n3 += startBase - scrollRange;
            } else {
                n3 = -scrollRange;
            }
        } else if (matrixValues[2] <= -n) {
            n3 = -scrollRange;
        } else {
            n3 = matrixValues[2] - (scrollRange - n);
        }

        final float max = Math.max(n2, n3);
        matrixValues[2] = Math.min(maxOffset, max);
        // Posts onto the matrix that setScale has just reset, so the scale is applied before the
        // translation.
        matrix.postTranslate(matrixValues[2], 0.0f);
    }

    public boolean isEnabled() {
        return config.enabled;
    }

    /**
     * Builds the entry's data-to-view matrix with y flipped. Infinite spans leave the old matrix
     * untouched. Example: itemTop 10, plot height 100, y from 0 to 50: yScale 2 and yOffset 10 +
     * 100 = 110. So y 50 maps to 10 and y 0 maps to 110.
     */
    void updateItemMatrix(final ChartEntry chartEntry) {
        final RectF bounds = chartEntry.getBounds();
        final Matrix matrix = chartEntry.getMatrix();
        computeItemBounds(rectBuffer, chartEntry);

        final float dataWidth = rectBuffer[2] - rectBuffer[0];
        final float dataHeight = rectBuffer[3] - rectBuffer[1];
        if (Float.isInfinite(dataHeight)) {
            return;
        }

        if (Float.isInfinite(dataWidth)) {
            return;
        }

        final float top = bounds.top;
        final float height = bounds.height();

        float itemTop;
        float itemHeight;
        if (chartEntry.getGroup() == 1) {
            final float[] padding = chartEntry.getPadding();
            itemTop = top + padding[1];
            itemHeight = height - (padding[1] + padding[3]);
        } else if (chartEntry.getGroup() == 0) {
            // Group-0 entries reserve legend rows at their top, and the plot starts below them.
            final float legendHeight = computeLegendHeight(
                    chartEntry
            );
            if (legendHeight > 0.0f) {
                itemHeight = height - legendHeight;
                itemTop = top + legendHeight;
            } else {
                itemHeight = height;
                itemTop = top;
            }
        } else {
            itemTop = top;
            itemHeight = height;
        }

        // When the x span is zero, the model count is used as the span instead.
        final float xScale = (bounds.width() - chartEntry.getMarginX()) / ((dataWidth == 0.0f) ? model.getCount() : dataWidth);
        final float plotHeight = itemHeight - chartEntry.getMarginY();
        final float yScale = plotHeight / dataHeight;
        final float yOffset = itemTop + rectBuffer[3] / dataHeight * plotHeight;
        matrix.reset();
        matrix.postScale(xScale, -yScale);
        matrix.postTranslate(-rectBuffer[0] * xScale, yOffset);
    }

    /**
     * Counts legend rows for series n when n2 pixels are taken at the left. It gives 1 when there
     * is no provider or series and 0 when no item is valid. Without room, it assumes three items
     * per row. Otherwise the first row holds what fits after the series name, and later rows hold
     * full width divided by cell width. Example: width 300, cell 100, name 80, 7 items: first row
     * 2, then 3 per row, so 1 + ceil(5/3) = 3.
     */
    public int computeLegendRows(final int n, final float n2) {
        if (model == null) {
            return 1;
        }

        final DataSource2 dataSource2 = model.getDataSource();
        if (!(dataSource2 instanceof ChartDataProvider)) {
            return 1;
        }

        final ChartSeries series = ((ChartDataProvider) dataSource2).getSeries(n);
        if (series == null || series.items == null) {
            return 1;
        }

        final long count = (long) Arrays.stream(
                series.items
        ).filter(AbstractChartRenderer::isEntryValid).count();

        if (count == 0L) {
            return 0;
        }

        final float n3 = bounds.width() - Math.max(0.0f, n2) - config.labelPadding * 2.0f;
        if (n3 <= 0.0f) {
            return Math.max(1, (int) Math.ceil(count / 3.0));
        }

        final TextPaint textPaint = new TextPaint(1);
        textPaint.setTextSize(config.labelTextSize);

        // Cell width comes from a fixed sample string plus labelSpacing, so rows do not depend on
        // actual values.
        final float n4 = textPaint.measureText("XX00:000,000.00") + config.labelSpacing;
        if (n4 <= 0.0f) {
            return Math.max(1, (int) Math.ceil(count / 3.0));
        }
        int max = Math.max(1, (int) Math.floor((n3 -
                (textPaint.measureText(series.getName() == null ? "" : series.getName())
                        + config.labelSpacing)) / n4));

        int max2 = Math.max(1, (int) Math.floor(n3 / n4));
        final long n5 = count - max;
        if (n5 <= 0L) {
            return 1;
        }

        return (int) Math.ceil(n5 / (double) max2) + 1;
    }

    /**
     * Renderers of type BaseRenderer draw only for entries matching their group; any other visible
     * renderer always draws.
     */
    boolean shouldDraw(final BaseChartRenderer baseChartRenderer, final ChartEntry chartEntry) {
        if (!baseChartRenderer.isVisible()) {
            return false;
        }
        if (baseChartRenderer instanceof BaseRenderer) {
            return (chartEntry).matchesGroup(((BaseRenderer) baseChartRenderer).getGroup());
        }
        return true;
    }

    public void draw(final Canvas canvas) {
        // resetRange must run before prepareItems so that the entries receive the whole model.
        if (!hasData()) {
            return;
        }

        resetRange();
        prepareItems();
        ChartDataUtils.forEachIndicator((Function1<LoadState, Unit>) state -> AbstractChartRenderer.this.drawVisibleItems(
                canvas, state));
    }

    /**
     * For the Empty state, each drawable renderer prepares the canvas and draws every index, then
     * its main layers via runWhenLoaded. For Loading, only placeholder renderers draw their
     * after-items layer. Any other state hands the before-items and after-items callbacks to
     * runWhenLoadedOr. Failed additionally draws each renderer's overlay.
     */
    void drawItem(final Canvas canvas, final ChartEntry chartEntry, final LoadState loadState) {
        if (loadState == LoadState.Empty.INSTANCE) {
            for (final BaseChartRenderer next : chartEntry.getRenderers()) {
                if (shouldDraw(next, chartEntry)) {
                    next.prepareCanvas(canvas, startIndex, endIndex, rectBuffer);
                    for (int i = startIndex; i < endIndex; ++i) {
                        next.drawItemAt(startIndex, endIndex, i, rectBuffer);
                    }
                }
            }
        }

        if (loadState == LoadState.Empty.INSTANCE) {
            for (final BaseChartRenderer baseChartRenderer : chartEntry.getRenderers()) {
                if (shouldDraw(baseChartRenderer, chartEntry)) {
                    ChartDataUtils.runWhenLoaded(baseChartRenderer, chartRenderer -> AbstractChartRenderer.this.drawDecorationMain(canvas, (BaseChartRenderer) chartRenderer));
                }
            }
        } else if (loadState == LoadState.Loading.INSTANCE) {
            for (final BaseChartRenderer baseChartRenderer2 : chartEntry.getRenderers()) {
                if (shouldDraw(baseChartRenderer2, chartEntry)) {
                    if (ChartDataUtils.isPlaceholder(baseChartRenderer2)) {
                        baseChartRenderer2.drawAfterItems(
                                canvas, startIndex, endIndex, rectBuffer
                        );
                    }
                }
            }
        } else {
            for (final BaseChartRenderer baseChartRenderer3 : chartEntry.getRenderers()) {
                if (shouldDraw(baseChartRenderer3, chartEntry)) {
                    ChartDataUtils.runWhenLoadedOr(baseChartRenderer3, chartRenderer -> AbstractChartRenderer.this.drawDecorationBefore(canvas, (BaseChartRenderer) chartRenderer), chartRenderer2 -> AbstractChartRenderer.this.drawDecorationAfter(canvas, (BaseChartRenderer) chartRenderer2));
                }
            }
        }

        if (loadState == LoadState.Failed.INSTANCE) {
            final Iterator<BaseChartRenderer> iterator5 = chartEntry.getRenderers().iterator();
            while (iterator5.hasNext()) {
                final BaseChartRenderer baseChartRenderer4 = iterator5.next();
                if (shouldDraw(baseChartRenderer4, chartEntry)) {
                    baseChartRenderer4.drawOverlay(canvas);
                }
            }
        }
    }

    /**
     * Each active entry is cleared and refilled with the model items in [startIndex, endIndex).
     * The model is then told the same range.
     */
    void prepareItems() {
        for (final Map.Entry entry : (Set<Map.Entry>) itemsByType.entrySet()) {
            for (final ChartEntry item2 : (List<ChartEntry>) entry.getValue()) {
                if (item2.isActive()) {
                    item2.resetItems();
                    for (int i = startIndex; i < endIndex; ++i) {
                        item2.addItem(model.getItem(i));
                    }
                }
            }
        }
        model.updateVisibleRange(startIndex, endIndex);
    }

    public void resetState() {
        // With firstFrame set and startOffset 0, the next clampTranslateX pins the view to
        // -scrollRange.
        firstFrame = true;
        startOffset = (startBase = 0.0f);
        setOffsetX(0.0f);
        setTranslateX(0.0f);
    }

    /**
     * Example: baseOffset 10, width 100, zoom 4 gives 10 + 300 = 310. A zoom of 1 or less leaves
     * only baseOffset to scroll.
     */
    public void updateZoom(final RectF rectF, final float n) {
        this.maxOffset = this.config.offsetLimit;

        if (n > 1.0f) {
            this.scrollRange = this.config.baseOffset + rectF.width() * (n - 1.0f);
        } else {
            this.scrollRange = this.config.baseOffset;
        }
    }

    public void clearItems() {
        itemsByType.clear();
    }

    void resetRange() {
        endIndex = (startIndex = 0) + getModel().getCount();
    }


    /**
     * Maps a view y coordinate into the leading item's value space, undoing the display scale.
     */
    public float mapY(final float value) {
        // The value is clamped into the leading item's bounds, and the ScaleUtils display scale is
        // undone about the bounds centre. Example: centre 100, scale 2, value 180 gives 140. The
        // point is then inverted through the leading matrix, zoom and offset. Returns NaN when
        // there is no data.
        if (hasData()) {
            final ChartEntry leadingItem = this.leadingItem;
            if (leadingItem != null) {
                final RectF bounds = leadingItem.getBounds();
                float clamped = Math.max(bounds.top, Math.min(value, bounds.bottom));
                final float scale = ScaleUtils.getScale(getContext());
                if (Math.abs(scale - 1.0f) > 0.001f) {
                    final float centerY = bounds.centerY();
                    clamped = (clamped - centerY) / scale + centerY;
                }
                final float[] point = {0.0f, clamped};
                invertPoints(this.leadingItem.getMatrix(), point);
                return point[1];
            }
        }
        return Float.NaN;
    }

    public void selectItemAt(final float n, final float n2) {
        // A touch inside the current selection keeps it. Otherwise the first active non-label
        // entry containing the point is chosen, and if none does, the old selection or else
        // leadingItem remains.
        if (selectedItem == null || !selectedItem.getBounds().contains(n, n2)) {
            for (final Map.Entry entry : (Set<Map.Entry>) itemsByType.entrySet()) {
                if ((int) entry.getKey() == 2) {
                    continue;
                }
                for (final ChartEntry item2 : (List<ChartEntry>) entry.getValue()) {
                    if (!item2.isActive() || !item2.getBounds().contains(n, n2)) {
                        continue;
                    }
                    selectedItem = item2;
                    return;
                }
            }

            selectedItem = (selectedItem == null ? leadingItem : selectedItem);
        }
    }

    public AbstractDataSeries getModel() {
        return model;
    }

    /**
     * config.itemWidth acts as the visible item count, so count is the zoom factor. Example: 200
     * items with itemWidth 50 gives zoom 4. The leading matrix spreads all items over its width,
     * here 0.5 px per index for width 100. The old scrollRange is captured before updateZoom so
     * the translation can follow the change.
     */
    void updateMatrices() {
        final float scrollRange = this.scrollRange;
        final float count = model.getCount() / config.itemWidth;
        final float n2 = leadingItem.getBounds().width() / model.getCount();

        updateZoom(leadingItem.getBounds(), count);
        setScale(zoomMatrix, count, 1.0f);
        setScale(leadingItem.getMatrix(), n2, 1.0f);
        setTranslate(offsetMatrix, leadingItem.getBounds().left, bounds.top);
        clampTranslateX(zoomMatrix, scrollRange);
    }

    public ChartStyle getConfig() {
        return config;
    }

    /**
     * When enabled, contentWidth is baseHeight times the scale factor, floored at minWidth.
     * Hitting the floor also rescales the config and records that scale as minScale. itemWidth
     * becomes leading width divided by contentWidth. Example: width 300, contentWidth 6 gives 50.
     * When disabled, itemWidth is the model count, so zoom is 1.
     */
    void updateScaleLimits() {
        if (isEnabled()) {
            contentWidth = config.baseHeight * config.getScaleFactor();
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
                final float n = minWidth / config.baseHeight;
                config.applyScale(n);
                config.minScale = n;
            }

            config.itemWidth = leadingItem.getBounds().width() / contentWidth;
        } else {
            unitScale = 0.0f;
            contentWidth = 0.0f;
            minWidth = 0.0f;
            config.itemWidth = model.getCount();
        }
    }

    public Context getContext() {
        if (config != null) {
            return config.context;
        }
        return null;
    }

    /**
     * Clears offsetX, then shifts and clamps the translation. Example: translation -50, origin 30,
     * scrollRange 60: -80 clamps to -60.
     */
    public void scrollBy(final float origin) {
        offsetX = 0f;
        zoomMatrix.getValues(matrixValues);
        final float[] pointBuffer = matrixValues;
        final int n = 2;
        final float n2 = pointBuffer[2] - origin;
        pointBuffer[2] = n2;
        if (n2 > maxOffset) {
            matrixValues[n] = maxOffset;
        } else {
            matrixValues[n] = Math.max(matrixValues[n], -scrollRange);
        }
        zoomMatrix.setValues(matrixValues);
    }

    public float getTranslateX() {
        zoomMatrix.getValues(matrixValues);
        return matrixValues[2];
    }

    public void setModel(final AbstractDataSeries model) {
        this.model = model;
    }

    public ChartEntry getSelectedItem() {
        return selectedItem;
    }

    public void setTranslateX(final float n) {
        // Any positive input is negated, so the translation is never positive. The other eight
        // values come from the last use of matrixValues.
        matrixValues[2] = ((n > 0.0f) ? (-n) : n);
        zoomMatrix.setValues(matrixValues);
    }

    public float[] getTouchPoint() {
        return touchPoint;
    }

    public void setDragging(final boolean dragging) {
        this.dragging = dragging;
    }

    /**
     * Sums rows over the model's head items, counting at least one row each. Each row is
     * labelTextSize plus labelGap high. Example: rows 1 and 3, text 12, gap 4 gives 64. A
     * BarChartData left offset narrows the legend width.
     */
    float computeLegendHeight(final ChartEntry chartEntry) {
        if (model == null) {
            return 0.0f;
        }

        final List headItems = model.getHeadItems();
        if (headItems == null || headItems.isEmpty()) {
            return 0.0f;
        }

        final ChartStyle config = this.config;
        final float n = config.labelTextSize + config.labelGap;
        int n2 = 0;
        float leftOffset = 0.0f;
        if (model instanceof BarChartData) {
            leftOffset = (float) ((BarChartData) model).getLeftOffset();
        }

        for (final Integer n3 : (List<Integer>) headItems) {
            n2 += Math.max(1, computeLegendRows(n3, leftOffset));
        }

        return n2 * n;
    }

    public void setScrollRange(final float scrollRange) {
        this.scrollRange = scrollRange;
    }

    public float[] getYBounds() {
        // The data values at the leading item's top and bottom edges, or two NaNs when there is no
        // data.
        if (hasData() && leadingItem != null) {
            final RectF bounds = leadingItem.getBounds();
            return new float[]{mapY(bounds.top), mapY(bounds.bottom)};
        }
        return new float[]{Float.NaN, Float.NaN};
    }

    public void setOffsetX(final float offsetX) {
        this.offsetX = offsetX;
    }

    public void setFitEnabled(final boolean fitEnabled) {
        this.fitEnabled = fitEnabled;
    }

    public ChartEntry getLeadingItem() {
        return leadingItem;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * Must write the entry's x and y data extents into the array, in the order updateItemMatrix
     * reads them.
     */
    abstract void computeItemBounds(float[] floatArray1, ChartEntry chartEntry);
}
