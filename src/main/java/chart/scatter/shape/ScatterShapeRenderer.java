package chart.scatter.shape;

import chart.common.HighlightInfo;
import chart.scatter.config.ScatterConfig;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface ScatterShapeRenderer {
  /**
   * Draws one marker for the point at (x, y), setting style and stroke on the given paint.
   */
  void draw(Canvas canvas, ScatterConfig config, HighlightInfo highlightInfo, float x, float y, Paint paint);
}
