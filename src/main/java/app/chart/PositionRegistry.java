/*
 * Lets a PositionListener sign up for position changes.
 */
package app.chart;

public interface PositionRegistry {
    void addPositionListener(PositionListener listener);
}
