/*
 * Places the newest chart data in the viewport once the layout has a width, retrying through
 * layout.post until the width is non-zero. It sums item widths and gaps from the layout's width
 * provider. When there is no data or the content fills under three quarters of the screen, it
 * resets the style offset and the scroll. Otherwise it sets the offset from the layout position,
 * then sets or resets the scroll range. Both branches end by invalidating the chart view so it
 * redraws.
 */
package app.chart;

import chartrender.AbstractChartRenderer;

import A5.BarChartData;

import style.ChartStyle;

import android.util.Log;

import com.wk.chart.ChartLayout;
import com.wk.chart.ChartView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class TailingPositionHelper {

    public static final void setTailingPosition(ChartLayout layout, int currentDataSize, int retryCount, boolean shouldAutoScroll) {
        // The first call normally passes 0, so calls run with counts 0 to 5 before giving up: five
        // retries in all.
        if (retryCount > 5) {
            Log.i("MKChartView", "⚠️ setTailingPosition aborted after 5 retries, width still 0");
            return;
        }
        int availableWidth = layout.getWidth();
        if (availableWidth == 0) {
            // Not measured yet: try again after the next layout pass.
            layout.post(() -> retryTailingPosition(layout, currentDataSize, retryCount, shouldAutoScroll));
            return;
        }
        BarChartData.WidthProvider widthProvider = layout.getWidthProvider();
        if (widthProvider == null) {
            return;
        }

        double itemWidth = widthProvider.getItemWidth();
        double itemSpacing = widthProvider.getItemSpacing();
        double screenWidth = widthProvider.getScreenWidth();
        // n items with n-1 gaps: 10 items of width 8 and spacing 2 give 80 + 18 = 98. With 0 items
        // the sum is negative, and the currentDataSize check below handles that case.
        double totalWidth = itemWidth * currentDataSize + itemSpacing * (currentDataSize - 1);
        double viewportOffset;
        // With a 200-wide screen the threshold is 150, so the 98 above takes this reset branch.
        if (currentDataSize <= 0 || totalWidth < screenWidth * 0.75) {
            ChartUtils.withRender(layout, (Function1<ChartStyle, Unit>) render -> resetOffset(render));

            if (!shouldAutoScroll) {
                ChartView chartView = layout.getChartView();
                if (chartView != null) {
                    chartView.resetScroll();
                }
            } else {
                ChartView chartView = layout.getChartView();
                if (chartView != null) {
                    AbstractChartRenderer render = chartView.getRender();
                    if (render != null) {
                        render.setScrollRange(0.0F);
                    }
                }
            }

            ChartView chartView = layout.getChartView();
            if (chartView != null) {
                chartView.invalidate();
            }
            return;
        }

        // LEFT gives the largest offset and RIGHT the smallest; a null position throws
        // NullPointerException.
        switch (layout.getPosition()) {
            case LEFT:
                viewportOffset = 0.75 * screenWidth;
                break;
            case CENTER:
                viewportOffset = 0.5 * screenWidth;
                break;
            case RIGHT:
                viewportOffset = 0.25 * screenWidth;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        ChartUtils.withRender(layout, (Function1<ChartStyle, Unit>) render -> applyOffset(viewportOffset, render));

        if (shouldAutoScroll) {
            // The scroll range is the content width beyond the screen plus the offset, floored at
            // 0: total 1000, screen 400 and a CENTER offset of 200 give 800.
            float scrollRange = RangesKt.coerceAtLeast((float) (totalWidth - screenWidth + viewportOffset), 0.0F);
            ChartView chartView = layout.getChartView();
            if (chartView != null) {
                AbstractChartRenderer render = chartView.getRender();
                if (render != null) {
                    render.setScrollRange(scrollRange);
                }
            }
        } else {
            ChartView chartView = layout.getChartView();
            if (chartView != null) {
                chartView.resetScroll();
            }
        }

        ChartView chartView = layout.getChartView();
        if (chartView != null) {
            chartView.invalidate();
        }
    }

    /**
     * Kotlin default-argument bridge: mask bit 2 replaces retryCount with 0 and bit 4 replaces
     * shouldAutoScroll with false; the other arguments pass through.
     */
    public static void setTailingPosition$default(ChartLayout layout, int currentDataSize, int retryCount, boolean shouldAutoScroll, int mask, Object marker) {
        setTailingPosition(layout, currentDataSize, (mask & 2) != 0 ? 0 : retryCount, (mask & 4) != 0 ? false : shouldAutoScroll);
    }

    private static final void retryTailingPosition(ChartLayout layout, int currentDataSize, int retryCount, boolean shouldAutoScroll) {
        setTailingPosition(layout, currentDataSize, retryCount + 1, shouldAutoScroll);
    }

    private static final Unit resetOffset(ChartStyle style) {
        style.offset = 0.0F;
        return Unit.INSTANCE;
    }

    private static final Unit applyOffset(double horizontalOffset, ChartStyle style) {
        style.offset = (float) horizontalOffset;
        return Unit.INSTANCE;
    }
}
