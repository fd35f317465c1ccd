/*
 * Calls NativeUtils methods as JavaScript would, through a ReactHost booted fresh before every
 * test. Each test checks the effects both in the host's output lines and in app state: the toast
 * shown, theme name and window background, stored preferences, module constants, started intents
 * and files on disk. started() finds an "activity started " line that contains a given piece of
 * the intent's description.
 */
package com.ixvario.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;

import com.ixvario.MainActivity;
import com.ixvario.util.KlineHostConfig;
import com.ixvario.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pluginchain.PluginChainBuilder;
import reacthost.ReactHost;

/** NativeUtils' jobs that need no outside SDK, called as JS calls them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeUtilsTest {
    private final List<String> out = new ArrayList<>();
    private ReactHost host;

    @Before
    public void boot() throws Exception {
        host = new ReactHost(out::add).boot(MainActivity.class, null);
    }

    /**
     * Intent lines are matched by a contained fragment, because their full text includes details
     * the tests do not fix.
     */
    private boolean started(String part) {
        return out.stream().anyMatch(l -> l.startsWith("activity started ") && l.contains(part));
    }

    @Test
    public void showToast() throws Exception {
        host.call("NativeUtils.showToast", "[\"hello\"]");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setThemeLoadsTheThemeAndRefreshesMainActivity() throws Exception {
        host.call("NativeUtils.setTheme", "[\"night\"]");
        assertEquals("night", PluginChainBuilder.getInstance().getThemeName());
        // "night" stores that theme name and turns MainActivity's window background black.
        assertEquals(Color.BLACK, ((ColorDrawable) host.getActivity().getWindow().getDecorView().getBackground()).getColor());
        host.call("NativeUtils.setTheme", "[\"light\"]");
        // "light" stores an empty theme name and restores a white background.
        assertEquals("", PluginChainBuilder.getInstance().getThemeName());
        assertEquals(Color.WHITE, ((ColorDrawable) host.getActivity().getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void themeNameLocaleAndHostConfigReachConstantsAndKlineHost() throws Exception {
        host.call("NativeUtils.setThemeName", "[\"dark\"]");
        host.call("NativeUtils.setLocale", "[\"zh-CN\"]");
        // The host config is a JSON string inside the JSON argument array, hence the double
        // escaping. klineHost maps each locale to its URL.
        host.call("NativeUtils.setHostConfig", "[\"{\\\"klineHost\\\":{\\\"zh-CN\\\":\\\"http://127.0.0.1:8089/kline\\\",\\\"en\\\":\\\"http://localhost:1/\\\"}}\"]");
        // the K-line base URL drops the host's last five characters
        assertEquals("http://127.0.0.1:8089/", KlineHostConfig.baseUrl);
        // constants() writes the module's constants as one line, so the last entry of out holds
        // them.
        host.constants("ConstantsModule");
        String constants = out.get(out.size() - 1);
        assertTrue(constants, constants.contains("\"locale\":\"zh-CN\"") && constants.contains("\"themeName\":\"dark\""));
        host.call("NativeUtils.setFollowSystemTheme", "[true]");
        host.constants("ConstantsModule");
        // Once the app follows the system theme, the reported theme is light instead of the stored
        // dark.
        assertTrue(out.get(out.size() - 1).contains("\"themeName\":\"light\""));
    }

    @Test
    public void debugSettingsAreStoredAndReadBack() throws Exception {
        host.call("NativeUtils.setDebugSettingCommitId", "[\"abc1234\"]");
        host.call("NativeUtils.getDebugSettingCommitId", "[]");
        // The value written by the setter comes back through the getter's promise.
        assertTrue(out.contains("resolve: \"abc1234\""));
        host.call("NativeUtils.setDebugSettingEnvUseRelease", "[true]");
        // The flag is stored under this preference key and read back directly from preferences.
        assertTrue(PreferenceUtils.readBoolean("KEY_DEBUG_SETTING_ENV_USE_RELEASE"));
    }

    @Test
    public void shareTextAndImageSendToTheTargetApp() throws Exception {
        // The target app is given by display name and is resolved to its package on the SEND
        // intent, with the link as the text extra.
        host.call("NativeUtils.shareText", "[\"https://127.0.0.1/x\", \"Telegram\"]");
        assertTrue(started("android.intent.action.SEND package=org.telegram.messenger type=text/plain {android.intent.extra.TEXT=https://127.0.0.1/x}"));
        // The image is a file from the project's examples folder, located under ReactHost.root().
        host.call("NativeUtils.shareImage", "[\"file://" + new java.io.File(ReactHost.root(), "examples/core-crop-input.png").getPath() + "\", \"look\", \"WhatsApp\"]");
        // The image reaches the target app as a media content URI, not as the file path.
        assertTrue(started("android.intent.action.SEND package=com.whatsapp type=image/* {android.intent.extra.STREAM=content://media/"));
        assertTrue(started("android.intent.extra.TEXT=look}"));
        // The share call resolves "ok".
        assertTrue(out.contains("resolve: \"ok\""));
    }

    @Test
    public void biometricKeyIsThePublicKeyOfTheBiometricsKeysAndSettingsIntentsStart() throws Exception {
        host.call("NativeUtils.getBiometricKey", "[]");
        // Before any keys exist, the call rejects.
        assertTrue(out.stream().anyMatch(l -> l.startsWith("reject: ")));
        host.call("ReactNativeBiometrics.createKeys", "[{}]");
        host.call("NativeUtils.getBiometricKey", "[]");
        String created = out.stream().filter(l -> l.startsWith("resolve: {\"publicKey\"")).findFirst().get();
        // The public key is pulled out of the createKeys resolve line, and getBiometricKey must
        // resolve exactly that string.
        assertTrue(out.contains("resolve: \"" + created.replaceAll(".*\"publicKey\":\"([^\"]+)\".*", "$1") + "\""));
        host.call("NativeUtils.openBiometricSettings", "[]");
        // The enroll intent carries the allowed-authenticators extra exactly as shown.
        assertTrue(started(Settings.ACTION_BIOMETRIC_ENROLL + " {android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED=15}"));
        host.call("NativeUtils.openPermissionSetting", "[]");
        // Permission settings open the app-details screen for the app's own package.
        assertTrue(started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.ixvario"));
    }

    @Test
    public void latestAnrRootReason() throws Exception {
        host.call("NativeUtils.getLatestANRRootReason", "[]");
        // With no ANR exit records, the call rejects with code 1.
        assertTrue(out.contains("reject: 1 No ANR found"));
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
                .setReason(ApplicationExitInfo.REASON_ANR).setDescription("Input dispatching timed out").setTimestamp(1000).build());
        host.call("NativeUtils.getLatestANRRootReason", "[]");
        // The latest ANR record resolves with its description and its timestamp as a string.
        assertTrue(out.contains("resolve: {\"rootReason\":\"Input dispatching timed out\",\"timeStamp\":\"1000\"}"));
    }

    @Test
    public void cleanupOldApkFilesKeepsTheLatest() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // Two APK names and one non-APK file in the external cache directory.
        for (String name : new String[]{"3.2.0.apk", "3.2.1.apk", "notes.txt"}) {
            assertTrue(new File(dir, name).createNewFile());
        }
        host.call("NativeUtils.cleanupOldApkFiles", "[\"3.2.1\"]");
        // Keeping 3.2.1 removes the only other APK, so the count resolved is 1. Files that do not
        // end in .apk are left alone.
        assertTrue(out.contains("resolve: 1"));
        assertTrue(new File(dir, "3.2.1.apk").exists() && new File(dir, "notes.txt").exists());
    }
}
