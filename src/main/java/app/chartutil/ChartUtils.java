package app.chartutil;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Collection;

/** Small drawing helpers of the chart renderers. */
public abstract class ChartUtils {
    /** Text whose bounds stand for a line of digits. */
    private static final String SAMPLE = "0123456789.";

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /** Bounds of a line of digits in paint, into and returned as bounds. */
    public static Rect getTextBounds(Paint paint, Rect bounds) {
        paint.getTextBounds(SAMPLE, 0, SAMPLE.length(), bounds);
        return bounds;
    }

    public static Rect measureBounds(Paint paint, Rect bounds, String text) {
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /** color with its alpha scaled by fraction (0..1). */
    public static int blend(int color, float fraction) {
        return Color.argb((int) (Color.alpha(color) * fraction), Color.red(color), Color.green(color), Color.blue(color));
    }
}
