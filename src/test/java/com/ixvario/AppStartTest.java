/*
 * Boots MainActivity through a ReactHost harness that sends each of its output lines into a list.
 * The test then checks that application start ran to its end and that the host registered the
 * expected native modules and view managers. host.list() adds lines about modules and their
 * constants to that list, and the last two assertions read those lines.
 */
package com.ixvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalderix.nitro.mmkv.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import pluginchain.PluginChainBuilder;
import reacthost.ReactHost;

/** The program's start: MainApplication.onCreate, MainActivity, and the packages the host registers. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndHostListsModulesAndViewManagers() throws Exception {
        List<String> out = new ArrayList<>();
        // out::add collects every line the host writes, both during boot and from list().
        ReactHost host = new ReactHost(out::add).boot(MainActivity.class, null);

        assertTrue(host.getActivity() instanceof MainActivity);
        // onCreate ran to its end: Rx error handler, MMKV package loaded, plugin chain installed
        assertNotNull(RxJavaPlugins.getErrorHandler());
        assertTrue(a_2.isRequested());
        assertNotNull(PluginChainBuilder.getInstance());
        // containsAll only requires these names to be present; any further registrations still
        // pass.
        assertTrue(host.moduleNames().containsAll(Arrays.asList("ConstantsModule", "NativeUtils", "updateResolver",
                "ModuleEventNotify", "LogModule", "RNZendeskModule", "ReactNativeBiometrics", "RNIxvarioLink",
                "WalletModule", "Orientation", "NewKChartModule", "RNZalmezaPro")));
        assertTrue(host.viewManagerNames().containsAll(Arrays.asList("TradingView", "TradeSlider", "KlineChart", "RNSVGSvgViewAndroid", "RNSVGPath")));
        // The two checks below depend on the lines this call adds.
        host.list();
        assertTrue(out.contains("constants ModuleEventNotify {\"moduleNotifyEvent\":\"moduleNotifyEvent\"}"));
        // Exactly one line starting with "module ConstantsModule " means that module is listed
        // once, not twice.
        assertEquals(1, out.stream().filter(l -> l.startsWith("module ConstantsModule ")).count());
    }
}
