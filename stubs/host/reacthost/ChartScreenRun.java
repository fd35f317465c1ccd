// Example (run by name, see README), not a test: the K-line UI pieces that the tree's chart
// screen, which the tree doesn't hold, would put together. It plays that screen's part and no
// more: a ChartTabLayout with a tab listener whose onSettingClick opens IndexSettingActivity, and
// one WeightView. It taps an interval tab, picks an indicator in the index popup, taps the
// settings entry, then on the settings screen opens a group, changes a value and leaves; it
// prints what each step gave and saves target/chart-tabs.png and target/chart-index-setting.png.
package reacthost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.ixvario.kline.R;
import com.wk.chart.enumeration.TimeType;
import com.wk.view.WeightView;
import com.wk.view.indexSetting.IndexGroupItem;
import com.wk.view.indexSetting.IndexSettingActivity;
import com.wk.view.tab.ChartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import kline.popup.ChartTabListener;
import prefs.PreferenceHelper;

/**
 * Under Robolectric's default legacy graphics, drawing onto a Bitmap leaves its pixels blank; the
 * native graphics mode draws real ones, which the PNG screenshots need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartScreenRun {

    private static void print(String line) {
        System.out.println("[chart] " + line);
    }

    /** The chart screen's tab listener: prints each call; the indicators shown are kept here. */
    private static final class ScreenListener implements ChartTabListener {
        final Activity activity;
        final HashSet<Integer> main = new HashSet<>();
        final HashSet<Integer> sub = new HashSet<>();

        ScreenListener(Activity activity) {
            this.activity = activity;
        }

        @Override public void onSettingClick() {
            print("listener onSettingClick");
            activity.startActivity(new Intent(activity, IndexSettingActivity.class));
        }

        @Override public void onChartTypeChanged(TimeType timeType, int itemType) {
            print("listener onChartTypeChanged " + timeType + " " + itemType);
        }

        @Override public void onOrientationToggle() {
            print("listener onOrientationToggle");
        }

        /**
         * moduleType is only printed: one main set serves every module, and each call replaces it
         * with the single indexType given.
         */
        @Override public HashSet<Integer> getIndexTypes(int moduleType, int indexType) {
            main.clear();
            main.add(indexType);
            print("listener getIndexTypes " + moduleType + " " + indexType + " -> " + main);
            return new HashSet<>(main);
        }

        /**
         * moduleType is only printed here too: one sub set, shared by every module, gains or loses
         * indexType.
         */
        @Override public HashSet<Integer> updateIndexSelection(int moduleType, int indexType, boolean isActive) {
            if (isActive) sub.add(indexType); else sub.remove(indexType);
            print("listener updateIndexSelection " + moduleType + " " + indexType + " " + isActive + " -> " + sub);
            return new HashSet<>(sub);
        }
    }

    @Test
    public void run() throws Exception {
        ActivityController<Activity> chart = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = chart.get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        ChartTabLayout tabs = new ChartTabLayout(activity);
        WeightView weight = labelled(new WeightView(activity), "Buy", "Sell");
        root.addView(tabs);
        root.addView(weight);
        activity.setContentView(root);
        tabs.setChartTabListener(new ScreenListener(activity));
        layout(root, 1080, 0);
        weight.setValues(62.0, 38.0);
        print("WeightView Buy 62, Sell 38");

        print("tap interval tab " + ((android.widget.TextView) tabs.findViewById(R.id.tv_3)).getText());
        tabs.findViewById(R.id.tv_3).performClick();
        idle(300);
        layout(root, 1080, 0);
        screenshot(root, "target/chart-tabs.png");

        print("tap index tab");
        tabs.findViewById(R.id.tv_index).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        layout(content, 1080, 0);
        print("index popup showing " + popup.isShowing() + "; pick MACD");
        content.findViewById(R.id.tv_macd).performClick();
        print("tap the settings entry");
        content.findViewById(R.id.tv_index_setting).performClick();
        print("index popup showing " + popup.isShowing());

        // Under Robolectric, startActivity only records the intent and starts nothing, so the
        // settings screen is built here from the intent that onSettingClick sent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        print("activity started " + started.getComponent().getClassName());
        ActivityController<IndexSettingActivity> settings = Robolectric.buildActivity(IndexSettingActivity.class, started).setup();
        RecyclerView list = settings.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<BaseNode> data = ((com.wk.view.indexSetting.IndexSettingAdapter) list.getAdapter()).getData();
        List<String> groups = new ArrayList<>();
        for (BaseNode node : data) {
            if (node instanceof IndexGroupItem) groups.add(((IndexGroupItem) node).getName());
        }
        print("groups listed " + groups);
        print("chart_index_config before leaving: " + PreferenceHelper.getString(settings.get(), "chart_index_config", null));

        View window = settings.get().getWindow().getDecorView();
        layout(window, 1080, 2400);
        print("open group " + groups.get(0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1000);
        layout(window, 1080, 2400);
        EditText first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_index_value);
        print("change its first value " + first.getText() + " -> 7");
        first.setText("7");
        layout(window, 1080, 2400);
        screenshot(window, "target/chart-index-setting.png");

        print("leave the settings screen");
        // Robolectric moves an activity through its lifecycle only when told, so pausing, stopping
        // and destroying it here plays the user leaving, after which the run waits for
        // chart_index_config to be saved.
        settings.pause().stop().destroy();
        waitFor(() -> PreferenceHelper.getString(activity, "chart_index_config", null) != null);
        print("chart_index_config as saved: " + PreferenceHelper.getString(activity, "chart_index_config", null));
    }

    /**
     * The screen's layout gives WeightView its labels through the app attributes leftLabel and
     * rightLabel; this build's aapt can't give those attributes the hand-written R.attr ids (README),
     * so the constructor finds none and the bar would show no labels. The labels are set here as
     * the layout would, and initPaints runs again.
     */
    private static WeightView labelled(WeightView view, String left, String right) throws Exception {
        for (String[] field : new String[][]{{"leftLabel", left}, {"rightLabel", right}}) {
            java.lang.reflect.Field f = WeightView.class.getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(view, field[1]);
        }
        java.lang.reflect.Method init = WeightView.class.getDeclaredMethod("initPaints");
        init.setAccessible(true);
        init.invoke(view);
        return view;
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                height == 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper while IndexManager's coroutines work on other threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    private static void screenshot(View view, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(ReactHost.root(), path);
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        print("screenshot " + path + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
