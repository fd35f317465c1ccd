// Stand-in for the K-line engine's renderer base class, not the engine's own class. A renderer
// draws one part of a module (ChartEntry). The render object (chartrender.AbstractChartRenderer)
// calls the engine-side entry points below; they hand on to the hooks the project's renderers
// override, under the names those renderers use.
package renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import chartrender.AbstractChartRenderer;
import module.ChartEntry;

public abstract class BaseChartRenderer<T extends AbstractChartRenderer> {
    protected T renderer;
    protected ChartEntry entry;
    /** The module's bounds (the same RectF, so it follows the layout). */
    protected RectF bounds = new RectF();
    protected final float[] extentBuffer = new float[4];
    protected final float[] extraBounds = new float[4];

    public ChartEntry getEntry() {
        return entry;
    }

    // ---- attaching to the render and the module ----

    /** Binds to the render and module, then runs every set-up hook. */
    @SuppressWarnings("unchecked")
    public void attach(AbstractChartRenderer renderer, ChartEntry entry) {
        bindFields(renderer, entry);
        initialize((T) renderer, entry);
        bind(renderer, entry);
        prepare(renderer, entry);
        onUpdate(renderer, entry);
    }

    @SuppressWarnings("unchecked")
    private void bindFields(AbstractChartRenderer renderer, ChartEntry entry) {
        this.renderer = (T) renderer;
        this.entry = entry;
        this.bounds = entry.getBounds();
    }

    public void initialize(T renderer, ChartEntry entry) {
        bindFields(renderer, entry);
    }

    public void bind(AbstractChartRenderer renderer, ChartEntry entry) {
        bindFields(renderer, entry);
    }

    public void prepare(AbstractChartRenderer renderer, ChartEntry entry) {
        bindFields(renderer, entry);
    }

    public void onUpdate(AbstractChartRenderer renderer, ChartEntry entry) {
        bindFields(renderer, entry);
    }

    // ---- entry points of the render object ----

    /** Once per frame before the items: paints and per-frame state. */
    public void prepareCanvas(Canvas canvas, int start, int end, float[] extremes) {
        setupPaints();
        initPaints();
        prepareLabels(canvas, start, end, extremes);
    }

    /** Once per item index of the frame. */
    public void drawItemAt(int start, int end, int index, float[] extremes) {
        int selected = renderer != null && renderer.isTouching() && renderer.getModel() != null
                ? renderer.getModel().getCurrentIndex() : -1;
        computePoints(selected, start, index, extremes);
        prepare(selected, start, index, extremes);
    }

    public void drawMainLayer(Canvas canvas, int start, int end, float[] extremes) {
        draw(canvas, start, end, extremes);
        drawLines(canvas, start, end, extremes);
    }

    public void drawMainOverlay(Canvas canvas, int start, int end, float[] extremes) {
        drawLabels(canvas, start, end, extremes);
    }

    public void drawBeforeItems(Canvas canvas, int start, int end, float[] extremes) {
    }

    public void drawAfterItems(Canvas canvas, int start, int end, float[] extremes) {
    }

    public void drawOverlay(Canvas canvas) {
        draw(canvas);
        drawMarkers(canvas);
    }

    public boolean isVisible() {
        return isEnabled();
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isLoaded() {
        return renderer != null && renderer.getModel() != null && renderer.getModel().getCount() > 0;
    }

    // ---- hooks ----

    public void setupPaints() {
    }

    public void initPaints() {
    }

    public void prepareLabels(Canvas canvas, int start, int end, float[] extremes) {
    }

    public void computePoints(int selected, int start, int index, float[] extremes) {
    }

    public void prepare(int selected, int start, int index, float[] extremes) {
    }

    public void draw(Canvas canvas, int start, int end, float[] extremes) {
        drawContent(canvas, start, end, extremes);
    }

    public void drawContent(Canvas canvas, int start, int end, float[] extremes) {
    }

    public void drawLines(Canvas canvas, int start, int end, float[] extremes) {
    }

    public void drawLabels(Canvas canvas, int start, int end, float[] extremes) {
    }

    public void draw(Canvas canvas) {
    }

    public void drawMarkers(Canvas canvas) {
    }

    public boolean clipsToBounds() {
        return false;
    }

    /** Space this renderer needs around the module: left, top, right, bottom. */
    public float[] getPadding(float width, float height) {
        float[] extent = computeExtent(width, height);
        float[] extra = extendBounds(width, height);
        return new float[]{Math.max(extent[0], extra[0]), Math.max(extent[1], extra[1]),
                Math.max(extent[2], extra[2]), Math.max(extent[3], extra[3])};
    }

    public float[] computeExtent(float width, float height) {
        return extentBuffer;
    }

    public float[] extendBounds(float left, float top) {
        return extraBounds;
    }

    public void updateLayout() {
    }

    public void reset() {
    }
}
