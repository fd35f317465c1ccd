/*
 * Converts between dp, sp and pixels and reads the screen width, all from the system-wide display
 * metrics rather than any activity's configuration.
 */
package com.ixvario.util;

import android.content.res.Resources;

public abstract class DisplayUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds up: at density 2.0, 33 px gives 17 dp.
     */
    public static float pxToDp(float px) {
        return (float) Math.ceil(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static float spToPx(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
