/*
 * Strokes an X of the shape size with 1 dp lines, changing the caller's paint style and stroke
 * width.
 */
package chart.scatter.shape;

import com.ixvario.charting.utils.ViewPortHandler;
import com.ixvario.charting.utils.Utils;
import com.ixvario.charting.data.ScatterDataSet;

import android.graphics.Canvas;
import android.graphics.Paint;

public class XShape implements ScatterShapeRenderer {
  public XShape() {}

  @Override
  public void draw(Canvas canvas, ScatterDataSet config, ViewPortHandler highlightInfo, float x, float y, Paint paint) {
    // Half the size on each side: size 10 gives diagonals from (x - 5, y - 5) to (x + 5, y + 5)
    // and from (x + 5, y - 5) to (x - 5, y + 5).
    float length = config.getScatterShapeSize() / 2.0F;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(Utils.dpToPx(1.0F));
    canvas.drawLine(x - length, y - length, x + length, y + length, paint);
    canvas.drawLine(x + length, y - length, x - length, y + length, paint);
  }
}
