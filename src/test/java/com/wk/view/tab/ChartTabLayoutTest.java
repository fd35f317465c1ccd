/*
 * Puts the chart's tab bar and indicator bar in one activity, both wired to a Recorder listener,
 * and clicks their tabs and popups. Each callback the views make is appended as a string to the
 * recorder's calls, so a test can assert the exact calls in order. The tabs' selected state is
 * then checked against what the listener answered. Popups are found through Robolectric's latest
 * popup window and laid out by hand so their rows can be clicked.
 */
package com.wk.view.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvario.kline.R;
import com.wk.chart.enumeration.TimeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kline.popup.ChartTabListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartTabLayoutTest {

    /** Records each call; the indicator types shown are the ones last turned on. */
    static final class Recorder implements ChartTabListener {
        /**
         * Strings such as "type FOUR_HOUR 1" or "sub 1 5 true", in call order.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The sub-indicator types currently on; updateIndexSelection adds or removes one, then
         * answers with a copy.
         */
        final Set<Integer> shown = new HashSet<>();

        @Override public void onSettingClick() { calls.add("setting"); }

        @Override public void onChartTypeChanged(TimeType timeType, int itemType) {
            calls.add("type " + timeType + " " + itemType);
        }

        @Override public void onOrientationToggle() { calls.add("orientation"); }

        /**
         * The answer holds only the requested type, so the main module shows one indicator at a
         * time.
         */
        @Override public HashSet<Integer> getIndexTypes(int moduleType, int indexType) {
            calls.add("main " + moduleType + " " + indexType);
            return new HashSet<>(Set.of(indexType));
        }

        @Override public HashSet<Integer> updateIndexSelection(int moduleType, int indexType, boolean isActive) {
            calls.add("sub " + moduleType + " " + indexType + " " + isActive);
            if (isActive) shown.add(indexType); else shown.remove(indexType);
            return new HashSet<>(shown);
        }
    }

    private Recorder recorder;
    private ChartTabLayout tabs;
    private ChartIndexTabLayout indexTabs;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        tabs = new ChartTabLayout(activity);
        indexTabs = new ChartIndexTabLayout(activity);
        root.addView(tabs);
        root.addView(indexTabs);
        activity.setContentView(root);
        recorder = new Recorder();
        tabs.setChartTabListener(recorder);
        indexTabs.setChartTabListener(recorder);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless a popup is open. The content is measured at 1080 px wide with free height and
     * then laid out, so its list rows get view holders.
     */
    private static View popupContent() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return content;
    }

    @Test
    public void timeTabsAndTheMorePopupReportTheInterval() {
        TextView fourHours = tabs.findViewById(R.id.tv_3);
        assertEquals("4H", fourHours.getText().toString());
        fourHours.performClick();
        assertTrue(fourHours.isSelected());

        tabs.findViewById(R.id.tv_more).performClick();
        RecyclerView list = popupContent().findViewById(R.id.recyclerview);
        // the third "more" entry is 30m
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        // Picking from the popup moves the selection to the more tab, which takes the chosen
        // label, and the popup closes.
        TextView more = tabs.findViewById(R.id.tv_more);
        assertEquals("30m", more.getText().toString());
        assertTrue(more.isSelected());
        assertFalse(fourHours.isSelected());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Both selections arrive with itemType 1.
        assertEquals(List.of("type FOUR_HOUR 1", "type THIRTY_MINUTE 1"), recorder.calls);
    }

    @Test
    public void theIndexPopupSwitchesIndicatorsAndOpensTheSettings() {
        tabs.findViewById(R.id.tv_index).performClick();
        View content = popupContent();
        // BOLL goes to the main module (0, type 8), while MACD and KDJ are sub indicators (module
        // 1, types 5 and 6). The second MACD tap turns MACD off.
        content.findViewById(R.id.tv_boll).performClick();
        content.findViewById(R.id.tv_macd).performClick();
        content.findViewById(R.id.tv_kdj).performClick();
        content.findViewById(R.id.tv_macd).performClick();
        // The selection shown follows the listener's answers: BOLL from the main set, KDJ still in
        // the sub set, MACD removed.
        assertTrue(content.findViewById(R.id.tv_boll).isSelected());
        assertFalse(content.findViewById(R.id.tv_macd).isSelected());
        assertTrue(content.findViewById(R.id.tv_kdj).isSelected());

        // The settings entry closes the popup and reports onSettingClick.
        content.findViewById(R.id.tv_index_setting).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(List.of("main 0 8", "sub 1 5 true", "sub 1 6 true", "sub 1 5 false", "setting"), recorder.calls);
    }

    @Test
    public void theIndicatorBarMirrorsTheListenersAnswer() {
        // On this bar, EMA is main type 11 and RSI is sub type 7.
        indexTabs.findViewById(R.id.tv_ema).performClick();
        indexTabs.findViewById(R.id.tv_rsi).performClick();
        indexTabs.findViewById(R.id.iv_setting).performClick();
        assertTrue(indexTabs.findViewById(R.id.tv_ema).isSelected());
        // MA is not selected because the main answer contains only EMA.
        assertFalse(indexTabs.findViewById(R.id.tv_ma).isSelected());
        assertTrue(indexTabs.findViewById(R.id.tv_rsi).isSelected());
        assertEquals(List.of("main 0 11", "sub 1 7 true", "setting"), recorder.calls);
    }
}
