package chart.scatter.shape;

import com.ixvario.charting.utils.ViewPortHandler;
import com.ixvario.charting.utils.Utils;
import com.ixvario.charting.data.ScatterDataSet;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ChevronUpShape implements ScatterShapeRenderer {
  public ChevronUpShape() {}

  @Override
  public void draw(Canvas canvas, ScatterDataSet config, ViewPortHandler highlightInfo, float x, float y, Paint paint) {
    // Half the size is doubled again below, so each arm spans the full size: size 10 gives lines
    // from (x, y - 10) to (x ± 10, y).
    float length = config.getScatterShapeSize() / 2.0F;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(Utils.dpToPx(1.0F));
    canvas.drawLine(x, y - length * 2.0F, x + length * 2.0F, y, paint);
    canvas.drawLine(x, y - length * 2.0F, x - length * 2.0F, y, paint);
  }
}
