/*
 * Draws a scatter circle on the caller's paint, changing it: a stroked ring with an optional
 * filled hole when the size is positive, or a filled disc otherwise.
 */
package chart.scatter.shape;

import com.ixvario.charting.utils.ViewPortHandler;
import com.ixvario.charting.utils.Utils;
import com.ixvario.charting.data.ScatterDataSet;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleShape implements ScatterShapeRenderer {
  public CircleShape() {}

  @Override
  public void draw(Canvas canvas, ScatterDataSet config, ViewPortHandler highlightInfo, float x, float y, Paint paint) {
    float radius = config.getScatterShapeSize();
    float mRadius = radius / 2.0F;
    float mHoleRadius = Utils.dpToPx(config.getScatterShapeHoleRadius());
    // radius holds the full size. With size 20 and a hole radius of 3 px, the stroke width is 7
    // and the ring radius 3 + 3.5 = 6.5, so the stroke covers 3 to 10, out to half the size.
    float size = radius - mHoleRadius * 2.0F;
    float mStrokeWidth = size / 2.0F;
    float holeStrokeSize = mStrokeWidth / 2.0F;
    int holeColor = config.getScatterShapeHoleColor();

    if (radius > 0.0) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(mStrokeWidth);
      canvas.drawCircle(x, y, holeStrokeSize + mHoleRadius, paint);
      // The hole is filled with holeColor unless it equals 1122867, in which case the center is
      // left unpainted.
      if (holeColor != 1122867) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(holeColor);
        canvas.drawCircle(x, y, mHoleRadius, paint);
      }
    } else {
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(x, y, mRadius, paint);
    }
  }
}
