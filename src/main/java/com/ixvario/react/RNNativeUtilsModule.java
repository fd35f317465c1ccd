/*
 * Exposes assorted native services to JavaScript as the NativeUtils module: theme, locale and host
 * settings stored through PreferenceUtils, sharing, square image cropping, in-app review, two
 * captcha flows, keystore and biometric settings, device fingerprint data and removal of cached
 * APK files. Methods that need UI first look up the current activity and reject or return quietly
 * when it is absent or finishing; the captcha methods also require it to be MainActivity. Results
 * return through the passed Promise, often from callbacks on other threads. APK cleanup runs on
 * one static single-thread executor, guarded by a static volatile flag.
 */
package com.ixvario.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.zalmeza.android.fingerprint.info_providers.b_2;
import com.zalmeza.android.fingerprint.info_providers.k_2;
import com.zalmeza.android.fingerprint.info_providers.r_2;
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel;
import com.geetest.captcha.GTCaptcha4Client;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.hcaptcha.sdk.HCaptcha;
import com.hcaptcha.sdk.HCaptchaConfig;
import com.hcaptcha.sdk.HCaptchaSize;
import com.hcaptcha.sdk.HCaptchaTheme;
import com.ixvario.MainActivity;
import com.ixvario.MainApplication;
import com.ixvario.util.CaptchaHelper;
import com.ixvario.util.CommonUtils;
import com.ixvario.util.DateFormatter;
import com.ixvario.util.KlineHostConfig;
import com.ixvario.util.ParamHolder;
import com.ixvario.util.PreferenceUtils;
import com.ixvario.util.ShareUtils;
import com.yalantis.ucrop.UCrop;

import fingerprint.FingerprintAgent;
import fingerprint.FingerprintClient;
import fingerprint.FingerprintConfig;

import signals.SignalProvider;

import pluginchain.PluginChainBuilder;

import rx_activity_result2.RxActivityResult;

