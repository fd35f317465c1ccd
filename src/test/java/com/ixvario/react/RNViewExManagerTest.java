/*
 * Creates a ReactViewGroup through the manager and sends it two prop updates. The first sets both
 * outline shadow colours from hex strings. The second sends only the ambient key, with a string
 * that doesn't parse as a colour.
 */
package com.ixvario.react;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** JS creates an RNViewEx with shadow colours; a colour that doesn't parse is skipped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RNViewExManagerTest {

    @Test
    public void shadowColorPropsSetTheOutlineColorsAndABadColorIsSkipped() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ReactNativeFeatureFlagsForTests.INSTANCE.setUp(); // the flags' C++ side can't load on the JVM
        ThemedReactContext context = new ThemedReactContext(new BridgeReactContext(app), app);
        RNViewExManager manager = new RNViewExManager();
        ReactViewGroup view = manager.createView(2, context, null, null, null);
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(
                "outlineAmbientShadowColor", "#FF0000", "outlineSpotShadowColor", "#00FF00")));
        // #FF0000 and #00FF00 parse to the same ints as Color.RED and Color.GREEN, so exact
        // equality holds.
        assertEquals(Color.RED, view.getOutlineAmbientShadowColor());
        assertEquals(Color.GREEN, view.getOutlineSpotShadowColor());

        // This map holds only the ambient key, so the spot colour is not part of this update.
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(
                "outlineAmbientShadowColor", "not a colour")));
        // Still red: the failed parse leaves the colour set earlier in place instead of clearing
        // it.
        assertEquals(Color.RED, view.getOutlineAmbientShadowColor());
    }
}
