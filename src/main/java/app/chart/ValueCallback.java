/*
 * Callback that receives a single double value.
 */
package app.chart;

public interface ValueCallback {

    void onValue(double value);
}
