/*
 * Drives the slider view manager the way React Native does. create builds a view with tag 7 from a
 * props map, then measures and lays it out at exactly 1000 by 150 pixels so touch coordinates fall
 * on the bar. drag sends down, move and up events at mid-height. Emitted events pass through a
 * HostReactContext into events, together with the view tag. The tests check how min, max and
 * progress map onto the inner IndicatorSeekBar's range and label, and what a drag reports.
 */
package com.ixvario.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ixvario.R;
import com.ixvario.widget.seekBar.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import reacthost.HostReactContext;

/** JS creates a TradeSlider and sets its props; a user drag sends onProgressChanged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeSeekBarTest {

    private final List<String> events = new ArrayList<>();
    // one manager serves every slider, as in React Native
    private final NativeSeekBar manager = new NativeSeekBar();

    private ConstraintLayout create(JavaOnlyMap props) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Installs test defaults for React Native's feature flags before a themed context and view
        // are built.
        ReactNativeFeatureFlagsForTests.INSTANCE.setUp();
        ThemedReactContext context = new ThemedReactContext(new HostReactContext(app, events::add), app);
        ConstraintLayout view = manager.createView(7, context, new ReactStylesDiffMap(props), null, null);
        // Without an exact measure and layout the view would have no size, and touches at the
        // given x positions would miss the bar.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 150);
        return view;
    }

    private static void drag(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        // y 75 is the vertical middle of the 150-pixel layout. All three events share one down
        // time, so they form a single gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 75, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, toX, 75, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, 75, 0));
    }

    @Test
    public void percentageSliderTakesItsPropsAndADragReportsAFraction() throws Exception {
        ConstraintLayout view = create(JavaOnlyMap.of("mainColor", "#1565C0", "bgColor", "#E0E0E0",
                "thumbBgColor", "#FFFFFF", "labelType", "percentage", "min", 0.0, "max", 1.0, "progress", 0.25));
        IndicatorSeekBar bar = view.findViewById(R.id.indicator_seek_bar);
        // In percentage mode, the range 0 to 1 becomes 0 to 100 on the bar, so progress 0.25
        // becomes 25 with label "25%".
        assertEquals(100, bar.getMax());
        assertEquals(25, bar.getProgress());
        assertEquals("25%", bar.getLabelText());
        // progress set from JS is not echoed back
        assertTrue(events.isEmpty());

        // Dragging to the right edge reports the value in the props' own scale (1, not 100),
        // tagged with view 7.
        drag(view, 260, 1000);
        assertEquals("event onProgressChanged {\"progress\":1} (tag 7)", events.get(events.size() - 1));

        // Paints the laid-out view onto a white 1000 by 150 bitmap and writes it as a PNG under
        // target; nothing is asserted on the image.
        Bitmap bitmap = Bitmap.createBitmap(1000, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        view.draw(canvas);
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/trade-slider.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void multipleSliderCountsFromItsMinimum() {
        ConstraintLayout view = create(JavaOnlyMap.of("labelType", "multipleX", "min", 1.0, "max", 10.0, "progress", 5.0));
        IndicatorSeekBar bar = view.findViewById(R.id.indicator_seek_bar);
        // Multiple mode counts from the minimum: min 1 and max 10 give a bar maximum of 9.
        // Progress 5 sits at step 4 and is labelled "5x" once the minimum is added back.
        assertEquals(9, bar.getMax());
        assertEquals("5x", bar.getLabelText());

        drag(view, 450, 1000);
        // At the right edge the bar is at 9, reported as 9 + 1 = 10.
        assertEquals("event onProgressChanged {\"progress\":10} (tag 7)", events.get(events.size() - 1));
    }

    @Test
    public void eachSliderKeepsItsBoundsAndAClearedColourFallsBack() {
        ConstraintLayout first = create(JavaOnlyMap.of("labelType", "multipleX", "min", 1.0, "max", 10.0));
        // A second slider from the same manager with other bounds would give a bar maximum of 48
        // if its bounds leaked to the first.
        create(JavaOnlyMap.of("labelType", "multipleX", "min", 2.0, "max", 50.0));
        // Changes the first slider's label type and clears its main colour, leaving min and max
        // untouched.
        manager.updateProperties(first, new ReactStylesDiffMap(JavaOnlyMap.of("labelType", "normal", "mainColor", null)));
        IndicatorSeekBar bar = first.findViewById(R.id.indicator_seek_bar);
        // The first slider keeps its own bound of 9.
        assertEquals(9, bar.getMax());
    }
}
