/*
 * Shared Android helpers for locale, package checks, APK installation and progress notifications,
 * all reached through static methods and the application instance. The locale helpers read the
 * stored setting under key_setting_local and fall back to the system locale when it is absent.
 * installApk hands a content URI from FileProviderUtils to the package installer, and
 * showNotification builds or updates one notification per id.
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

public abstract class CommonUtils {

    public static Locale getCurrentLocale() {
        String cfg_language = PreferenceUtils.readString("key_setting_local");
        return parseLocale(cfg_language);
    }

    /**
     * Null means no stored choice and gives the default locale; otherwise the value is read as a
     * BCP 47 tag, so "zh-TW" gives language zh and country TW.
     */
    public static Locale parseLocale(String cfg_language) {
        if (cfg_language == null) {
            return Locale.getDefault();
        } else {
            return Locale.forLanguageTag(cfg_language);
        }
    }

    /**
     * A stored value is returned as is. Without one, the first system locale is mapped: zh with CN
     * gives "zh-CN", zh with any other country such as HK gives "zh-TW", and any other language
     * gives its code alone, such as "en".
     */
    public static String getLanguageCode() {
        // Reads the device-wide locale list, not the app's own configuration.
        Locale pLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        String lang = PreferenceUtils.readString("key_setting_local");
        if (lang == null) {
            if ("zh".equals(pLocale.getLanguage())) {
                if ("CN".equals(pLocale.getCountry())) {
                    lang = "zh-CN";
                } else {
                    lang = "zh-TW";
                }
            } else {
                lang = pLocale.getLanguage();
            }
        }

        return lang;
    }


    public static void installApk(String filePath) {

        File apkFile = new File(filePath);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = MainApplication.getInstance();
        FileProviderUtils.setApkIntentData(context, intent, "application/vnd.android.package-archive", apkFile, true);
        context.startActivity(intent);
    }

    /**
     * NameNotFoundException means not installed; any other exception falls back to a full scan of
     * the installed packages.
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageManager pm = MainApplication.getInstance().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        } catch (Exception exception) {
            exception.printStackTrace();
            installed = hasInstalledPackage(packageName);
        }
        return installed;
    }

    /**
     * Linear scan of all installed packages; a null list or a failure counts as not installed.
     */
    private static boolean hasInstalledPackage(String packageName) {
        PackageManager pm = MainApplication.getInstance().getPackageManager();
        try {
            List<PackageInfo> pinfo = pm.getInstalledPackages(0);
            if (pinfo == null) {
                return false;
            }
            for (int i = 0; i < pinfo.size(); i++) {
                if (TextUtils.equals(packageName, pinfo.get(i).packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public static boolean isGooglePlayInstalled() {
        return isPackageInstalled("com.android.vending");
    }

    public static boolean showNotification(final Context context, String channelId, int pushId, final PendingIntent pendingIntent, final CharSequence title, final CharSequence content, int progress) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        /*以下是兼容Android 8.0新特性*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, title, importance);
            mChannel.setVibrationPattern(new long[]{100L, 100L, 200L});
            mChannel.setLockscreenVisibility(-1);
            mChannel.enableLights(true);
            mChannel.setShowBadge(true);
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        // The progress bar uses a maximum of 100, so progress is a percentage; with
        // setOnlyAlertOnce only the first post under a pushId alerts, and later updates replace it
        // silently.
        Notification mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(NotificationManager.IMPORTANCE_HIGH)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.VISIBILITY_PUBLIC)
                .setVibrate(new long[]{0L})
                .setSound(null)
                .setContentIntent(pendingIntent)
                .setProgress(100, progress, false)
                .build();
        // Posting again under the same pushId replaces the earlier notification, which is how
        // repeated calls move the bar.
        notificationManager.notify(pushId, mBuilder);
        return true;
    }

    /**
     * Builds a context whose resources use the stored locale, or the default locale when none is
     * stored.
     */
    public static Context wrapContextWithLocale(Context base) {
        Configuration newConfig = base.getResources().getConfiguration();
        newConfig.setLocale(getCurrentLocale());
        return base.createConfigurationContext(newConfig);
    }
}
