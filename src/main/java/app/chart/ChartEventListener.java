/*
 * Receives chart scale changes, and a ValueListener when the renderer changes.
 */
package app.chart;

public interface ChartEventListener {

    void onScaleChanged(double scale);

    void onRendererChanged(ValueListener listener);
}
