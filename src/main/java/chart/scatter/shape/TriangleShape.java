/*
 * Fills an upward triangle of the shape size at (x, y), cutting a smaller triangle out of it when
 * the size is positive. It can then fill that hole in the hole color. The reusable path is reset
 * before and after each fill, and the caller's paint style and color are changed.
 */
package chart.scatter.shape;

import com.ixvario.charting.utils.ViewPortHandler;
import com.ixvario.charting.utils.Utils;
import com.ixvario.charting.data.ScatterDataSet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TriangleShape implements ScatterShapeRenderer {
  protected Path path = new Path();

  public TriangleShape() {}

  @Override
  public void draw(Canvas canvas, ScatterDataSet config, ViewPortHandler highlightInfo, float x, float y, Paint paint) {
    float radius = config.getScatterShapeSize();
    float mShapeHalf = radius / 2.0F;
    float mHoleRadius = Utils.dpToPx(config.getScatterShapeHoleRadius());
    float size = radius - mHoleRadius * 2.0F;
    // Inset of the hole from the outer edges: size 20 and hole radius 3 give half size 10 and
    // inset 7. The hole then spans ±3 around x, with its apex at y - 3 and its base at y + 3.
    float mHoleSize = size / 2.0F;
    int mHoleColor = config.getScatterShapeHoleColor();
    paint.setStyle(Paint.Style.FILL);
    path.reset();
    path.moveTo(x, y - mShapeHalf);
    path.lineTo(x + mShapeHalf, y + mShapeHalf);
    path.lineTo(x - mShapeHalf, y + mShapeHalf);
    if (radius > 0.0) {
      path.lineTo(x, y - mShapeHalf);
      // The inner triangle is traced in the direction opposite to the outer one, so under Path's
      // default winding fill it is left unfilled.
      path.moveTo(x - mShapeHalf + mHoleSize, y + mShapeHalf - mHoleSize);
      path.lineTo(x + mShapeHalf - mHoleSize, y + mShapeHalf - mHoleSize);
      path.lineTo(x, y - mShapeHalf + mHoleSize);
      path.lineTo(x - mShapeHalf + mHoleSize, y + mShapeHalf - mHoleSize);
    }

    path.close();
    canvas.drawPath(path, paint);
    path.reset();
    // The hole is filled only for a positive size and a hole color other than 1122867, on a path
    // built from the same inner corners.
    if (radius > 0.0 && mHoleColor != 1122867) {
      paint.setColor(mHoleColor);
      path.moveTo(x, y - mShapeHalf + mHoleSize);
      path.lineTo(x + mShapeHalf - mHoleSize, y + mShapeHalf - mHoleSize);
      path.lineTo(x - mShapeHalf + mHoleSize, y + mShapeHalf - mHoleSize);
      path.close();
      canvas.drawPath(path, paint);
      path.reset();
    }
  }
}
