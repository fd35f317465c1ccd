/*
 * Draws a pill-shaped thumb in two passes: first the whole bounds in the border colour, then an
 * inset rectangle in the fill colour. This leaves a ring one sixth of the height thick.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import androidx.annotation.ColorInt;

/** The slider thumb: a pill filled with one colour inside a border of the other. */
public class ThumbShape extends Shape {

    private final int fillColor;
    private final int borderColor;
    private final RectF rect = new RectF();

    public ThumbShape(@ColorInt int fillColor, @ColorInt int borderColor) {
        this.fillColor = fillColor;
        this.borderColor = borderColor;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float w = getWidth();
        float h = getHeight();
        // For a 30 px tall thumb, this gives a 5 px border and a 20 px tall inner pill.
        float border = h / 6;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(borderColor);
        rect.set(0, 0, w, h);
        // A radius of half the height makes both ends full semicircles.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(fillColor);
        // The shared rect is shrunk in place, and its new height sets the inner radius. The
        // caller's paint is left in FILL style with the fill colour.
        rect.inset(border, border);
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
    }
}
