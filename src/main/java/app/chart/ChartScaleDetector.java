/*
 * ScaleGestureDetector subclass that adds nothing and passes the context and listener straight
 * through.
 */
package app.chart;

import android.content.Context;
import android.view.ScaleGestureDetector;

public final class ChartScaleDetector extends ScaleGestureDetector {

    public ChartScaleDetector(Context context, ScaleGestureDetector.OnScaleGestureListener listener) {
        super(context, listener);
    }
}
