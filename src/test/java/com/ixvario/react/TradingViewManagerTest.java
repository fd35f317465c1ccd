package com.ixvario.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ixvario.market.service.KlineCandleServer;
import com.ixvario.util.KlineHostConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradingViewManagerTest {
    private KlineCandleServer server;
    private FragmentActivity activity;
    private TradingViewManager manager;
    private ConstraintLayout view;

    @Before
    public void setUp() throws Exception {
        server = KlineCandleServer.start(new File(getClass().getResource("/kline/candles.json").toURI()).getPath(), 0);
        KlineHostConfig.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BridgeReactContext reactContext = new BridgeReactContext(RuntimeEnvironment.getApplication());
        reactContext.onHostResume(activity);
        manager = new TradingViewManager();
        view = manager.createViewInstance(new ThemedReactContext(reactContext, activity));
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static JavaOnlyMap param(String base, String quote) {
        return JavaOnlyMap.of("base", base, "baseDisplay", base, "quote", quote, "quoteDisplay", quote,
                "exchange", "binance", "interval", "1h", "chartStyle", 1, "combineType", 1, "range", "1d");
    }

    /** Runs the main looper until the state overlay hides (candles drawn) or the time is up. */
    private boolean waitForCandles(long millis) throws InterruptedException {
        View state = view.findViewById(com.ixvario.R.id.tv_tips);
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (((View) state.getParent()).getVisibility() == View.GONE) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Draws the view twice: views the chart shows while drawing (the marker card) need a layout. */
    private void save(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        view.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void loadsCandlesAndDrawsIndicatorsOrderLineAndMarker() throws Exception {
        manager.setChartProps(view, JavaOnlyMap.of("colorIncrease", "#26A69A", "colorDecrease", "#EF5350",
                "gridColor", "#262A33", "infoTextColor", "#8A8F9C", "lineColor", ""));
        manager.setPrecision(view, JavaOnlyMap.of("precision", 2, "amount", 4));
        manager.setIndicatorSetting(view, JavaOnlyMap.of("main", 1, "sub1", 5, "sub2", 6,
                "maParams", JavaOnlyArray.of(5, 10, 20), "emaParams", JavaOnlyArray.of(5, 10, 20),
                "bollParams", JavaOnlyArray.of(21, 2)));
        manager.setParam(view, param("BTC", "USDT"));
        manager.setPlacedOrderLines(view, JavaOnlyArray.of(JavaOnlyMap.of("label", "Buy", "price", 41000.0, "color", 0xFF26A69A)));
        assertTrue(waitForCandles(10000));
        save("tradingview.png");

        long t = SystemClock.uptimeMillis();
        view.findViewById(com.ixvario.R.id.chart).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        view.findViewById(com.ixvario.R.id.chart).dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 600, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        save("tradingview-marker.png");
        assertEquals(View.VISIBLE, ((View) view.findViewById(com.ixvario.R.id.card_view).getParent()).getVisibility());
    }
}
