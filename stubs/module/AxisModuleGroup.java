// Stand-in for the K-line engine's overlay module (crosshair, axis values), not the engine's own
// class: it spans the whole chart.
package module;

public class AxisModuleGroup extends ChartEntry {
    public AxisModuleGroup() {
        super(2, 0);
    }
}
