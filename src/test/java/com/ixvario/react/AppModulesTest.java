/*
 * Drives native modules through the same calls JavaScript makes. Each test boots MainActivity in a
 * ReactHost that appends every line it produces to out: returned values, promise settlements and
 * emitted events. The test then asserts on those lines, usually after filtering them by prefix.
 * JUnit makes a new instance for each test, so out starts empty every time.
 */
package com.ixvario.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.JsonParser;
import com.ixvario.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import reacthost.ReactHost;

/** ConstantsModule, LogModule, RNIxvarioLink and the app-state events, as JS reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AppModulesTest {
    /**
     * Keeps the host's lines in call order. Assertions pick them out by prefixes such as "return:
     * ", "resolve: " or "event ".
     */
    private final List<String> out = new ArrayList<>();

    @Test
    public void isPackageInstalledTakesAnAppNameOrAPackageName() throws Exception {
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, null);
        // Both packages are registered with the shadow package manager after boot, so only lookups
        // made at call time can see them.
        for (String name : new String[]{"org.telegram.messenger", "com.example.wallet"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // the messenger apps were looked up once at start (not installed then); others on demand
        host.call("ConstantsModule.isPackageInstalled", "[\"Telegram\"]");
        // A package name is checked against the package manager directly and now answers true.
        host.call("ConstantsModule.isPackageInstalled", "[\"com.example.wallet\"]");
        // An empty name matches no installed package and returns false.
        host.call("ConstantsModule.isPackageInstalled", "[\"\"]");
        // Only the synchronous return lines are kept, in call order: false for the app name
        // resolved before installation, true for the package name, false for the empty string.
        assertEquals(List.of("return: false", "return: true", "return: false"),
                out.stream().filter(l -> l.startsWith("return: ")).toList());
    }

    @Test
    public void logModuleWritesToAndroidLogUnderTheGivenTag() throws Exception {
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, null);
        // the log methods take a promise they never settle
        host.call("LogModule.w", JsonParser.parseString("[\"RNVHome\", \"slow frame\"]").getAsJsonArray(), 100);
        host.call("LogModule.f", JsonParser.parseString("[\"RNVHome\", \"fatal\"]").getAsJsonArray(), 100);
        // ShadowLog keeps each Log call with its priority and message, grouped by tag, so the
        // module's output can be read back here.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RNVHome");
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("slow frame", logs.get(0).msg);
        // f is recorded at ERROR priority as the second entry under the tag.
        assertEquals(Log.ERROR, logs.get(1).type);
        // upload takes no arguments and rejects with code -1 and message "failed".
        host.call("LogModule.upload", "[]");
        assertTrue(out.contains("reject: -1 failed"));
    }

    @Test
    public void linksReachJsFromTheLaunchIntentAndFromNewIntents() throws Exception {
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, "ixvario://home/start");
        host.call("RNIxvarioLink.getInitialLink", "[]");
        assertTrue(out.contains("resolve: \"ixvario://home/start\""));
        // A second request resolves null, so the launch link is handed out only once.
        host.call("RNIxvarioLink.getInitialLink", "[]");
        assertEquals("resolve: null", out.get(out.size() - 1));
        // step delivers a new intent to the running activity. Its URI reaches JS as an
        // ixvario_link_received event, not through getInitialLink.
        host.step(JsonParser.parseString("{\"intent\": \"ixvario://market/BTC\"}").getAsJsonObject());
        assertTrue(out.contains("event ixvario_link_received \"ixvario://market/BTC\""));
    }

    @Test
    public void goingToBackgroundAndForegroundEmitsFocusEvents() throws Exception {
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, null);
        // Drops the lines written during boot, so the filter below sees only the focus events.
        out.clear();
        // the process lifecycle as ProcessLifecycleOwner drives it (its singleton outlives one test)
        LifecycleRegistry process = new LifecycleRegistry((LifecycleOwner) host.getActivity());
        // The observer is added before any state change so it receives both transitions.
        process.addObserver(new AppLifecycleObserver());
        process.setCurrentState(Lifecycle.State.RESUMED);
        process.setCurrentState(Lifecycle.State.CREATED);
        // Exactly two events must arrive, in this order: hasFocus true on reaching RESUMED and
        // hasFocus false on falling back to CREATED.
        assertEquals(List.of("event activityOnWindowFocusChanged {\"hasFocus\":true}", "event activityOnWindowFocusChanged {\"hasFocus\":false}"),
                out.stream().filter(l -> l.startsWith("event ")).toList());
    }
}
