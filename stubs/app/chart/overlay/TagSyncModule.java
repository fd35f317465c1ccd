// Stand-in for the K-line engine's tag synchronisation layer, not the engine's own class: it
// keeps the chart's tag and layer number and draws nothing.
package app.chart.overlay;

import chartrender.AbstractChartRenderer;
import renderer.BaseChartRenderer;

public class TagSyncModule extends BaseChartRenderer<AbstractChartRenderer> {
    private final int layer;
    private final String tag;

    public TagSyncModule(int layer, String tag) {
        this.layer = layer;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
