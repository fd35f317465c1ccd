// Stand-in for the K-line engine's price marker, not the engine's own class: the label box of the
// crosshair's price, at the y of the line, against the side of the content its corner mode names.
package com.wk.chart.drawing.child;

import android.graphics.Paint;
import android.graphics.RectF;

import marker.AxisLabelMarker;

public class AxisTextMarker extends AxisLabelMarker {
    public enum CornerMode { LEFT_SIDE, RIGHT_SIDE }

    private CornerMode cornerMode = CornerMode.LEFT_SIDE;

    public void setCornerMode(CornerMode mode) {
        this.cornerMode = mode;
    }

    /** Box of label centred on y against the left or right side of content: l, t, r, b. */
    public float[] computeLabelRect(RectF content, float[] insets, float x, float y, String label,
                                    boolean inside, boolean clamp) {
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        float width = textBounds.width() + 2 * padding;
        float half = textBounds.height() / 2f + padding;
        float cy = clamp ? Math.max(content.top + half, Math.min(y, content.bottom - half)) : y;
        if (cornerMode == CornerMode.RIGHT_SIDE) {
            rect[2] = content.right;
            rect[0] = rect[2] - width;
        } else {
            rect[0] = content.left;
            rect[2] = rect[0] + width;
        }
        rect[1] = cy - half;
        rect[3] = cy + half;
        textPaint.setTextAlign(Paint.Align.CENTER);
        return rect;
    }
}
