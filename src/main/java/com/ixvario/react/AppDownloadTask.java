/*
 * Turns the events of an APK download into user feedback and a React Native promise result. The
 * constructor keeps the screen on and prepares a progress notification that reopens the launch
 * activity. The listener callbacks then post toasts and notification updates to the UI thread
 * through a weakly held activity, so once the activity is gone the UI work simply stops.
 * finishDownload checks the file's MD5 through AppUpdateResolver, installs the file on a match and
 * settles the promise, resolving true or rejecting with code -3 or -4.
 */
package com.ixvario.react;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.react.bridge.Promise;
import com.ixvario.MainApplication;
import com.ixvario.R;
import com.ixvario.util.CommonUtils;

import java.lang.ref.WeakReference;

public final class AppDownloadTask implements downloader.ApkDownloadListener {

    /**
     * Weak so that a long download does not keep a finished activity alive; every UI step checks
     * it for null again.
     */
    private final WeakReference<Activity> activityRef;

    private final Promise promise;

    /**
     * Time of the last shown progress update, written on the UI thread; it starts at zero, so the
     * first update always passes the throttle.
     */
    private long lastProgressTime;

    private final String fileMd5;

    private final AppUpdateResolver.DownloadProductType productType;

    /**
     * Used both as the PendingIntent request code and as the notification id, so update and cancel
     * calls all reach the same notification.
     */
    private final int notificationId = -388901313;

    private final PendingIntent pendingIntent;

    private String notificationTitle;

    public AppDownloadTask(Activity activity, String version, String md5, Promise promise, AppUpdateResolver.DownloadProductType productType) {
        fileMd5 = md5;
        this.promise = promise;
        this.productType = productType;
        activityRef = new WeakReference<>(activity);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.ixvario.client");
        addKeepScreenOn(activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, and FLAG_IMMUTABLE stops the system from altering it.
        pendingIntent = PendingIntent.getActivity(MainApplication.getInstance(), notificationId, intent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The title depends on the product type and gets the version appended in parentheses when
        // one is given.
        notificationTitle = productType == AppUpdateResolver.DownloadProductType.enumIxvario ? activity.getString(R.string.update_downloading_notify_title) : activity.getString(R.string.update_downloading_ga_notify_title);
        if (!TextUtils.isEmpty(version))
            notificationTitle += "(" + version + ")";
    }

    private void addKeepScreenOn(final Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        activity.runOnUiThread(() -> activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    private void clearKeepScreenOn(final Activity context) {
        if (context == null)
            return;
        if (context.isFinishing() || context.isDestroyed())
            return;
        context.runOnUiThread(() -> context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    private Activity getActivity() {
        return activityRef.get();
    }

    @Override
    public void onProgress(int progress) {
        long now = System.currentTimeMillis();
        // Shows at most one update every 1.5 seconds, but 100 always goes through: a call 1000 ms
        // after the last shown update is dropped, and one 1600 ms after is shown.
        if (now - lastProgressTime > 1500 || progress == 100) {

            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            activity.runOnUiThread(() -> {
                lastProgressTime = now;
                Context context = getActivity();
                if (context != null) {
                    String content = context.getString(R.string.update_downloading_progress, progress + "%");
                    CommonUtils.showNotification(MainApplication.getInstance(), "com.ixvario.client-download-notify", notificationId, pendingIntent, notificationTitle, content, progress);
                }
                AppUpdateResolver.setDownloadProgress(progress, 1);

            });
        }
    }

    @Override
    public void onFailed() {
        // Cleared before the activity check, so the downloading state is reset even when no
        // activity remains.
        AppUpdateResolver.setDownloading(false);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            Activity act = getActivity();
            if (act != null) {
                if (productType == AppUpdateResolver.DownloadProductType.enumIxvario)
                    Toast.makeText(act, R.string.update_download_failed_tip, Toast.LENGTH_LONG).show();
                else Toast.makeText(act, R.string.update_download_ga_failed_tip, Toast.LENGTH_LONG).show();
                AppUpdateResolver.setDownloadProgress(0, 0);
                AppUpdateResolver.cancelNotification(MainApplication.getInstance(), notificationId);
                clearKeepScreenOn(act);
            }
        });
    }

    @Override
    public void onFinished(String path, Boolean isCancel) {
        finishDownload(path, isCancel);
    }

    /**
     * Runs the final checks once the download ends. A cancel rejects with -4; a failed MD5 check
     * or any exception runs onFailed and rejects with -3; success resolves true. The finally block
     * clears keep-screen-on in every case.
     */
    public void finishDownload(String path, boolean isCancel) {
        try {
            AppUpdateResolver.setDownloading(false);
            if (!isCancel) {
                boolean check = AppUpdateResolver.checkDownloadFile(fileMd5);
                if (check) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            Activity act = getActivity();
                            if (act != null) {
                                if (productType == AppUpdateResolver.DownloadProductType.enumIxvario)
                                    Toast.makeText(act, R.string.update_download_successfully, Toast.LENGTH_LONG).show();
                                else Toast.makeText(act, R.string.update_download_ga_successfully, Toast.LENGTH_LONG).show();
                                // Installation starts on the UI thread and only while an activity
                                // still exists.
                                CommonUtils.installApk(path);
                                AppUpdateResolver.cancelNotification(MainApplication.getInstance(), notificationId);
                            }
                        });
                    }
                    // Forces a final 100% notification and progress update, which bypasses the
                    // throttle.
                    onProgress(100);
                    promise.resolve(true);
                } else {
                    onFailed();
                    promise.reject("-3", "download failed");
                }
            } else {
                promise.reject("-4", "download interrupted");
            }
        } catch (Exception e) {
            onFailed();
            promise.reject("-3", "download failed");
        } finally {
            clearKeepScreenOn(getActivity());
        }
    }

    @Override
    public void onStart() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            Activity act = getActivity();
            if (act != null) {
                Toast.makeText(act, R.string.update_download_start, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void cancelNotification() {
        AppUpdateResolver.cancelNotification(MainApplication.getInstance(), notificationId);
    }
}
