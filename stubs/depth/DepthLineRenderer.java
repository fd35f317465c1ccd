// Stand-in for the K-line engine's depth line renderer, not the engine's own class: it draws
// nothing (the app builds no depth chart; the depth module only needs its place filled).
package depth;

import renderer.BaseChartRenderer;
import chartrender.AbstractChartRenderer;

public class DepthLineRenderer extends BaseChartRenderer<AbstractChartRenderer> {
}
