/*
 * Singleton holding the parsed color ints that ThemeUtils.createTheme reads through the getters to
 * build a light or a dark ChartTheme. Every value is computed once when the class initializes and
 * never changes, so each getter just returns its field. The two KLine palettes share their four
 * candle colors and differ only in their muted and secondary text colors, and one set of indicator
 * colors serves both themes.
 */
package com.ixvario.kline;

public final class ThemeColors {
    /**
     * INSTANCE is created before the other fields, which is harmless only because the private
     * constructor reads none of them.
     */
    public static final ThemeColors INSTANCE = new ThemeColors();
    /**
     * Fourteen indicator colors in constructor order; Color.parseColor throws
     * IllegalArgumentException on a malformed string, which here would fail class initialization.
     */
    private static final IndicatorColors chartColors = new IndicatorColors(ThemeUtils.parseColor("#F4BB61"), ThemeUtils.parseColor("#5FC3D7"), ThemeUtils.parseColor("#F477F6"), ThemeUtils.parseColor("#69DFB4"), ThemeUtils.parseColor("#F4BB61"), ThemeUtils.parseColor("#5FC3D7"), ThemeUtils.parseColor("#F477F6"), ThemeUtils.parseColor("#69DFB4"), ThemeUtils.parseColor("#9076C7"), ThemeUtils.parseColor("#E06C91"), ThemeUtils.parseColor("#67BA76"), ThemeUtils.parseColor("#E88E82"), ThemeUtils.parseColor("#6B9AEF"), ThemeUtils.parseColor("#6B9AEF"));
    private static final int lightBackground = ThemeUtils.parseColor("#F2F4F7");
    private static final int darkSurface = ThemeUtils.parseColor("#26282C");
    private static final int lightBorder = ThemeUtils.parseColor("#E4E6ED");
    private static final int darkCard = ThemeUtils.parseColor("#2B2D33");
    private static final int white = ThemeUtils.parseColor("#FFFFFF");
    private static final int black = ThemeUtils.parseColor("#0C0D0F");
    private static final int darkDivider = ThemeUtils.parseColor("#292C33");
    private static final int whiteText = ThemeUtils.parseColor("#FFFFFF");
    private static final int lightTextSecondary = ThemeUtils.parseColor("#6E727D");
    private static final int darkTextSecondary = ThemeUtils.parseColor("#9AA0AA");
    private static final int lightTextMuted = ThemeUtils.parseColor("#AEB2BD");
    private static final int darkTextMuted = ThemeUtils.parseColor("#5C6068");
    private static final int lightText = ThemeUtils.parseColor("#FFFFFF");
    private static final int lightDivider = ThemeUtils.parseColor("#292C33");
    private static final int greenUp = ThemeUtils.parseColor("#00b070");
    private static final int redDown = ThemeUtils.parseColor("#f04848");
    private static final int redDark = ThemeUtils.parseColor("#C23A3A");
    private static final int greenDark = ThemeUtils.parseColor("#008C59");
    /**
     * applyAlpha keeps the RGB bits and sets alpha to (int)(0.2 * 255) = 51; the dark variant
     * below gets (int)(0.1 * 255) = 25, since 25.5 truncates.
     */
    private static final int lightHighlight = ThemeUtils.applyAlpha(ThemeUtils.parseColor("#D0B2F3"), 0.2f);
    private static final int darkHighlight = ThemeUtils.applyAlpha(ThemeUtils.parseColor("#D0B2F3"), 0.1f);
    /**
     * Static fields initialize in textual order, so these palettes must stay below the colors they
     * read; moved above them they would receive 0 for every unset int.
     */
    private static final KLine lightPalette = new KLine(greenUp, redDown, redDark, greenDark, lightTextMuted, lightTextSecondary);
    private static final KLine darkPalette = new KLine(greenUp, redDown, redDark, greenDark, darkTextMuted, darkTextSecondary);

    private ThemeColors() {
    }

    public final int getWhite() {
        return white;
    }

    public final int getBlack() {
        return black;
    }

    public final int getLightBackground() {
        return lightBackground;
    }

    public final int getDarkSurface() {
        return darkSurface;
    }

    public final int getLightBorder() {
        return lightBorder;
    }

    public final int getDarkCard() {
        return darkCard;
    }

    public final int getWhiteText() {
        return whiteText;
    }

    public final int getDarkTextSecondary() {
        return darkTextSecondary;
    }

    public final int getDarkDivider() {
        return darkDivider;
    }

    public final int getLightTextSecondary() {
        return lightTextSecondary;
    }

    public final int getLightDivider() {
        return lightDivider;
    }

    public final int getLightText() {
        return lightText;
    }

    public final int getLightHighlight() {
        return lightHighlight;
    }

    public final int getDarkHighlight() {
        return darkHighlight;
    }

    public final KLine getLightPalette() {
        return lightPalette;
    }

    public final KLine getDarkPalette() {
        return darkPalette;
    }

    public final IndicatorColors getChartColors() {
        return chartColors;
    }
}
