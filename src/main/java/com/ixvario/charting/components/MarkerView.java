/*
 * Contract for a chart marker: refreshContent receives an entry and its highlight, and draw paints
 * the marker on a canvas at the given position.
 */
package com.ixvario.charting.components;

import android.graphics.Canvas;

import com.ixvario.charting.data.Entry;

import com.ixvario.charting.highlight.Highlight;

public interface MarkerView {
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
