/*
 * Drives the chart component end to end. Each test starts a local candle server from a JSON
 * resource, points KlineHostConfig at it and builds the view through TradingViewManager inside a
 * real activity. Props and commands go in through the manager's setters, updateProperties and
 * receiveCommand. Results are read back from the CombinedChart's candle and line data and from the
 * visibility of the state overlay. Candles arrive over HTTP from the server thread, so the tests
 * poll the main looper with real sleeps between rounds; some also write PNG snapshots under
 * target.
 */
package com.ixvario.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.data.CandleEntry;
import com.ixvario.charting.data.DataSet;
import com.ixvario.market.model.HistoryPrice;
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

/**
 * At xxhdpi (3x), a 360 by 640 dp screen is 1080 by 1920 pixels; the touch coordinates below are
 * given in those pixels.
 */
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
        // The port is read back with getPort on the next line, so the URL matches the port the
        // server actually bound.
        server = KlineCandleServer.start(new File(getClass().getResource("/kline/candles.json").toURI()).getPath(), 0);
        // A static setting read by the chart code. Setting it in each setUp keeps a test from
        // reaching the previous test's stopped server.
        KlineHostConfig.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BridgeReactContext reactContext = new BridgeReactContext(RuntimeEnvironment.getApplication());
        // Resuming the bridge context with the activity gives it a current activity before the
        // manager creates the view.
        reactContext.onHostResume(activity);
        manager = new TradingViewManager();
        view = manager.createViewInstance(new ThemedReactContext(reactContext, activity));
        activity.setContentView(view);
        // Runs the work that attaching the view posted to the main thread before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Each test gets its own server; the next setUp starts a fresh one.
        server.stop();
    }

    /**
     * chartStyle 1 with combineType 1 is the candle chart of one pair. Tests switch chartStyle to
     * 2 for the line chart and combineType to 2 for the ETH/BTC case.
     */
    private static JavaOnlyMap param(String base, String quote) {
        return JavaOnlyMap.of("base", base, "baseDisplay", base, "quote", quote, "quoteDisplay", quote,
                "exchange", "binance", "interval", "1h", "chartStyle", 1, "combineType", 1, "range", "1d");
    }

    /** Indicator settings (the candle request needs them), then the param. */
    private void load(JavaOnlyMap param) {
        manager.setIndicatorSetting(view, JavaOnlyMap.of("main", 1, "sub1", 5, "sub2", 6,
                "maParams", JavaOnlyArray.of(5, 10, 20), "emaParams", JavaOnlyArray.of(5, 10, 20),
                "bollParams", JavaOnlyArray.of(21, 2)));
        manager.setParam(view, param);
    }

    private CombinedChart chart() {
        return view.findViewById(com.ixvario.R.id.chart);
    }

    private DataSet candles() {
        // Data set 0 of the candle data holds the candles. Its entries carry HistoryPrice objects
        // as their data, which the tests read for dates and closes.
        return chart().getCandleData().getDataSetByIndex(0);
    }

    private void touch(int action, float x, float y, long downTime) {
        // Every event of one gesture shares its downTime. The event time is the current uptime,
        // and metaState 0 means no modifier keys.
        chart().dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Runs the main looper until the state overlay hides (candles drawn) or the time is up. */
    private boolean waitForCandles(long millis) throws InterruptedException {
        View state = view.findViewById(com.ixvario.R.id.tv_tips);
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Advances 100 ms of looper time to deliver posted callbacks, while the real sleep
            // below gives the HTTP response time to arrive from the server thread.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (((View) state.getParent()).getVisibility() == View.GONE) {
                return true;
            }
            Thread.sleep(50);
        }
        // False once the deadline passes; unknownPairKeepsTheStateOverlay relies on this.
        return false;
    }

    /** Draws the view twice: views the chart shows while drawing (the marker card) need a layout. */
    private void save(String name) throws Exception {
        // Uses the view's laid-out size, so it needs the layout done in setUp.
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
        // all props at once, through the manager's @ReactProp setters, as React Native sets them
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(
                "chartProps", JavaOnlyMap.of("colorIncrease", "#26A69A", "colorDecrease", "#EF5350",
                        "gridColor", "#262A33", "infoTextColor", "#8A8F9C", "lineColor", ""),
                "precision", JavaOnlyMap.of("precision", 2, "amount", 4),
                "indicatorSetting", JavaOnlyMap.of("main", 1, "sub1", 5, "sub2", 6,
                        "maParams", JavaOnlyArray.of(5, 10, 20), "emaParams", JavaOnlyArray.of(5, 10, 20),
                        "bollParams", JavaOnlyArray.of(21, 2)),
                "param", param("BTC", "USDT"),
                "watermark", JavaOnlyMap.of("scale", 1.5, "alpha", 0.6),
                "placedOrderLines", JavaOnlyArray.of(JavaOnlyMap.of("label", "Buy", "price", 41000.0, "color", 0xFF26A69A)))));
        assertTrue(waitForCandles(10000));
        // The candle 20 from the end; its date, cast to int, is the x that the ticker label is
        // anchored to.
        HistoryPrice shown = (HistoryPrice) candles().getEntryForIndex(candles().getEntryCount() - 20).getData();
        manager.setTickerLabels(view, JavaOnlyArray.of(JavaOnlyMap.of("x", (int) shown.date, "text", "B",
                "color", "#FFFFFF", "bgColor", "#26A69A", "position", "bottom")));
        save("tradingview.png");

        // A press held for 1000 ms of looper time at (600, 500) pixels, with both events on the
        // same downTime and sent straight to the chart; after it, the marker card is expected.
        long t = SystemClock.uptimeMillis();
        view.findViewById(com.ixvario.R.id.chart).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        view.findViewById(com.ixvario.R.id.chart).dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 600, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        save("tradingview-marker.png");
        // The card sits inside a container, so its visibility is read from the card's parent.
        assertEquals(View.VISIBLE, ((View) view.findViewById(com.ixvario.R.id.card_view).getParent()).getVisibility());
    }

    @Test
    public void unknownPairKeepsTheStateOverlay() throws Exception {
        // The resource serves no candles for this pair, so the overlay never hides and the 3 s
        // wait ends false.
        load(param("NOPE", "USDT"));
        assertFalse(waitForCandles(3000));
        assertEquals(View.VISIBLE, ((View) view.findViewById(com.ixvario.R.id.tv_tips).getParent()).getVisibility());
    }

    @Test
    public void updateKlineAddsLiveCandlesOfItsPairAndPriceMovesTheLastClose() throws Exception {
        load(param("BTC", "USDT"));
        assertTrue(waitForCandles(10000));
        int count = candles().getEntryCount();
        HistoryPrice last = (HistoryPrice) candles().getEntryForIndex(count - 1).getData();
        // Dated 3600 s after the last candle, one 1h interval later, so it lands as a new candle
        // instead of replacing the last one.
        JavaOnlyMap candle = JavaOnlyMap.of("high", 50100.0, "low", 49900.0, "open", 50000.0,
                "close", 50050.0, "volume", 3.0, "date", (int) (last.date + 3600));
        JavaOnlyMap other = JavaOnlyMap.of("exchange", "binance", "base", "ETH", "quote", "USDT", "interval", "1h",
                "historyPrices", JavaOnlyArray.of(candle));
        // This message is for ETH while the chart shows BTC, so the count stays the same.
        manager.receiveCommand(view, "updateKline", JavaOnlyArray.of(other));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, candles().getEntryCount());

        JavaOnlyMap mine = JavaOnlyMap.of("exchange", "binance", "base", "BTC", "quote", "USDT", "interval", "1h",
                "historyPrices", JavaOnlyArray.of(candle));
        manager.receiveCommand(view, "updateKline", JavaOnlyArray.of(mine));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 1, candles().getEntryCount());
        assertEquals(50050f, ((CandleEntry) candles().getEntryForIndex(count)).getClose(), 0.01f);

        // within 10% of the last close the live price becomes it; further off it is ignored
        manager.setPrice(view, 51000.0);
        // Worked numbers: 10% of the last close 50050 is 5005, so prices from 45045 to 55055 are
        // taken; 51000 falls inside and becomes the close, while 90000 falls far outside and
        // leaves it at 51000.
        assertEquals(51000f, ((CandleEntry) candles().getEntryForIndex(count)).getClose(), 0.01f);
        manager.setPrice(view, 90000.0);
        assertEquals(51000f, ((CandleEntry) candles().getEntryForIndex(count)).getClose(), 0.01f);
    }

    @Test
    public void draggingToTheLeftEdgeLoadsOlderCandles() throws Exception {
        load(param("BTC", "USDT"));
        assertTrue(waitForCandles(10000));
        int first = candles().getEntryCount();
        // Each pass drags right from x 100 to x 1000, pulling the chart past its left edge. Up to
        // 12 drags are tried, each followed by up to 10 polls, and both loops stop at the first
        // change in the count.
        for (int i = 0; i < 12 && candles().getEntryCount() == first; i++) {
            long down = SystemClock.uptimeMillis();
            touch(MotionEvent.ACTION_DOWN, 100, 500, down);
            touch(MotionEvent.ACTION_MOVE, 500, 500, down);
            touch(MotionEvent.ACTION_MOVE, 1000, 500, down);
            touch(MotionEvent.ACTION_UP, 1000, 500, down);
            for (int k = 0; k < 10 && candles().getEntryCount() == first; k++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        }
        // Because the loops stop at the first change, 600 is the total after a single load of
        // older candles.
        assertEquals(600, candles().getEntryCount());
    }

    @Test
    public void lineStyleAndRatioPairs() throws Exception {
        JavaOnlyMap line = param("BTC", "USDT");
        // Style 2 with a 7d range gives the line chart: the candle data is empty and the line data
        // set holds the points.
        line.putInt("chartStyle", 2);
        line.putString("range", "7d");
        load(line);
        assertTrue(waitForCandles(10000));
        assertEquals(0, chart().getCandleData().getEntryCount());
        assertEquals(42, chart().getLineData().getDataSetByIndex(0).getEntryCount());
        // a line chart can't be zoomed, also on its first load
        assertFalse(chart().isScaleXEnabled());
        save("tradingview-line.png");

        JavaOnlyMap ratio = param("ETH", "BTC");
        ratio.putInt("combineType", 2);
        // The same view is reused; this param loads candles of the ETH/BTC pair in place of the
        // line chart.
        load(ratio);
        assertTrue(waitForCandles(10000));
        HistoryPrice p = (HistoryPrice) candles().getEntryForIndex(candles().getEntryCount() - 1).getData();
        // A close between 0.03 and 0.1 is on the scale of ETH priced in BTC, not of a USDT-quoted
        // price.
        assertTrue(p.close > 0.03 && p.close < 0.1);
    }
}
