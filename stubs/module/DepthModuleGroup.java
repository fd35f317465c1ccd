// Stand-in for the K-line engine's depth-chart module, not the engine's own class: the main pane
// of a depth chart, with the labels of its two ends.
package module;

import model.Baseline;

public class DepthModuleGroup extends ChartEntry {
    private final Baseline start = new Baseline();
    private final Baseline end = new Baseline();

    public DepthModuleGroup() {
        super(0, 4);
        start.label = "";
        end.label = "";
    }

    @Override
    public Baseline getStartBaseline() {
        return start;
    }

    @Override
    public Baseline getEndBaseline() {
        return end;
    }
}
