/*
 * Contract for drawing one scatter point shape at (x, y) on a canvas, sized from the data set and
 * drawn with the caller's paint.
 */
package chart.scatter.shape;

import com.ixvario.charting.utils.ViewPortHandler;
import com.ixvario.charting.data.ScatterDataSet;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface ScatterShapeRenderer {
  void draw(Canvas canvas, ScatterDataSet config, ViewPortHandler highlightInfo, float x, float y, Paint paint);
}
