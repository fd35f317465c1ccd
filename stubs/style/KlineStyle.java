// Stand-in for the K-line engine's depth-chart style, not the engine's own class: the fields the
// depth renderers read, on top of the chart style.
package style;

import android.content.Context;
import android.content.res.Resources;

public class KlineStyle extends ChartStyle {
    public final Resources resources;
    public int upperColor = 0xFF2EBD85;
    public int lowerColor = 0xFFF6465D;
    public float fillStart = 0.4f;
    public float fillEnd = 0.05f;
    public float bandWidth;
    public float borderWidth;
    public int dashMode;
    /** 1: labels at the highlighted values; otherwise the start and end labels. */
    public int showLabels;
    public int pointCount = 5;

    public KlineStyle(Context context) {
        super(context);
        resources = context.getResources();
        bandWidth = density;
        borderWidth = density;
    }
}
