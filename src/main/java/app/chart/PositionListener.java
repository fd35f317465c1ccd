/*
 * Callback that receives a changed position as a double.
 */
package app.chart;

public interface PositionListener {

    void onPositionChanged(double position);
}
