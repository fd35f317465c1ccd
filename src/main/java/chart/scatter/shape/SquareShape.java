/*
 * Draws a scatter square on the caller's paint, changing it: a stroked outline with an optional
 * filled hole when the size is positive, otherwise a filled square of the full size.
 */
package chart.scatter.shape;

import com.ixvario.charting.utils.ViewPortHandler;
import com.ixvario.charting.utils.Utils;
import com.ixvario.charting.data.ScatterDataSet;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SquareShape implements ScatterShapeRenderer {
  public SquareShape() {}

  @Override
  public void draw(Canvas canvas, ScatterDataSet config, ViewPortHandler highlightInfo, float x, float y, Paint paint) {
    float radius = config.getScatterShapeSize();
    float mShapeHalf = radius / 2.0F;
    float mHoleRadius = Utils.dpToPx(config.getScatterShapeHoleRadius());
    float size = radius - mHoleRadius * 2.0F;
    // Size 20 with a hole radius of 3 px gives stroke width 7 and an outline 6.5 from the center,
    // so the stroke covers 3 to 10 on each side.
    float mStrokeWidth = size / 2.0F;
    float holeStrokeSize = mStrokeWidth / 2.0F;
    int holeColor = config.getScatterShapeHoleColor();
    if (radius > 0.0) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(mStrokeWidth);
      canvas.drawRect(x - mHoleRadius - holeStrokeSize, y - mHoleRadius - holeStrokeSize, x + mHoleRadius + holeStrokeSize, y + mHoleRadius + holeStrokeSize, paint);
      // Filled only when holeColor is not 1122867; the hole square spans mHoleRadius on each side
      // of the center.
      if (holeColor != 1122867) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(holeColor);
        canvas.drawRect(x - mHoleRadius, y - mHoleRadius, x + mHoleRadius, y + mHoleRadius, paint);
      }
    } else {
      paint.setStyle(Paint.Style.FILL);
      canvas.drawRect(x - mShapeHalf, y - mShapeHalf, x + mShapeHalf, y + mShapeHalf, paint);
    }
  }
}
