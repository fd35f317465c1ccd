/*
 * Lays out a single-line AutofitTextView that is too narrow for its text. The test checks that
 * fitting stops at the 8sp floor, then that turning sizeToFit off returns the view to the size it
 * had before fitting.
 */
package com.ixvario.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutofitTextViewTest {

    /**
     * Fitting is checked after an exact measure and layout at the given pixel size.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void stopsAtTheMinimumSizeAndRestoresTheFullSizeWhenTurnedOff() {
        AutofitTextView view = new AutofitTextView(RuntimeEnvironment.getApplication());
        view.setSingleLine(true);
        view.setTextSize(30);
        // The maximum is the same 30sp as the starting size, so the full size recorded next is
        // also the size the view returns to.
        view.setMaxTextSize(30);
        float full = view.getTextSize();
        // Too long to fit even at the minimum (8sp): it stops there.
        view.setText("0.00012345678901234567890123456789 BTC");
        layout(view, 120, 60);
        // 8sp converted to pixels with the screen's scaledDensity; the assertion allows half a
        // pixel of difference.
        float min = 8 * view.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(min, view.getTextSize(), 0.5f);

        view.setSizeToFit(false);
        assertEquals(full, view.getTextSize(), 0.01f);
    }
}
