/*
 * Builds the text view through the manager's createView, with a ThemedReactContext wrapping a
 * bridge context, then pushes one prop map through updateProperties as React Native does for a JS
 * update. The props are checked on the view first. Then an exact 200 by 80 pixel measure and
 * layout runs the fitting, and the size after layout is compared with the size recorded before it.
 */
package com.ixvario.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ixvario.widget.AutofitTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** JS creates an AutoTextView and sets its props; with sizeToFit the text shrinks to the width. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RNAutoTextViewManagerTest {

    @Test
    public void propsReachTheViewAndSizeToFitShrinksTheText() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ThemedReactContext context = new ThemedReactContext(new BridgeReactContext(app), app);
        RNAutoTextViewManager manager = new RNAutoTextViewManager();
        // The view tag is 1 and the remaining three arguments are null; every prop arrives through
        // the updateProperties call that follows.
        AutofitTextView view = manager.createView(1, context, null, null, null);
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(
                "numberOfLines", 1, "color", "#112233", "textAlign", "center",
                "fontWeight", "bold", "fontSize", 30.0, "sizeToFit", true,
                "text", "Available 0.00012345 BTC")));

        assertEquals("Available 0.00012345 BTC", view.getText().toString());
        assertEquals(Color.parseColor("#112233"), view.getCurrentTextColor());
        assertEquals(View.TEXT_ALIGNMENT_CENTER, view.getRawTextAlignment());
        assertEquals(1, view.getMaxLines());
        // Recorded before any layout, so this is the size set from fontSize 30 alone.
        float full = view.getTextSize();

        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 80);
        assertTrue(view.getTextSize() < full);
        // The text, measured with the view's own paint at its new size, must fit within the 200
        // pixel width.
        assertTrue(view.getPaint().measureText(view.getText().toString()) <= 200);
    }
}
