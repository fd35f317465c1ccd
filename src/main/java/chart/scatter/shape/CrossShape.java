/*
 * Strokes a plus sign of the shape size with 1 dp lines, changing the caller's paint style and
 * stroke width.
 */
package chart.scatter.shape;

import com.ixvario.charting.utils.ViewPortHandler;
import com.ixvario.charting.utils.Utils;
import com.ixvario.charting.data.ScatterDataSet;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CrossShape implements ScatterShapeRenderer {
  public CrossShape() {}

  @Override
  public void draw(Canvas canvas, ScatterDataSet config, ViewPortHandler highlightInfo, float x, float y, Paint paint) {
    float mShapeSize = config.getScatterShapeSize();
    // Each arm reaches half the size from the center: size 10 gives lines from x - 5 to x + 5 and
    // from y - 5 to y + 5.
    float mShapeHalf = mShapeSize / 2.0F;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(Utils.dpToPx(1.0F));
    canvas.drawLine(x - mShapeHalf, y, x + mShapeHalf, y, paint);
    canvas.drawLine(x, y - mShapeHalf, x, y + mShapeHalf, paint);
  }
}
