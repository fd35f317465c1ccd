/*
 * Resolves the app's display locale from the stored "key_setting_local" preference and applies it
 * to a Context. It also checks whether a package is installed, posts a progress notification and
 * starts the system installer for an APK file. getLocal and getLocalSetting read the same
 * preference but differ when it is unset: getLocal falls back to the JVM default locale, while
 * getLocalSetting derives a tag from the device's system locale. The package checks and installApk
 * use the MainApplication instance, not a passed-in Context.
 */
package com.ixvario.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixvario.MainApplication;
import com.ixvario.R;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class Commons {

    public static final String TAG = "Common";

    public static Locale getLocal() {
        String localSetting = PreferenceUtils.readString("key_setting_local");
        return getLocal(localSetting);

    }

    /**
     * Only the four exact tags below are mapped. Anything else, including a bare language code
     * such as "ja" that getLocalSetting can return, falls back to Locale.getDefault().
     */
    public static Locale getLocal(String localSetting) {
        if (localSetting == null) {
            return Locale.getDefault();
        } else {
            switch (localSetting) {
                case "zh-CN":
                    return Locale.SIMPLIFIED_CHINESE;
                case "zh-TW":
                    return Locale.TRADITIONAL_CHINESE;
                case "ko":
                    return Locale.KOREA;
                case "en":
                    return Locale.ENGLISH;
                default:
                    return Locale.getDefault();
            }
        }

    }

    /**
     * Returns the stored preference if it is set. Otherwise it builds a tag from the device's
     * first system locale, so zh_CN yields "zh-CN" and ja_JP yields just "ja".
     * Resources.getSystem() reflects the device setting, not a Context already wrapped by
     * wrapContext.
     */
    public static String getLocalSetting() {
        Locale preLang;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            preLang = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            preLang = Resources.getSystem().getConfiguration().locale;
        }
        String result = PreferenceUtils.readString("key_setting_local");
        if (result == null) {
            if ("zh".equals(preLang.getLanguage())) {
                if ("CN".equals(preLang.getCountry())) {
                    result = "zh-CN";
                } else {// Any other Chinese region uses zh-TW.
                    result = "zh-TW";
                }
            } else {
                result = preLang.getLanguage();
            }
        }
        return result == null ? "en" : result;//默认为英文
    }

    /**
     * Callers must use the returned Context in place of base for resources to resolve in the
     * language chosen by getLocal().
     */
    public static Context wrapContext(Context base) {
        final Resources resources = base.getResources();
        final Configuration configuration = resources.getConfiguration();
        configuration.setLocale(Commons.getLocal());
        return base.createConfigurationContext(configuration);
    }

    public static boolean isGPInstalled() {
        return isAppInstalled("com.android.vending");
    }

    /**
     * A missing package gives false. Any other exception from getPackageInfo falls back to
     * scanning the installed list in isAppInstalled2.
     */
    public static boolean isAppInstalled(String uri) {
        PackageManager pm = MainApplication.getInstance().getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isInstalled = false;
        } catch (Exception e) {
            e.printStackTrace();
            isInstalled = isAppInstalled2(uri);
        }
        return isInstalled;
    }

    /**
     * Matches on the exact package name; a null list or any exception gives false.
     */
    private static boolean isAppInstalled2(String uri) {
        PackageManager packageManager = MainApplication.getInstance().getPackageManager();
        try {
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (null == pinfo) {
                return false;
            }
            for (int i = 0; i < pinfo.size(); i++) {
                if (TextUtils.equals(uri, pinfo.get(i).packageName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Always returns true. Posting again with the same id replaces the notification, and
     * setOnlyAlertOnce keeps later progress updates from alerting again. On API 26+ the channel,
     * named after contentTitle, is created on each call; re-creating an existing channel leaves
     * its importance unchanged.
     */
    public static boolean notifyUnsafe(Context context, String channelId, int id, PendingIntent pendingIntent, CharSequence contentTitle, CharSequence contentText, int progress) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, contentTitle, NotificationManager.IMPORTANCE_DEFAULT);
            // 配置通知渠道的属性
            notificationChannel.setVibrationPattern(new long[]{100L, 100L, 200L});
            // 设置锁屏可见性
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(true);
            // 最后在notificationManager中创建该通知渠道
            //noinspection ConstantConditions
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Progress is determinate against a maximum of 100, so progress should lie in 0 to 100.
        notificationManager.notify(id,
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setOnlyAlertOnce(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVibrate(new long[]{0L})
                        .setSound(null).setContentIntent(pendingIntent)
                        .setProgress(100, progress, false)
                        .build());

        return true;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context, not from an Activity.
     */
    public static void installApk(String path) {
        File file = new File(path);
        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context mContext = MainApplication.getInstance();
        FileProviderUtils.setApkIntentData(mContext, intent2, "application/vnd.android.package-archive", file, true);
        mContext.startActivity(intent2);
    }
}
