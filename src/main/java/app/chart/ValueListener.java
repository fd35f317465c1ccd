/*
 * Callback told of a changed value, given as a double.
 */
package app.chart;

public interface ValueListener {

    void onValueChanged(double value);
}