import java.io.File;
import java.security.KeyStore;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class RNNativeUtilsModule extends ReactContextBaseJavaModule {

    private static final String TAG = "RNNativeUtilsModule";
    /**
     * Keystore alias read by getBiometricKey; if no entry exists under it, getCertificate returns
     * null and the resulting exception rejects that promise.
     */
    private static final String biometricKeyAlias = "biometric_key";
    
    // 清理任务单例执行器
    private static final ExecutorService cleanupExecutor = Executors.newSingleThreadExecutor();
    /**
     * Static, so shared by every module instance; set before the task is submitted and cleared by
     * the task itself.
     */
    private static volatile boolean isCleanupRunning = false;

    public RNNativeUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeUtils";
    }

    @ReactMethod
    public void showToast(final String toastText) {
        final Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) return;
        // React methods do not run on the UI thread, so the toast is posted there; with no live
        // activity the call is silently dropped.
        activity.runOnUiThread(() -> Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show());
    }

    @ReactMethod
    public void setTheme(final String theme) {
        // Only the exact string "light" restores the default theme; any other value, null
        // included, is passed to loadTheme.
        if ("light".equals(theme)) {
            PluginChainBuilder.getInstance().restoreDefaultTheme();
        } else {
            PluginChainBuilder.getInstance().loadTheme(theme, 1);
        }
        final Activity activity = getCurrentActivity();
        if (activity instanceof MainActivity) {
            // The theme is applied to the plugin chain first, then MainActivity is refreshed on
            // the UI thread so it picks up the new theme.
            activity.runOnUiThread(() -> ((MainActivity)activity).refreshTheme());
        }
    }

    @ReactMethod
    public void setThemeName(final String themeName) {
        PreferenceUtils.writeString("key_setting_theme_name", themeName);
    }

    @ReactMethod
    public void getLatestANRRootReason(Promise promise) {
        // The promise is passed through; the helper is responsible for settling it.
        ANRCrashRootReasonSeekerKt.seekForANRRootReason(this.getReactApplicationContext(), promise);
    }

    @ReactMethod
    public void setFollowSystemTheme(final Boolean followSystem) {
        PreferenceUtils.writeBoolean("key_setting_follow_system_theme", followSystem);
    }

    @ReactMethod
    public void setLocale(final String locale){
        // The tag is stored and applied to date formatting and host config before the activity
        // check, so those updates happen even when no activity exists.
        PreferenceUtils.writeString("key_setting_local", locale);
        // Parses a BCP 47 tag, e.g. "zh-CN" gives Chinese for China; setLayoutDirection then
        // derives right-to-left for tags such as "ar".
        Locale localeObj = Locale.forLanguageTag(locale);
        DateFormatter.getInstance().setLocale(localeObj);
        KlineHostConfig.loadHostConfig();

        // Apply the locale to the current activity's resources
        Activity activity = getCurrentActivity();
        if(activity == null) return;
        Locale.setDefault(localeObj);
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocale(localeObj);
        configuration.setLayoutDirection(localeObj);
        activity.createConfigurationContext(configuration);
        // Updates the base context's resources in place so strings the running activity loads
        // afterwards use the new locale.
        activity.getBaseContext().getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    @ReactMethod
    public void onAppraiseAction(Promise promise){
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing()){
            // Rejects with "-1" when no usable activity exists and "-2" when requesting the review
            // info fails.
            promise.reject("-1", "appraiseAction error: no activity");
            return;
        }
        final ReviewManager manager = ReviewManagerFactory.create(currentActivity);
        @NonNull Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(currentActivity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    promise.resolve("ok");
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
            } else {
                promise.reject("-2", "appraiseAction error: " + task.getException().getMessage());
            }
        });
    }

    @ReactMethod
    public void callUpRNDebugPanel() {
        Log.e("NativeUtils", "callUpRNDebugPanel : NOT DEBUGGABLE!!!");
    }

    @ReactMethod
    public void cropImage(ReadableMap data, final Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null){
            promise.reject("-1", "activity is null");
            return;
        }
        // A fresh UUID name in the cache dir gives each crop its own output file, whose size is
        // reported later.
        File destinationFile = new File(currentActivity.getCacheDir(), UUID.randomUUID().toString());
        Uri destinationUri = Uri.fromFile(destinationFile);

        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        if(data.hasKey("cropTitle")) {
            options.setToolbarTitle(data.getString("cropTitle"));
        }
        if(data.hasKey("quality")) {
            // quality is a fraction turned into a percentage and truncated: 0.8 gives 80, 0.857
            // gives 85.
            options.setCompressionQuality((int) (data.getDouble("quality") * 100));
        }

        // Keys uri, maxWidth and maxHeight are read unconditionally; the crop is fixed to a 1:1
        // square.
        Intent cropIntent = UCrop.of(Uri.parse(data.getString("uri")), destinationUri)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(data.getInt("maxWidth"), data.getInt("maxHeight"))
                        .withOptions(options)
                        .getIntent(currentActivity);

        RxActivityResult.on(currentActivity).startIntent(cropIntent)
                .subscribe(activityResult -> {
                    WritableMap map = Arguments.createMap();
                    // A result without data is reported as a cancel rather than an error; fileSize
                    // is the output file's length in bytes, cast to int.
                    if (activityResult.data() != null) {
                        map.putString("uri", UCrop.getOutput(activityResult.data()).toString());
                        map.putString("type", "image/jpeg");
                        map.putInt("fileSize", (int) destinationFile.length());
                    } else {
                        map.putBoolean("didCancel", true);
                    }
                    promise.resolve(map);
                },throwable ->
                        promise.reject("-2", throwable.getMessage()));
    }

    @ReactMethod
    public void setHostConfig(String hostConfig) {
        PreferenceUtils.writeString("key_host_config", hostConfig);
        // Reloads host config right after the new value is stored, as setLocale also does after
        // persisting.
        KlineHostConfig.loadHostConfig();
    }

    @ReactMethod
    public void shareText(String text, String title, final Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing()){
            promise.reject("-1", "activity finished");
            return;
        }
        ShareUtils.shareText(currentActivity, text, title);
        // Resolves "ok" once sharing has been started; it says nothing about whether the user
        // completed it.
        promise.resolve("ok");
    }

    @ReactMethod
    public void shareImage(String base64Image, String title, String msg, final Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing()){
            promise.reject("-1", "activity finished");
            return;
        }
        ShareUtils.shareImage(currentActivity, base64Image, title, msg);
        promise.resolve("ok");
    }

    @ReactMethod
    public void getHCaptchaAuth(ReadableMap param, final Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing()){
            promise.reject("-1", "HCaptchaAuth error: no activity");
            return;
        }
        if(!(currentActivity instanceof MainActivity)) {
            promise.reject("-1", "current activity have no HCaptcha4Client");
            return;
        }

        MainActivity mainActivity = (MainActivity) currentActivity;
        HCaptcha hCaptcha = mainActivity.getHCaptchaClient();
        hCaptcha.removeOnSuccessListener(null);
        hCaptcha.removeOnFailureListener(null);
        // The promise is handed to MainActivity; this method settles it itself only when setup
        // throws.
        mainActivity.setHCaptchaPromise(promise);
        currentActivity.runOnUiThread(() -> {
            String theme = param.getString("theme");
            // Theme defaults to light; only the exact value "dark" selects the dark theme.
            if(theme == null) theme = "light";
            try {
                hCaptcha.setup(HCaptchaConfig.builder()
                        .siteKey(param.getString("siteKey"))
                        .locale(param.getString("lang"))
                        .size(HCaptchaSize.NORMAL)
                        .loading(Boolean.TRUE)
                        .theme(theme.equals("dark") ? HCaptchaTheme.DARK : HCaptchaTheme.LIGHT)
                        .build()
                ).verifyWithHCaptcha();
            } catch (Exception e) {
                promise.reject("-1", "HCaptchaAuth error");
            }
        });
    }

    @ReactMethod
    public void getGeeTestAuth(ReadableMap param, final Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing()){
            promise.reject("-1", "GeeTestAuth error: no activity");
            return;
        }
        if(!(currentActivity instanceof MainActivity)) {
            promise.reject("-1", "current activity have no gtCaptcha4Client");
            return;
        }

        MainActivity mainActivity = (MainActivity) currentActivity;
        GTCaptcha4Client gtClient = mainActivity.getGeeTestClient();
        if (gtClient == null) {
            promise.reject("-1", "gtCaptcha4Client is null");
            return;
        }
        currentActivity.runOnUiThread(() -> {
            try {
                ParamHolder holder = new ParamHolder();
                
                // Maps the JS keys gt, risk_type, lang and theme onto the holder's fields.
                holder.primary = param.getString("gt");
                holder.tertiary = param.getString("lang");
                holder.quaternary = param.getString("theme");
                holder.secondary = param.getString("risk_type");

                CaptchaHelper.verifyCaptcha(gtClient, holder, authData -> {
                    WritableNativeMap result = new WritableNativeMap();
                    try {
                        // Each top-level JSON value becomes a string via optString, e.g. {"a":1}
                        // yields {"a":"1"}; if parsing fails the error is logged and the promise
                        // still resolves with whatever keys were copied, possibly none.
                        JSONObject json = new JSONObject(authData);
                        Iterator<String> keys = json.keys();

                        while(keys.hasNext()) {
                            String key = keys.next();
                            result.putString(key, json.optString(key));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    promise.resolve(result);
                }, promise::reject);
            } catch (Exception e) {
                promise.reject("-1", "GeeTestAuth error");
            }
        });
    }

    @ReactMethod
    public void getBiometricKey(Promise promise) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, with a null parameter, before its entries can be
            // read.
            keyStore.load(null);

            // Get public key
            java.security.cert.Certificate cer = keyStore.getCertificate(biometricKeyAlias);
            PublicKey publicKey = cer.getPublicKey();
            
            // Base64.DEFAULT wraps lines every 76 characters; removing CR and LF yields one
            // unbroken string.
            String result = Base64.encodeToString(publicKey.getEncoded(), Base64.DEFAULT).replaceAll("\r", "").replaceAll("\n", "");
            promise.resolve(result);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void openBiometricSettings() {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing()){
            return;
        }

        Intent intent;
        // API 30+ opens strong-biometric enrollment, API 28–29 fingerprint enrollment, and older
        // versions the general security page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
            intent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_STRONG);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
        } else {
            intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        }

        try {
            currentActivity.startActivity(intent);
        } catch (Exception e) {
            // If no activity handles the chosen intent, the main settings screen is opened
            // instead.
            currentActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    @ReactMethod
    public void openPermissionSetting() {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing()){
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // A package: URI points the settings screen at this app's details page.
        Uri uri = Uri.fromParts("package", getReactApplicationContext().getPackageName(), null);
        intent.setData(uri);
        currentActivity.startActivity(intent);
    }

    @ReactMethod
    public void getFingerPrint(Promise promise) {
        FingerprintClient mFpClient = FingerprintAgent.create(getReactApplicationContext(), new FingerprintConfig(3));

        // The device id is fetched first and the fingerprint request is nested in its callback, so
        // both ids are available when the map is built.
        mFpClient.getDeviceId(response -> {
            String visitorId = response.getDeviceId();
            mFpClient.getFingerprint(StabilityLevel.STABLE, result -> {
                String requestId = result.getFingerprint();
                try {
                    SignalProvider signalProvider = result.getSignalProvider(SignalProvider.class);

                    Map<String, String> detailsVersion = new HashMap<String, String>();
                    List<r_2> allAnc = new ArrayList<>();
                    List<k_2> entityInfo = new ArrayList<>();
                    List<b_2> deviceInfo = new ArrayList<>();

                    // Without a signal provider the lists stay empty and only the two ids are
                    // returned.
                    if(signalProvider != null) {
                        detailsVersion = signalProvider.rawData().keyValueInfo().value();
                        allAnc = signalProvider.rawData().namedInfoList().value();
                        entityInfo = signalProvider.rawData().entryInfoList().value();
                        deviceInfo = signalProvider.rawData().deviceInfoList().value();
                    }

                    WritableNativeMap ret = new WritableNativeMap();
                    if (!TextUtils.isEmpty(visitorId)) {
                        ret.putString("fp_did", visitorId);
                    }
                    if (!TextUtils.isEmpty(requestId)) {
                        ret.putString("fp_dfp", requestId);
                    }
                    // All entries go into one flat map in this order: key-value info, then the
                    // three lists; a key that repeats overwrites the earlier value.
                    if (!detailsVersion.isEmpty()) {
                        for (Map.Entry<String, String> value: detailsVersion.entrySet()) {
                            ret.putString(value.getKey(), value.getValue());
                        }
                    }
                    if (!allAnc.isEmpty()) {
                        for (r_2 value: allAnc) {
                            ret.putString(value.a(), value.b());
                        }
                    }
                    if (!entityInfo.isEmpty()) {
                        for (k_2 value: entityInfo) {
                            ret.putString(value.a(), value.b());
                        }
                    }
                    if (!deviceInfo.isEmpty()) {
                        for (b_2 value: deviceInfo) {
                            // For this list the value comes from c() rather than b().
                            ret.putString(value.a(), value.c());
                        }
                    }
                    promise.resolve(ret);
                } catch (Exception e) {
                    promise.reject(e);
                }
                return null;
            });
            return null;
        });
    }

    @ReactMethod
    public void getDebugSettingCommitId(Promise promise) {
        try {
            // The stored string is returned as read, which may be null if nothing was stored.
            promise.resolve(PreferenceUtils.readString("KEY_DEBUG_SETTING_COMMIT_ID"));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setDebugSettingCommitId(String commitId) {
        PreferenceUtils.writeString("KEY_DEBUG_SETTING_COMMIT_ID", commitId);
    }

    @ReactMethod
    public void setDebugSettingEnvUseRelease(Boolean value) {
        PreferenceUtils.writeBoolean("KEY_DEBUG_SETTING_ENV_USE_RELEASE", value);
    }

    @ReactMethod
    public void isGooglePlayServicesAvailable(Promise promise) {
        try {
            // Resolves true only when Play Services report SUCCESS and CommonUtils confirms Google
            // Play is installed; otherwise false.
            if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MainApplication.getInstance()) == ConnectionResult.SUCCESS) {
                promise.resolve(CommonUtils.isGooglePlayInstalled());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        promise.resolve(false);
    }

    @ReactMethod
    public void restartApp() {
        if (getCurrentActivity() == null) {
            return;
        }

        // Ends the process outright; no code after these calls runs.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Uses binary units: 512 gives "512 B", 1536 gives "1.50 KB", 3145728 gives "3.00 MB";
     * String.format uses the default locale, so the decimal mark may be a comma.
     */
    private String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2f KB", size / 1024.0);
        } else {
            return String.format("%.2f MB", size / (1024.0 * 1024.0));
        }
    }

    /**
     * 清理旧APK文件
     * @param latestVersion 最新版本名称，用于确定保留哪个版本的APK
     * @param promise 回调Promise
     */
    @ReactMethod
    public void cleanupOldApkFiles(String latestVersion, Promise promise) {
        // 如果已经在运行清理，避免重复执行
        if (isCleanupRunning) {
            // A request arriving while a cleanup runs is not queued; it resolves 0 at once.
            promise.resolve(0);
            return;
        }
        
        isCleanupRunning = true;
        
        // 在单线程执行器中执行清理任务
        cleanupExecutor.execute(() -> {
            try {
                int deletedCount = performApkCleanup(latestVersion);
                // The flag is cleared before the promise is settled, on both success and failure,
                // so a caller reacting to the result can start a new cleanup.
                isCleanupRunning = false;
                promise.resolve(deletedCount);
            } catch (Exception e) {
                isCleanupRunning = false;
                promise.reject("CLEANUP_ERROR", e.getMessage(), e);
            }
        });
    }

    /**
     * 执行APK清理的核心逻辑（非持续运行，任务完成即退出）
     * @param latestVersion 最新版本名称
     * @return 删除的文件数量
     */
    private int performApkCleanup(String latestVersion) {
        try {
            Context context = MainApplication.getInstance();
            if (context == null) {
                return 0;
            }
            
            // 在app缓存目录下查找apk文件
            File appCacheDir = context.getExternalCacheDir();
            // Prefers the external cache directory and falls back to internal cache when external
            // storage is unavailable.
            if (appCacheDir == null) {
                appCacheDir = context.getCacheDir();
            }

            if (appCacheDir == null || !appCacheDir.exists()) {
                return 0;
            }
            
            File[] files = appCacheDir.listFiles();
            if (files == null || files.length == 0) {
                return 0;
            }
            
            // 获取最新版本的文件名（去除.apk后缀）
            String latestFileName = "";
            if (!TextUtils.isEmpty(latestVersion)) {
                // Every ".apk" is removed from the name, e.g. "app-2.1.0.apk" becomes "app-2.1.0";
                // an empty or null latestVersion keeps nothing, so every APK is deleted.
                latestFileName = latestVersion.replace(".apk", "");
            }
            
            int deletedCount = 0;
            
            for (File file : files) {
                try {
                    // Only regular files ending in .apk are considered; subdirectories are not
                    // searched.
                    if (file.isFile() && file.getName().endsWith(".apk")) {
                        long fileSize = file.length();
                        // 如果是最新版本的APK，跳过
                        String fileName = file.getName().replace(".apk", "");
                        // A file is kept only when its stripped name equals the stripped
                        // latestVersion exactly.
                        if (!TextUtils.isEmpty(latestFileName) && fileName.equals(latestFileName)) {
                            continue;
                        }
                        
                        // 删除文件
                        if (file.delete()) {
                            deletedCount++;
                        }
                    }
                } catch (Exception e) {
                    // 继续处理其他文件
                }
            }
            
            return deletedCount;
        } catch (Exception e) {
            // Any failure outside the per-file loop returns 0, so cleanupOldApkFiles resolves
            // rather than rejects.
            return 0;
        }
    }

}
