/*
 * Exercises the indicator settings screen on a Robolectric activity. Each test may seed the saved
 * JSON under one preferences key, then opens the activity, waits for its list to fill, and taps
 * and types into the RecyclerView rows through a small Screen helper. IndexManager's static caches
 * are cleared before each test and again mid-test, so a second open reads back from preferences as
 * it would after a restart. Saving is checked by destroying the activity and polling preferences,
 * and one test also renders the screen to a PNG and samples a pixel.
 */
package com.wk.view.indexSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvario.kline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.ChartSeries;
import provider.ChartDataProvider;
import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexSettingActivityTest {

    /**
     * Preferences key under which the indicator configuration is stored as Gson JSON, keyed by
     * indicator id.
     */
    private static final String KEY = "chart_index_config";
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // IndexManager is a process-wide object: start each test as a fresh process would
        for (String name : new String[]{"indexConfigs", "defaultIndexConfigs"}) {
            // The fields are static, so they are reset through reflection. setUp is also called
            // again inside a test to simulate a fresh start.
            Field field = IndexManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The chart's default series of the indicators the screen edits, saved as Gson JSON. */
    private void saveDefaults() {
        LinkedHashMap<Integer, ChartSeries> series = new ChartDataProvider().createDefaultSeries();
        // retainAll keeps the LinkedHashMap's insertion order, so the saved JSON lists these ids
        // in the default order.
        series.keySet().retainAll(List.of(5, 6, 7, 8, 9, 10, 11, 13, 14));
        PreferenceHelper.putString(context, KEY, new Gson().toJson(series));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a main looper idle plus a 10 ms real sleep, about five seconds, for
        // work that finishes on other threads.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition still false at the end fails with
        // "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Holds the activity controller with its list and adapter. The adapter is read from the list,
     * so the list must already exist once setup returns.
     */
    private static final class Screen {
        final ActivityController<IndexSettingActivity> controller;
        final RecyclerView list;
        final IndexSettingAdapter adapter;

        Screen(ActivityController<IndexSettingActivity> controller) {
            this.controller = controller;
            this.list = controller.get().findViewById(R.id.recyclerView);
            this.adapter = (IndexSettingAdapter) list.getAdapter();
        }

        /**
         * Rows get view holders only after the list is measured and laid out; without this,
         * findViewHolderForAdapterPosition returns null.
         */
        void layout() {
            View root = controller.get().getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2400);
        }

        /**
         * Linear search of the flat adapter data, which mixes group, child and footer nodes;
         * returns -1 when no group has the id.
         */
        int positionOfGroup(int id) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                BaseNode node = adapter.getData().get(i);
                if (node instanceof IndexGroupItem && ((IndexGroupItem) node).getId() == id) return i;
            }
            return -1;
        }

        /** Taps the group row, which opens its children and footer. */
        void openGroup(int id) {
            // The first layout creates the group's holder for the click; the second creates
            // holders for the rows the click inserted.
            layout();
            list.findViewHolderForAdapterPosition(positionOfGroup(id)).itemView.performClick();
            layout();
        }

        View row(int position) {
            return list.findViewHolderForAdapterPosition(position).itemView;
        }

        List<String> groupNames() {
            List<String> names = new ArrayList<>();
            for (BaseNode node : adapter.getData()) {
                if (node instanceof IndexGroupItem) names.add(((IndexGroupItem) node).getName());
            }
            return names;
        }
    }

    private Screen open() throws InterruptedException {
        Intent intent = new Intent(context, IndexSettingActivity.class);
        Screen screen = new Screen(Robolectric.buildActivity(IndexSettingActivity.class, intent).setup());
        // The list is filled after setup returns, so this waits until the adapter has data.
        waitFor(() -> !screen.adapter.getData().isEmpty());
        return screen;
    }

    @Test
    public void onAFreshInstallListsTheDefaultGroupsAndAnEditedValueIsSavedAndReadBack() throws Exception {
        // No preferences are seeded here, so the screen starts from its built-in defaults.
        Screen screen = open();
        // one group per default series of the screen except VOLUME_MA (10), in the default order
        assertEquals(List.of("MA", "EMA", "BOLL", "SAR", "MACD", "KDJ", "RSI", "WR"), screen.groupNames());

        // Group 9 is MA; its child rows follow it directly in the adapter data.
        screen.openGroup(9);
        int ma = screen.positionOfGroup(9);
        IndexChildItem first = (IndexChildItem) screen.adapter.getData().get(ma + 1);
        assertEquals(5, first.getValue());
        ((EditText) screen.row(ma + 1).findViewById(R.id.et_index_value)).setText("7");
        // Typing into the row's field updates the child item at once.
        assertEquals(7, first.getValue());

        // Nothing has been written yet while the screen is open.
        assertNull(PreferenceHelper.getString(context, KEY, null));
        screen.controller.pause().stop().destroy();
        waitFor(() -> PreferenceHelper.getString(context, KEY, null) != null);

        // Clears the static caches again, so the second screen has to read the saved JSON.
        setUp();
        Screen again = open();
        int maAgain = again.positionOfGroup(9);
        IndexGroupItem group = (IndexGroupItem) again.adapter.getData().get(maAgain);
        assertEquals(7, ((IndexChildItem) group.getChildNode().get(0)).getValue());
        // The edited first line reads back 7, and the untouched second line keeps its default of
        // 10.
        assertEquals(10, ((IndexChildItem) group.getChildNode().get(1)).getValue());
    }

    @Test
    public void resetRestoresTheGroupsDefaults() throws Exception {
        saveDefaults();
        Screen screen = open();
        screen.openGroup(7);
        int rsi = screen.positionOfGroup(7);
        IndexGroupItem group = (IndexGroupItem) screen.adapter.getData().get(rsi);
        int children = group.getChildNode().size();
        // the footer with the tips and the reset button follows the children
        assertTrue(screen.adapter.getData().get(rsi + children + 1) instanceof IndexFooterItem);
        ((EditText) screen.row(rsi + 2).findViewById(R.id.et_index_value)).setText("33");
        // The row at rsi + 2 is the second child, item 1 of the group's children.
        assertEquals(33, ((IndexChildItem) group.getChildNode().get(1)).getValue());

        screen.row(rsi + children + 1).findViewById(R.id.tv_reset).performClick();
        // Reset puts the second line back to its default of 12.
        assertEquals(12, ((IndexChildItem) group.getChildNode().get(1)).getValue());

        // a second tap on the group closes it again, footer included
        screen.row(rsi).performClick();
        // Only group rows remain, so the data size equals the number of groups.
        assertEquals(screen.groupNames().size(), screen.adapter.getData().size());
    }

    @Test
    public void aLineWithoutALabelIsNotListedAndTheNextLinesKeepTheirValues() throws Exception {
        LinkedHashMap<Integer, ChartSeries> series = new ChartDataProvider().createDefaultSeries();
        series.keySet().retainAll(List.of(9));
        // The MA series' first line gets an empty label, so the screen lists only the other two.
        series.get(9).items[0].label = "";
        String before = new Gson().toJson(series);
        PreferenceHelper.putString(context, KEY, before);
        Screen screen = open();
        screen.openGroup(9);
        int ma = screen.positionOfGroup(9);
        IndexGroupItem group = (IndexGroupItem) screen.adapter.getData().get(ma);
        assertEquals(2, group.getChildNode().size());
        // reset gives each listed line its own default
        screen.row(ma + 3).findViewById(R.id.tv_reset).performClick();
        // With two children, the footer is the row at ma + 3 (group, two children, footer). The
        // first listed child is the series' second line, and reset gives it that line's default of
        // 10, not the hidden first line's 5.
        assertEquals(10, ((IndexChildItem) group.getChildNode().get(0)).getValue());
        ((EditText) screen.row(ma + 1).findViewById(R.id.et_index_value)).setText("7");
        screen.controller.pause().stop().destroy();
        // Waits for the stored JSON to differ from what was seeded, which happens once the destroy
        // saves.
        waitFor(() -> !before.equals(PreferenceHelper.getString(context, KEY, null)));

        JsonObject saved = new Gson().fromJson(PreferenceHelper.getString(context, KEY, null), JsonObject.class);
        ChartSeries.ChartSeriesItem[] lines = new Gson().fromJson(
                saved.getAsJsonObject("9").get("items"), ChartSeries.ChartSeriesItem[].class);
        // The hidden line keeps 5, the edited line holds 7, and the third line keeps the 20 the
        // reset gave it.
        assertEquals(List.of(5, 7, 20), List.of(lines[0].getValue(), lines[1].getValue(), lines[2].getValue()));
    }

    @Test
    public void screenshot() throws Exception {
        saveDefaults();
        Screen screen = open();
        screen.openGroup(9);
        // let the rows' add animation finish before drawing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.layout();
        View root = screen.controller.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/index_setting.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the MA group's first child shows its colour check box (ic_check_p_index0)
        View box = screen.row(screen.positionOfGroup(9) + 1).findViewById(R.id.iv_index_check_box);
        // The bitmap was drawn from the decor view at origin 0, 0, so the box's window position
        // plus half its size gives its centre pixel in the bitmap.
        int[] at = new int[2];
        box.getLocationInWindow(at);
        assertEquals(0xFFF5A623, bitmap.getPixel(at[0] + box.getWidth() / 2, at[1] + box.getHeight() / 2));
    }
}
