/*
 * Creates the SVG root and one path child through the package's view managers, with the props the
 * JS side would send. It lays the root out as a 100 dp square and draws it onto white. It then
 * checks three pixels: the fill at the centre, the stroke on the left edge and the background
 * outside the stroke. The bitmap is also written to target/svg-path.png, and Robolectric's native
 * graphics mode is what makes real pixels available.
 */
package com.horcrux.svg;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.view.ReactViewGroup;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** JS creates an Svg view holding a path, through the managers SvgPackage hands out; it draws. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgPathDrawTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPathInAnSvgViewIsFilledWithItsColour() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ReactNativeFeatureFlagsForTests.INSTANCE.setUp(); // the flags' C++ side can't load on the JVM
        DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(app);
        BridgeReactContext reactContext = new BridgeReactContext(app);
        ThemedReactContext context = new ThemedReactContext(reactContext, app);
        SvgPackage svgPackage = new SvgPackage();
        // The root manager is cast to ViewGroupManager so that addView can attach the path below;
        // this cast and the path cast are the unchecked casts the annotation covers.
        ViewGroupManager<ReactViewGroup> svgManager =
                (ViewGroupManager<ReactViewGroup>) svgPackage.createViewManager(reactContext, "RNSVGSvgViewAndroid");
        ViewManager<View, ?> pathManager =
                (ViewManager<View, ?>) svgPackage.createViewManager(reactContext, "RNSVGPath");

        // size is 100 dp in pixels. For example, a density of 2 gives 200 px. The viewBox is also
        // 100 by 100, so one viewBox unit becomes one dp.
        float density = app.getResources().getDisplayMetrics().density;
        int size = Math.round(100 * density);
        // 3 and 5 are the view tags of the root and the path. The bounding box and viewBox props
        // give a 100 by 100 box at the origin.
        ReactViewGroup svg = svgManager.createView(3, context, new ReactStylesDiffMap(JavaOnlyMap.of(
                "bbWidth", 100.0, "bbHeight", 100.0, "minX", 0.0, "minY", 0.0,
                "vbWidth", 100.0, "vbHeight", 100.0, "align", "xMidYMid", "meetOrSlice", 0)), null, null);
        // The path is a square from (10,10) to (90,90). The fill and stroke payloads are the ARGB
        // values asserted below. A stroke width of 6 reaches 3 units either side of each edge, so
        // the left stroke covers x 7 to 13.
        View path = pathManager.createView(5, context, new ReactStylesDiffMap(JavaOnlyMap.of(
                "d", "M10 10 H90 V90 H10 Z",
                "fill", JavaOnlyMap.of("type", 0, "payload", 0xFF2E7D32),
                "stroke", JavaOnlyMap.of("type", 0, "payload", 0xFF1565C0),
                "strokeWidth", 6.0)), null, null);
        // Attaching through the manager makes the path the root's child, so drawing the root draws
        // the path.
        svgManager.addView(svg, path, 0);
        // EXACTLY specs force a size by size layout whatever the props say.
        svg.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        svg.layout(0, 0, size, size);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white background lets the last assertion tell unpainted pixels apart.
        canvas.drawColor(Color.WHITE);
        svg.draw(canvas);
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/svg-path.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The centre, (50,50) in viewBox units, lies inside the square and clear of the stroke
        // bands, so it shows the fill colour.
        assertEquals(0xFF2E7D32, bitmap.getPixel(size / 2, size / 2));
        // x = 10 dp is the left edge, the middle of the stroke band, so it shows the stroke
        // colour.
        assertEquals(0xFF1565C0, bitmap.getPixel(Math.round(10 * density), size / 2));
        // (3,3) lies outside the square and outside its stroke, which reaches out only to 7, so it
        // stays white.
        assertEquals(Color.WHITE, bitmap.getPixel(Math.round(3 * density), Math.round(3 * density)));
    }
}
