/*
 * Drives the chart view manager the way JS does. A recording React context captures every event
 * sent through RCTEventEmitter. setUp builds a 1080 by 1600 chart with id 11, a light theme and
 * price precision 2. Helper methods send commands, synthesise candles and touches, and draw to
 * bitmaps. Each command and tap is followed by idling the main looper, so posted work finishes
 * before the assertions run. The tests cover paging and reloading candle data, indicator
 * configuration and the lines it computes, price-to-pixel mapping, touch events, style props,
 * signal alerts and legend placement.
 */
package com.ixvario.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.wk.chart.ChartLayout;
import com.wk.chart.enumeration.IndexType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import A5.BarChartData;
import model.Baseline;
import model.Candle;

/** The KlineChart view driven as JS drives it: props, commands, touches, and the events it sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlineChartTest {
    /**
     * Candle i is stamped T0 + i * STEP. For example, candle -20 lies 20 steps before T0, which
     * one assertion checks.
     */
    static final long T0 = 1_700_000_000_000L;
    /**
     * Fifteen minutes in milliseconds, matching the "15M" interval the updates send.
     */
    static final long STEP = 15 * 60_000L;

    /** Records what the manager sends through RCTEventEmitter. */
    static class RecordingContext extends BridgeReactContext {
        /**
         * Each entry holds the three receiveEvent arguments: the target view id, the event name
         * and the payload.
         */
        final List<Object[]> events = new ArrayList<>();

        RecordingContext(Application app) {
            super(app);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
            // Every JS module is a proxy; only receiveEvent calls are recorded, and every call
            // returns null.
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
                if (method.getName().equals("receiveEvent")) {
                    events.add(new Object[]{args[0], args[1], args[2]});
                }
                return null;
            });
        }

        /**
         * Searches from the newest entry, so a repeated event returns its latest copy; it returns
         * null if the event was never sent.
         */
        Object[] last(String name) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i)[1].equals(name)) {
                    return events.get(i);
                }
            }
            return null;
        }
    }

    RecordingContext context;
    KChartViewManager manager;
    ChartLayout chart;

    /**
     * Prices follow a sine wave around 100. For example, candle 0 has open 100, close about
     * 101.42, high about 102.92 and low 98.5. Every candle's high and low stay within 88.5 to
     * 111.5. Volume is 50 plus 10 times (i mod 9), so it cycles from 50 to 130.
     */
    static JavaOnlyMap candle(int i) {
        double open = 100 + 10 * Math.sin(i / 7.0);
        double close = 100 + 10 * Math.sin((i + 1) / 7.0);
        return JavaOnlyMap.of("time", (double) (T0 + i * STEP), "open", open, "close", close,
                "high", Math.max(open, close) + 1.5, "low", Math.min(open, close) - 1.5, "volume", 50.0 + i % 9 * 10);
    }

    /**
     * The range is half-open: candles(120, 130) gives 10 candles, 120 to 129.
     */
    static JavaOnlyArray candles(int from, int to) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (int i = from; i < to; i++) {
            array.pushMap(candle(i));
        }
        return array;
    }

    /**
     * The argument is wrapped in a one-element array, the form in which commands arrive. Idling
     * the main looper runs any work the command posted.
     */
    void command(String name, Object arg) {
        manager.receiveCommand(chart, name, JavaOnlyArray.of(arg));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The interval text travels under the "ws" key.
     */
    void update(int from, int to, String interval) {
        command("update", JavaOnlyMap.of("data", candles(from, to), "interval", JavaOnlyMap.of("ws", interval)));
    }

    BarChartData adapter() {
        return chart.getAdapter();
    }

    /**
     * Draws at the chart's current size, so the layout from setUp must already be done.
     */
    Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A down and an up at the same point, 50 ms apart and with no move in between, act as a tap.
     */
    void tap(float x, float y) {
        View view = chart.getChartView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        context = new RecordingContext(app);
        manager = new KChartViewManager(context);
        // The view's id 11 is what events carry as their target, as the click test checks.
        chart = manager.createViewInstance(new ThemedReactContext(context, app));
        chart.setId(11);
        // The fixed 1080 by 1600 layout gives touches and pixel checks a known frame; x = 540 is
        // the horizontal centre.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 1600);
        // Theme and precision are set before any data, as every test here assumes. One test later
        // raises the precision to 3.
        manager.setTheme(chart, JavaOnlyMap.of("name", "light"));
        manager.setSymbol(chart, JavaOnlyMap.of("precision", 2));
    }

    @Test
    public void candlesWithMaAndMacdDrawAndATapReportsTheCandle() throws Exception {
        update(0, 120, "15M");
        command("configIndicator", JavaOnlyMap.of("mainIndicators", JavaOnlyArray.of("MA"),
                "subIndicators", JavaOnlyArray.of("MACD")));
        assertEquals(120, adapter().getCount());

        Bitmap before = draw();
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/kline.png")) {
            before.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A tap at the centre of the chart selects the candle under it.
        tap(540, 500);
        Bitmap after = draw();
        try (FileOutputStream out = new FileOutputStream("target/kline-tap.png")) {
            after.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The latest click event must target view 11, and its payload's data map must match the
        // adapter's selected candle.
        Object[] click = context.last("onDataItemClick");
        assertNotNull(click);
        assertEquals(11, click[0]);
        ReadableMap data = ((ReadableMap) click[2]).getMap("data");
        Candle selected = adapter().getItem(adapter().getCurrentIndex());
        // The time arrives as a double of milliseconds and is cast back to long for an exact
        // comparison.
        assertEquals(selected.getDate().getTime(), (long) data.getDouble("time"));
        assertEquals(selected.close.value, data.getDouble("close"), 0.01);
        // These two events are only checked for having been sent at least once.
        assertNotNull(context.last("onGetMaxMinRange"));
        assertNotNull(context.last("onPriceRangeWidth"));
    }

    @Test
    public void updatePagesOlderAndNewerCandlesInAndANewIntervalReloads() {
        update(0, 120, "15M");
        // Candles 120 to 129 are newer than the last one held, so they are appended: 120 + 10 =
        // 130.
        update(120, 130, "15M");
        assertEquals(130, adapter().getCount());
        // Candles -20 to -1 are older than the first, so they are prepended: 130 + 20 = 150, and
        // item 0 now starts 20 steps before T0.
        update(-20, 0, "15M");
        assertEquals(150, adapter().getCount());
        assertEquals(T0 - 20 * STEP, adapter().getItem(0).getDate().getTime());
        JavaOnlyMap live = candle(129);
        live.putDouble("close", 150.0);
        // Resending candle 129 with a close of 150 replaces the last candle instead of adding one,
        // so the count stays at 150.
        command("update", JavaOnlyMap.of("data", JavaOnlyArray.of(live), "interval", JavaOnlyMap.of("ws", "15M")));
        assertEquals(150, adapter().getCount());
        assertEquals(150f, adapter().getLastItem().close.value, 0f);
        // A different interval replaces all held data with the 10 new candles.
        update(0, 10, "1H");
        assertEquals(10, adapter().getCount());
        command("clearData", JavaOnlyMap.of());
        assertEquals(0, adapter().getCount());
    }

    @Test
    public void topPositionByPriceFollowsThePriceAndIsMinusOneForAnUnknownTag() {
        update(0, 120, "15M");
        // Drawing first gives the chart a price scale, so prices can be mapped to positions.
        draw();
        NewKChartModule module = new NewKChartModule(context);
        double high = module.getTopPositionByPrice(108, chart.getTag());
        double low = module.getTopPositionByPrice(92, chart.getTag());
        // Y grows downward, so the higher price (108) gets the smaller top value. Both values must
        // lie inside the 1600 px height.
        assertTrue(high > 0 && high < low && low < 1600);
        // A tag that matches no chart gives -1.
        assertEquals(-1.0, module.getTopPositionByPrice(100, "unknown"), 0);
    }

    @Test
    public void readyDragAndCancelEventsReachJs() {
        update(0, 120, "15M");
        draw();
        // Attaching the chart to an activity's window is what sends the ready event. Its payload
        // id must equal the chart's tag.
        org.robolectric.Robolectric.setupActivity(android.app.Activity.class).setContentView(chart);
        Object[] ready = context.last("onAndroidKlineViewReady");
        assertEquals(chart.getTag(), ((ReadableMap) ready[2]).getMap("data").getString("id"));

        View view = chart.getChartView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 500, 0));
        // Five moves of 200 px each drag the chart rightward from x 300 to x 1300 before the up
        // event.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, 300 + i * 200, 500, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 1300, 500, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(context.last("onLeftOverDrag"));

        tap(540, 500);
        draw();
        // A second tap at the same point sends onDataItemClick with a null payload, which marks
        // the selection as cleared.
        tap(540, 500);
        Object[] cancel = context.last("onDataItemClick");
        assertNull(cancel[2]);
    }

    @Test
    public void indicatorParamsAndColoursReachTheProvider() {
        update(0, 120, "15M");
        // The first MA line has period 3, is visible and red. The second has a float period of
        // 4.7, is hidden and has an empty colour.
        command("configIndicatorParams", JavaOnlyArray.of(JavaOnlyMap.of("indicator", "MA", "params", JavaOnlyArray.of(
                JavaOnlyMap.of("value", 3, "visible", true, "color", "#FF0000"),
                JavaOnlyMap.of("floatValue", 4.7, "visible", false, "color", "")))));
        Candle last = adapter().getLastItem();
        double ma3 = 0;
        // The 3-period average at the last candle is the mean of the closes of candles 117, 118
        // and 119.
        for (int i = 117; i < 120; i++) {
            ma3 += adapter().getItem(i).close.value;
        }
        // Lines are read from slot 9, the same slot whose series the provider checks below.
        Baseline[] lines = last.getLines(9);
        assertEquals(ma3 / 3, lines[0].value, 0.01);
        provider.ChartDataProvider provider = (provider.ChartDataProvider) adapter().getDataSource();
        assertEquals(0xFFFF0000, provider.getSeries(9).items[0].color);
        // The float period 4.7 is stored as 4.
        assertEquals(4, provider.getSeries(9).items[1].value);
        // The empty colour falls back to the palette colour at the parameter's position, index 1.
        assertEquals(ColorPalette.INSTANCE.getColorInts().get(1).intValue(), provider.getSeries(9).items[1].color);
        // The label is built as the indicator name, the period and a colon: "MA3:".
        assertEquals("MA3:", provider.getSeries(9).items[0].getLabel());
    }

    @Test
    public void propsAndSettingsCommandsReachTheStyleAndAdapter() {
        // "increase" sets the up colour, and since no decrease colour is given, the down colour
        // comes from the dark theme.
        manager.setTheme(chart, JavaOnlyMap.of("name", "dark", "increase", "#0000FF", "otherDecrease", "#00FF00"));
        style.ChartStyle style = chart.getChartView().getRender().getConfig();
        assertEquals(0xFF0000FF, style.upColor);
        assertEquals(ThemeUtils.createTheme(ThemeName.dark).getKLine().getDecreaseColor(), style.downColor);
        assertEquals(0xFFF6465D, style.otherDecreaseColor);
        manager.setShowCountDown(chart, true);
        assertTrue(style.showCountDown);
        // The force 20.9 is stored as 20.
        command("updateVibratePermission", JavaOnlyMap.of("enable", true, "vibrateForceAndroid", 20.9));
        assertTrue(style.enableVibrate);
        assertEquals(20, style.vibrateForce);
        command("updateSymbolInfo", JavaOnlyMap.of("precision", 3));
        assertEquals(3, adapter().getScaleEntry().getQuoteScale());
        command("updateHandleLine", JavaOnlyMap.of("data", JavaOnlyArray.of(JavaOnlyMap.of("price", 101.0, "tag", "TP", "color", "#FF0000"))));
        // With resetData false, the second line is added to the first instead of replacing it, so
        // two lines are held.
        command("updateHandleLine", JavaOnlyMap.of("resetData", false, "data", JavaOnlyArray.of(JavaOnlyMap.of("price", 99.0, "tag", "SL", "color", "#00FF00"))));
        assertEquals(2, adapter().getHandleLines().size());

        update(0, 120, "15M");
        // The alert time is one minute after candle 10's start, which is still inside its
        // 15-minute span. It therefore attaches to candle 10 and not to candle 11.
        manager.setSignalAlert(chart, JavaOnlyMap.of("data", JavaOnlyArray.of(JavaOnlyMap.of(
                "time", (double) (T0 + 10 * STEP + 60_000), "price", 101.0, "side", "SELL", "show", "S",
                "color", "#FF0000", "textColor", "#FFFFFF"))));
        assertEquals("S", adapter().getItem(10).getValueNode().getLabel());
        assertNull(adapter().getItem(11).getValueNode());
    }

    @Test
    public void everyIndicatorPaneDraws() throws Exception {
        update(0, 120, "15M");
        manager.setSignalAlert(chart, JavaOnlyMap.of("data", JavaOnlyArray.of(JavaOnlyMap.of(
                "time", (double) (T0 + 110 * STEP), "price", 101.0, "side", "BUY", "show", "B",
                "color", "#FF0000", "textColor", "#FFFFFF"))));
        command("updateHandleLine", JavaOnlyMap.of("data", JavaOnlyArray.of(JavaOnlyMap.of("price", 101.0, "tag", "TP", "color", "#FF0000"))));
        JavaOnlyArray subs = new JavaOnlyArray();
        for (String code : new String[]{"VOLUME", "KDJ", "RSI", "WR", "OBV", "STOCH_RSI", "CCI"}) {
            subs.pushString(code);
        }
        command("configIndicator", JavaOnlyMap.of("mainIndicators", JavaOnlyArray.of("MA", "EMA", "BOLL", "SAR"), "subIndicators", subs));
        Bitmap bitmap = draw();
        try (FileOutputStream out = new FileOutputStream("target/kline-all.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // After every main and sub indicator is configured, each listed line slot must be filled
        // on the last of the 120 candles.
        for (int type : new int[]{8, 9, 11, 14, 10, 6, 7, 13, 16, 22, 24}) {
            assertNotNull("indicator " + type, adapter().getLastItem().getLines(type));
        }
        // DMI's ADX, an average of DX, has a value once the averages fill
        assertNotNull(adapter().getLastItem().getLines(IndexType.DMI)[2]);
    }

    /** The baseline of the first legend text that starts with prefix, as drawn now. */
    float legendY(String prefix) {
        // A one-element array lets the anonymous Canvas record a value. NaN means no match yet,
        // and it is returned unchanged if no text starts with the prefix.
        float[] y = {Float.NaN};
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        // The subclass intercepts drawText to note the first matching baseline and still draws
        // everything normally.
        chart.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float baseline, android.graphics.Paint paint) {
                if (Float.isNaN(y[0]) && text.startsWith(prefix)) {
                    y[0] = baseline;
                }
                super.drawText(text, x, baseline, paint);
            }
        });
        return y[0];
    }

    @Test
    public void legendGravityPlacesTheLegendAtTheTopOrBottomOfItsPane() {
        update(0, 120, "15M");
        command("configIndicator", JavaOnlyMap.of("mainIndicators", JavaOnlyArray.of("MA"),
                "subIndicators", JavaOnlyArray.of("MACD")));
        style.ChartStyle style = chart.getChartView().getRender().getConfig();
        float top = legendY("DIF");
        // The style field is changed directly, and the next draw reads the new value. The
        // assertion requires the legend to move more than 100 px down its pane.
        style.legendGravity = 0x10;
        float bottom = legendY("DIF");
        assertTrue(top + " then " + bottom, bottom > top + 100);
    }
}
