package com.ixvario.charting;

import K4.g_2;

import android.graphics.Canvas;

public class BorderedBarRenderer extends I4.b_2 {

    /**
     * Roughly Integer.MAX_VALUE as a float, so bars are uncapped until setMaxY is called.
     */
    private float maxY = 2.1474836E09F;

    public BorderedBarRenderer(E4.a_2 chart, y4.a_2 animator, K4.j_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void n(Canvas c, F4.a_2 dataSet, int index) {

        g_2 trans = p(dataSet.getAxisDependency());
        o.setColor(dataSet.getBarBorderColor());
        o.setStrokeWidth(K4.i_2.e(dataSet.getBarBorderWidth()));

        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = this.b.a();
        float phaseY = this.b.b();

        z4.b_2 buffer = this.m[index];

        buffer.b(phaseX, phaseY);
        buffer.g(index);
        buffer.h(k.b(dataSet.getAxisDependency()));
        buffer.f(o().t());
        buffer.e(dataSet);

        trans.j(buffer.b);

        // Four floats per bar (left, top, right, bottom), so j / 4 is the bar index used for its
        // colour.
        for (int j = 0; j < buffer.c(); j += 4) {

            if (!this.a_5.A(buffer.b[j + 2]))
                continue;

            if (!this.a_5.B(buffer.b[j]))
                break;

            this.f.setColor(dataSet.getColor(j / 4));

            // A top edge lower on screen than maxY is pulled up to maxY.
            if (buffer.b[j + 1] > maxY) buffer.b[j + 1] = maxY;

            c.drawRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                    buffer.b[j + 3], this.f);

            if (drawBorder) {
                c.drawRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                        buffer.b[j + 3], o);
            }
        }
    }

    public void setMaxY(float maxY) {
        // The cap is set 2px above the given limit, e.g. setMaxY(500) caps at 498.
        this.maxY = maxY - 2;
    }
}
