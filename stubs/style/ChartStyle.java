// Stand-in for the K-line engine's chart style (com.wk.chart style attributes), not the engine's
// own class: the fields its callers read and write, with plain defaults.
package style;

import android.content.Context;
import android.graphics.Color;

import com.wk.chart.enumeration.DataDisplayType;
import com.wk.chart.enumeration.LineStyle;

public class ChartStyle {
    public final Context context;
    public float density;

    // layout
    public float heightRatio = 0.6f;
    public float primaryHeight = 600f;
    public float secondaryHeight = 200f;
    public float spacing = 8f;
    public float verticalGap = 8f;
    public float padding = 1f;
    public float baseWidth = 2f;
    public float baseHeight = 10f;
    public float baseOffset = 0f;
    public float offsetLimit = 0f;
    public float itemWidth = 1f;
    public float minScale = 0.2f;
    public float scaleFactor = 1f;
    public float maxZoom = 10f;
    public boolean enableZoom = true;
    public boolean enabled = true;
    public boolean scrollLocked;
    public float scrollOffset;
    public float offset;
    /** 0 makes the main (left) or sub (right) panes exclusive: one indicator at a time. */
    public int leftIndex = 1;
    public int rightIndex = 1;
    public DataDisplayType dataDisplayType = DataDisplayType.REAL_TIME;
    public float candleSpacing = 2.5f;
    public float candleWidth = 1.8f;
    public float minBarWidth = 5f;
    public float maxBarCount = 150f;
    public float wheelSensitivity = 0.2f;
    public float topPadding;

    // colours
    public int upColor = 0xFF2EBD85;
    public int downColor = 0xFFF6465D;
    public int otherIncreaseColor = 0xFF2EBD85;
    public int otherDecreaseColor = 0xFFF6465D;
    public int axisColor = 0xFF6E727D;
    public int axisTextColor = Color.WHITE;
    public int textColor = 0xFF6E727D;
    public int lineColor = 0xFFE4E6ED;
    public int labelColor = 0xFF6E727D;
    public int labelTextColor = 0xFF6E727D;
    public int labelBackgroundColor = Color.WHITE;
    public int labelBorderColor = 0xFFE4E6ED;
    public int legendTextColor = 0xFF6E727D;
    public int crossHorizontalLineColor = 0xFF6E727D;
    public int crossVerticalLineColor = 0xFF6E727D;
    public int rightRangeColor = Color.WHITE;
    public int accentColor;
    public int panelColor;
    public int dividerColor;
    public int priceTagBgColor = 0xFF6E727D;
    public int selectedColor = 0xFF6E727D;
    public int gridHLineColor = 0xFFF2F4F7;
    public int indexTagColor = 0xFF6E727D;
    public float fillAlpha = 1f;

    // sizes
    public float textSize;
    public float labelSize = 10f;
    public float labelTextSize;
    public float legendTextSize;
    public float strokeWidth;
    public float dashWidth;
    public float pointSize;
    public float pointerWidth;
    public float boxPaddingX;
    public float boxPaddingY;
    public float boxMargin;
    public float boxInset;
    public float lineWidth = 1f;
    public float tickLength;
    public float labelPadding;
    public float labelSpacing = 16f;
    public float labelGap;
    public float labelOffset = 8f;
    public float labelOffsetX;
    public float labelOffsetY;
    public float legendMargin;
    public float legendLineSpacing;
    public float legendItemSpacing;

    // switches
    public int labelFlags = 0x8;
    public int legendGravity;
    public int crossLineMode = 2;
    public boolean crossFollowsSelected;
    public boolean legendAlwaysVisible = true;
    public boolean showStartLabel;
    public boolean showEndLabel;
    public boolean showGrid = true;
    public boolean showLabels = true;
    public boolean showCountDown;
    public boolean enableVibrate;
    public long vibrateForce = 20;
    public long vibrateDuration = 5;
    public LineStyle lineStyle = LineStyle.SOLID;

    public ChartStyle(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        textSize = labelTextSize = legendTextSize = 10 * density;
        strokeWidth = dashWidth = density;
        pointSize = 4 * density;
        pointerWidth = 3 * density;
        boxPaddingX = boxPaddingY = 2 * density;
        boxMargin = 2 * density;
        tickLength = 4 * density;
        labelPadding = 4 * density;
        labelGap = 2 * density;
        labelOffsetY = 2 * density;
        legendMargin = 8 * density;
        legendLineSpacing = 4 * density;
        legendItemSpacing = 8 * density;
        baseHeight = 6 * density;
        baseWidth = 1.2f * density;
        secondaryHeight = 90 * density;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void applyScale(float scale) {
        scaleFactor = scale;
    }

    /** Sets the zoom level; clamped to [minScale, maxZoom] when clamp is set. */
    public void setZoomLevel(float level, boolean clamp) {
        scaleFactor = clamp ? Math.max(minScale, Math.min(maxZoom, level)) : level;
    }
}
