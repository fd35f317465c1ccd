/*
 * Static helpers that build a ChartTheme from ThemeColors for a ThemeName, parse color strings and
 * set a color's alpha byte.
 */
package com.ixvario.kline;

import android.graphics.Color;

import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public abstract class ThemeUtils {
    public static final int[] getColorArray() {
        // Unboxes the palette's color list into a new int array.
        return CollectionsKt.toIntArray((Collection) ColorPalette.INSTANCE.getColorInts());
    }

    public static final ChartTheme createTheme(ThemeName theme) {
        // A null theme throws NullPointerException at the switch; the final constructor argument
        // is true only for the light theme.
        switch (theme) {
            case dark:
                ThemeColors themeColors = ThemeColors.INSTANCE;
                return new ChartTheme(themeColors.getDarkSurface(), themeColors.getDarkPalette(), themeColors.getChartColors(), themeColors.getDarkCard(), themeColors.getDarkSurface(), themeColors.getDarkTextSecondary(), themeColors.getBlack(), themeColors.getWhiteText(), themeColors.getLightDivider(), themeColors.getDarkHighlight(), false);
            case light:
                ThemeColors themeColors2 = ThemeColors.INSTANCE;
                return new ChartTheme(themeColors2.getLightBackground(), themeColors2.getLightPalette(), themeColors2.getChartColors(), themeColors2.getLightBorder(), themeColors2.getLightBackground(), themeColors2.getLightTextSecondary(), themeColors2.getWhite(), themeColors2.getDarkDivider(), themeColors2.getLightText(), themeColors2.getLightHighlight(), true);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final int parseColor(String colorString) {
        return Color.parseColor(colorString);
    }

    public static final int applyAlpha(int i, float f) {
        // Masking with 0xFFFFFF keeps the RGB bits and the alpha byte is (int)(f * 255), so f =
        // 0.5 gives 127; values of f outside 0..1 spill past the alpha byte.
        return (((int) (f * 255)) << 24) | (16777215 & i);
    }
}
