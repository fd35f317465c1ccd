// Stand-in for the K-line engine's scroll layer, not the engine's own class: it draws nothing;
// scrolling itself is handled by com.wk.chart.ChartView.
package app.chart.overlay;

import chartrender.AbstractChartRenderer;
import renderer.BaseChartRenderer;

public class ScrollModule extends BaseChartRenderer<AbstractChartRenderer> {
}
