// Stand-in for the K-line engine's indicator renderer base class, not the engine's own class: a
// renderer of one indicator type; the module draws it only when that type is attached to it.
package renderer;

import chartrender.AbstractChartRenderer;

public abstract class BaseRenderer<T extends AbstractChartRenderer> extends BaseChartRenderer<T> {
    protected final int type;

    public BaseRenderer(int type) {
        this.type = type;
    }

    public int getGroup() {
        return type;
    }
}
