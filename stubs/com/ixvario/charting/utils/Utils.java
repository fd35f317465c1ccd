// A stand-in for the chart engine's Utils (the engine is not served by any registry), not the engine itself.
package com.ixvario.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
