/*
 * Exports a one-time map of device, carrier, locale, theme and build values to JavaScript as the
 * "ConstantsModule" constants, plus a blocking synchronous check for installed packages.
 * getConstants assembles the map from Settings.Secure, stored preferences, the system locale and
 * configuration, DeviceInfoUtils, a reflected system property and the navigation bar height.
 * Stored preferences decide the locale and theme before system values do, and a stored identifier
 * fills in when the platform id cannot be read.
 */
package com.ixvario.react;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowInsets;

import kotlin.text.StringsKt;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ixvario.util.DeviceInfoUtils;
import com.ixvario.util.PreferenceUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class RNConstantsModule extends ReactContextBaseJavaModule {


    private final static String DefaultLocale = "en-US";

    public RNConstantsModule(ReactApplicationContext reactContext) {
        super(reactContext);

    }

    /**
     * Calls the hidden static SystemProperties.get through reflection. Passing the Class object as
     * receiver is harmless, because Method.invoke ignores the receiver for static methods. Any
     * reflection failure leaves the result as an empty string.
     */
    private String readMIVersion(){

        Class<?> c = null;
        Object instance = null;
        Method get = null;
        String miui = "";
        try {
            c = Class.forName("android.os.SystemProperties");
            instance = c;
            get = c.getMethod("get", String.class);
            String result = (String) get.invoke(instance, "ro.miui.ui.version.name");
            miui = result;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return miui;
    }

    @Override
    public String getName() {
        return "ConstantsModule";
    }

    @Override
    public Map<String, Object> getConstants() {

        Map<String, Object> modeConstants = new HashMap<>();

        String deviceId = "";
        Context context = getReactApplicationContext();

        // A failed ANDROID_ID read falls back to a persisted id. When none is stored, a random
        // UUID is generated and stored, so later launches reuse it.
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception exception) {
            deviceId = PreferenceUtils.readString("device_fake_device_id");
            if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty("")) {
                deviceId = UUID.randomUUID().toString();
                PreferenceUtils.writeString("device_fake_device_id", deviceId);
            }
        }
        int osApi = Build.VERSION.SDK_INT;

        // The locale comes from the system configuration, not the app's. A stored
        // key_setting_local value, even a blank one, skips the mapping below.
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        String localeName = PreferenceUtils.readString("key_setting_local");
        if(localeName == null){
            localeName = locale.getLanguage();
            // Chinese maps to zh-CN only for country CN and to zh-TW for every other country, such
            // as zh-HK. English maps to en-US whatever its country, such as en-GB. Other languages
            // stay bare, such as "fr".
            if ("zh".equals(localeName)){
                if ("CN".equals(locale.getCountry()) ) {
                    localeName = "zh-CN";
                }else {
                    localeName = "zh-TW";
                }
            }else if ("en".equals(localeName) ) {
                localeName = "en-US";
            }
        }
        // Catches a blank stored preference or an empty system language.
        if (StringsKt.isBlank(localeName)){ // falls back to united states.
            localeName = DefaultLocale;
        }
        String themeName = PreferenceUtils.readString("key_setting_theme_name");
        // Following the system theme overrides any stored theme name; otherwise a missing name
        // defaults to light.
        if (PreferenceUtils.readBoolean("key_setting_follow_system_theme")) {
            // 优先判断是否跟随系统
            int currentNightMode = context.getResources().getConfiguration().uiMode;
            if ((currentNightMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){
                themeName = "dark";
            } else {
                themeName = "light";
            }
        } else {
            if (themeName == null){
                themeName = "light";
            }
        }
        // Unlike locale, this always uses the raw system language and country, giving values like
        // "fr-CA", or just "ja" when the country is empty.
        String sys_lang = locale.getLanguage();
        if(!locale.getCountry().isEmpty()){
            sys_lang += "-"+locale.getCountry();
        }
        String mcc = "";
        String mnc = "";

        String simOperator = DeviceInfoUtils.getSimOperatorDefault();
        // mcc keeps the first three digits when the operator string is longer than three
        // characters, and mnc receives the whole operator string. For example, "310260" gives mcc
        // "310" and mnc "310260". A null or short value is copied to both unchanged.
        if (!TextUtils.isEmpty(simOperator) && simOperator.length() > 3) {
            mcc = simOperator.substring(0, 3);
        } else {
            mcc = simOperator;
        }
        mnc = simOperator;


        modeConstants.put("mcc", mcc);
        modeConstants.put("mnc", mnc);
        modeConstants.put("version", "30201019");
        modeConstants.put("versionName", "3.2.1.19");
        modeConstants.put("deviceId",deviceId);
        modeConstants.put("locale", localeName);
        modeConstants.put("themeName",themeName);
        modeConstants.put("region", locale.getCountry());
        modeConstants.put("sys_lang", sys_lang);
        modeConstants.put("commitId", "f256a77899");
        modeConstants.put("channel","official");
        modeConstants.put("os_api",osApi);
        modeConstants.put("model", Build.MODEL);
        modeConstants.put("brand", Build.BRAND);
        modeConstants.put("miui",readMIVersion());
        modeConstants.put("debugSettingEnabled", false);
        modeConstants.put("useBeta", false);
        modeConstants.put("pkg", getReactApplicationContext().getPackageName());
        modeConstants.put("hostConfig", PreferenceUtils.readString("key_host_config"));
        modeConstants.put("safeBottom",getNavigationBarHeightDp());
        // Theme switching is reported as supported from API level 29 (Q) upward.
        modeConstants.put("isSupportChangeTheme",osApi >= Build.VERSION_CODES.Q);
        modeConstants.put("fp_did", DeviceInfoUtils.getDeviceId());

        return  modeConstants;
    }

    /**
     * Converts the framework navigation_bar_height dimension from pixels to dp using the system
     * density, so 126 px at density 3.0 gives 42. Without that resource, API 30 and later read the
     * bottom navigation-bar inset of the current activity. A null activity throws inside the try,
     * and any exception or unmatched case returns 0.
     */
    public float getNavigationBarHeightDp() {
        try {
            Resources resources = getReactApplicationContext().getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId) / Resources.getSystem().getDisplayMetrics().density;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Activity currentActivity = getCurrentActivity();
                WindowInsets windowInsets = currentActivity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    return windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom / Resources.getSystem().getDisplayMetrics().density;
                }
            }
        }catch (Exception e){

        }

        return 0;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isPackageInstalled(String packageName) {
        // Null or empty names return false without a lookup. All other names are answered by
        // PackageExistManager on the calling thread, because the method is blocking and
        // synchronous.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return PackageExistManager.INSTANCE.isPackageInstalled(packageName);
    }
}
