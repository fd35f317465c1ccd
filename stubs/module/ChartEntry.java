// Stand-in for the K-line engine's module (a pane of the chart), not the engine's own class: a
// group of renderers with its bounds, its data-to-view matrix, its padding and the items of the
// frame. group 0 is the main pane, 1 a sub pane, 2 a pane over the whole chart.
package module;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import chartrender.AbstractChartRenderer;
import model.Baseline;
import model.ChartItem;
import renderer.BaseChartRenderer;

public abstract class ChartEntry {
    private final int group;
    protected int index;
    private boolean enabled;
    private final RectF bounds = new RectF();
    private final Matrix matrix = new Matrix();
    private final float[] padding = new float[4];
    private float width;
    private float height;
    protected final List<BaseChartRenderer> renderers = new ArrayList<>();
    protected final List<Object> attachables = new ArrayList<>();
    protected final List<ChartItem> items = new ArrayList<>();
    private final Set<Integer> attachIndexSet = new HashSet<>();

    protected ChartEntry(int group, int index) {
        this.group = group;
        this.index = index;
    }

    public int getGroup() {
        return group;
    }

    /** The indicator type this module shows (1 for the candles). */
    public int getType() {
        return index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return enabled;
    }

    public boolean isVisible() {
        return enabled;
    }

    public void add(BaseChartRenderer renderer) {
        renderers.add(renderer);
    }

    public void addAttachable(Object attachable) {
        attachables.add(attachable);
    }

    public void removeByType(Class<?> type) {
        for (Iterator<BaseChartRenderer> it = renderers.iterator(); it.hasNext(); ) {
            if (type.isInstance(it.next())) {
                it.remove();
            }
        }
    }

    public List<BaseChartRenderer> getRenderers() {
        return renderers;
    }

    public void setAttachIndexSet(Set<Integer> set) {
        attachIndexSet.clear();
        attachIndexSet.addAll(set);
    }

    /** The indicator types attached to this module, ascending. */
    public List<Integer> getIndicators() {
        List<Integer> list = new ArrayList<>(attachIndexSet);
        Collections.sort(list);
        return list;
    }

    /** Whether a renderer of indicator type draws in this module. */
    public boolean matchesGroup(int type) {
        return type == index || attachIndexSet.contains(type);
    }

    /** Binds every renderer to the render object. */
    public void attach(AbstractChartRenderer render) {
        for (BaseChartRenderer renderer : renderers) {
            renderer.attach(render, this);
        }
    }

    public void updateRender(AbstractChartRenderer render) {
        attach(render);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setBounds(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
        refresh();
    }

    public RectF getBounds() {
        return bounds;
    }

    public RectF getContentRect() {
        return bounds;
    }

    public RectF getViewRect() {
        return bounds;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** Largest space any renderer asks for around the module. */
    public float[] getPadding() {
        padding[0] = padding[1] = padding[2] = padding[3] = 0;
        for (BaseChartRenderer renderer : renderers) {
            float[] p = renderer.getPadding(width, height);
            for (int i = 0; i < 4; i++) {
                padding[i] = Math.max(padding[i], p[i]);
            }
        }
        return padding;
    }

    public float[] getLabelInsets() {
        return getPadding();
    }

    public float getMarginX() {
        return 0;
    }

    public float getMarginY() {
        return 0;
    }

    /** The module's indicator type when the point is inside it, else 0. */
    public int hit(float x, float y) {
        return enabled && bounds.contains(x, y) ? index : 0;
    }

    public void refresh() {
        for (BaseChartRenderer renderer : renderers) {
            if (renderer.getEntry() != null) {
                renderer.updateLayout();
            }
        }
    }

    public void update() {
    }

    public void resetItems() {
        items.clear();
        for (BaseChartRenderer renderer : renderers) {
            renderer.reset();
        }
    }

    public void addItem(ChartItem item) {
        items.add(item);
    }

    public List<ChartItem> getItems() {
        return items;
    }

    public Baseline getStartBaseline() {
        return null;
    }

    public Baseline getEndBaseline() {
        return null;
    }
}
