/*
 * React Native module that downloads an APK, stores it in the cache under its md5, checks the hash
 * and starts the install. It reports progress to JavaScript through an event and to the user
 * through a notification and toasts. A request first reuses a cached file whose hash matches.
 * Otherwise it builds an ApkDownloadListener and enqueues a Retrofit call. The response is written
 * on an io thread, and that write drives the listener's start, progress, finish and failure
 * callbacks. The static sIsDownloading flag spans all of this: the request sets it, and only the
 * listener's finish or failure clears it.
 */
package com.ixvario.react;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ixvario.MainApplication;
import com.ixvario.R;
import com.ixvario.download.DownloadListener;
import com.ixvario.market.service.DownLoadService;
import com.ixvario.util.Commons;
import com.ixvario.util.IoUtils;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUpdateResolver extends ReactContextBaseJavaModule {

    private static final String TAG = "fileDownload";
    /**
     * Channel used for the progress notification posted through Commons.notifyUnsafe.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "com.ixvario.client-download-notify";
    private Retrofit retrofit;
    private DownLoadService mDownloadService;
    /**
     * The most recently enqueued call, kept so that stopDownloadTask can cancel it.
     */
    private Call<ResponseBody> mCallResponse;
    private ApkDownloadListener apkDownloadListener;
    /**
     * Static, so it blocks a second download even across module instances until a listener
     * finishes or fails.
     */
    private static boolean sIsDownloading = false;

    /**
     * Chooses which title, success and failure strings the listener uses.
     */
    private enum DownloadProductType {
        enumIxvario,
        enumGA
    }

    AppUpdateResolver(ReactApplicationContext reactContext) {
        super(reactContext);
        this.retrofit = new Retrofit.Builder()
                .baseUrl("https://downloads.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // All download calls come from this Retrofit-generated DownLoadService.
        mDownloadService = retrofit.create(DownLoadService.class);
    }

    @Override
    public String getName() {
        return "updateResolver";
    }

    /**
     * Rejects with "-1" if url or md5 is empty and with "-2" while a download is running. The
     * promise is otherwise settled later by the listener: true on a verified download, "-3" on
     * failure.
     */
    @ReactMethod
    public void resolveDownloadTryInstallApk(String url, String md5, String version, Promise promise) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            promise.reject("-1", "url and md5 must not be null");
            return;
        }

        if (sIsDownloading) {
            promise.reject("-2", "downloading...");
            return;
        }

        // A cached file with a matching hash skips the network. It reports 100% with status 1 and
        // installs right away.
        if (checkDownloadFile(md5)) {
            setDownloadProgress(100, 1);
            Commons.installApk(prepareDownloadPath(md5));
            promise.resolve(true);
            return;
        }

        DownloadProductType type = DownloadProductType.enumIxvario;

        // For example, a URL ending in "authenticator.apk" selects the enumGA strings.
        if (url.endsWith("authenticator.apk")) {
            type = DownloadProductType.enumGA;
        }

        // Throws if there is no current activity, which happens before the flag is set, so later
        // requests are not blocked.
        apkDownloadListener = new ApkDownloadListener(Objects.requireNonNull(getCurrentActivity()),
                version, md5, promise, type);
        // Set before the call is enqueued so that a request arriving meanwhile gets "-2".
        sIsDownloading = true;
        downloadFile(url, md5, apkDownloadListener);
    }

    /**
     * Uses the external cache directory and falls back to the internal one. For example, md5 "abc"
     * gives "<cache>/abc.apk". Returns null if an exception is thrown.
     */
    private static String prepareDownloadPath(String md5) {
        String path = null;
        try {
            File downloadDir = MainApplication.getInstance().getExternalCacheDir();
            if (downloadDir == null) downloadDir = MainApplication.getInstance().getCacheDir();
            File targetFile = new File(downloadDir, md5 + ".apk");
            path = targetFile.getAbsolutePath();
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * Runs on an io thread. An unsuccessful response or a missing body goes straight to onFailure,
     * with no onStart.
     */
    private void writeFile2Disk(String path,
                                Response<ResponseBody> response, File file, DownloadListener downloadListener) {
        long currentLength = 0;
        OutputStream os = null;
        InputStream is = null;

        if (!response.isSuccessful() || response.body() == null) {
            if (downloadListener != null) downloadListener.onFailure();
            return;
        }

        if (downloadListener != null) downloadListener.onStart();

        is = response.body().byteStream();
        long totalLength = response.body().contentLength();
        try {
            os = new FileOutputStream(file);
            int len;
            byte[] buff = new byte[1024];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                // Computed in long before the cast. For example, with 2048 total bytes, the first
                // 1024-byte chunk gives 50 and the second gives 100, which also triggers onFinish.
                int progress = (int) (100 * currentLength / totalLength);
                if (downloadListener != null)
                    downloadListener.onProgress(progress);
                // the download counts as finished once progress reaches 100%
                if ((int) (100 * currentLength / totalLength) == 100 && downloadListener != null)
                    downloadListener.onFinish(path);
            }
            // When the content length is not positive, no chunk reaches 100, so onFinish is called
            // here after the loop instead.
            if (totalLength <= 0 && downloadListener != null)
                downloadListener.onFinish(path);
        } catch (IOException e) {
            e.printStackTrace();
            downloadListener.onFailure();
        } finally {
            // Each stream is closed in its own try, so a failure closing the output still lets the
            // input close.
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes any existing file at the md5 path so the write starts from an empty file. The
     * listener receives all results.
     */
    public void downloadFile(String url, String md5, DownloadListener downloadListener) {
        Log.d(TAG, "downloadFile, url:" + url);
        String path = prepareDownloadPath(md5);
        File file = new File(path);
        if (file.exists())
            file.delete();
        mCallResponse = mDownloadService.downloadFile(url);
        mCallResponse.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit on Android delivers callbacks on the main thread, so the disk write is
                // moved onto an io thread.
                Flowable
                        .just(response)
                        .observeOn(Schedulers.io())
                        .subscribe(resp -> writeFile2Disk(path, response, file, downloadListener));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and cancelled calls arrive here and reach the listener's
                // onFailure.
                if (downloadListener != null) {
                    downloadListener.onFailure();
                }
            }
        });
    }

    @ReactMethod
    public void stopDownloadTask(Promise promise) {
        if (mCallResponse != null) {
            mCallResponse.cancel();
            apkDownloadListener.cancelDownloadNotification();
            promise.resolve(true);
        } else {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void isGooglePlayServicesAvailable(Promise promise) {
        try {
            if (GoogleApiAvailability.getInstance().
                    isGooglePlayServicesAvailable(MainApplication.getInstance()) == ConnectionResult.SUCCESS) {
                promise.resolve(Commons.isGPInstalled());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        promise.resolve(false);
    }

    /**
     * Sends a map with "progress" and "status" under RNModuleEventNotify.MODULE_ACTIVE_EVENT. If
     * no React context exists yet, the update is dropped. Callers pass status 1 while downloading
     * and 0 with progress 0 on failure.
     */
    public static void setDownloadProgress(int progress, int status) {
        ReactContext reactContext = MainApplication.getInstance()
                .getReactNativeHost()
                .getReactInstanceManager()
                .getCurrentReactContext();
        if (reactContext != null) {
            WritableMap params = Arguments.createMap();
            params.putInt("progress", progress);
            params.putInt("status", status);
            reactContext.getJSModule(RCTNativeAppEventEmitter.class).emit(RNModuleEventNotify.MODULE_ACTIVE_EVENT, params);
        }
    }

    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    /**
     * True only if the file exists and its computed md5 matches the given one, ignoring case. An
     * empty md5 gives false without touching the disk.
     */
    private static boolean checkDownloadFile(String md5) {
        if (TextUtils.isEmpty(md5)) return false;
        String path = prepareDownloadPath(md5);
        File f = new File(path);
        if (f.exists()) {
            String encrypt = IoUtils.md5(f);
            if (!TextUtils.isEmpty(encrypt) && md5.equalsIgnoreCase(encrypt))
                return true;
        }
        return false;
    }

    /**
     * Built for each download request. It owns that request's promise, and its fixed id serves as
     * both the notification id and the PendingIntent request code.
     */
    private static class ApkDownloadListener implements DownloadListener {

        private Activity mActivity;
        private String mNotifyTitle;
        private long mLastUpdateTime = 0L;
        private int mDownloadNotiId = -388901313;
        private String mChecksum;
        private Promise mPromise;
        private DownloadProductType mProductType;
        private PendingIntent mPendingIntent;

        public ApkDownloadListener(Activity activity, String version, String checksum,
                                   Promise promise, DownloadProductType productType) {
            mActivity = activity;
            mChecksum = checksum;
            mPromise = promise;
            mProductType = productType;

            // Tapping the progress notification relaunches this app's own launcher activity in a
            // new task.
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(mActivity.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mPendingIntent = PendingIntent.
                    getActivity(MainApplication.getInstance(), mDownloadNotiId,
                            intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            if (mProductType == DownloadProductType.enumIxvario) {
                mNotifyTitle = mActivity.getString(R.string.update_downloading_notify_title);
            } else {
                mNotifyTitle = mActivity.getString(R.string.update_downloading_ga_notify_title);
            }
            // For example, version "2.1" yields "<title>(2.1)".
            if (!TextUtils.isEmpty(version)) {
                mNotifyTitle += "(" + version + ")";
            }
        }

        public void cancelDownloadNotification() {
            cancelNotification(MainApplication.getInstance(), mDownloadNotiId);
        }

        @Override
        public void onStart() {
            mActivity.runOnUiThread(() -> {
                Toast.makeText(mActivity, R.string.update_download_start, Toast.LENGTH_LONG).show();
            });
        }

        @Override
        public void onProgress(int progress) {
            long curTime = System.currentTimeMillis();
            // Throttles notification and JavaScript updates to at most one per second; the first
            // call always passes because the last time starts at 0.
            if ((curTime - mLastUpdateTime) > 1000) {
                mActivity.runOnUiThread(() -> {
                    String notifyText = mActivity.getString(R.string.update_downloading_progress, progress + "%");
                    Commons.notifyUnsafe(MainApplication.getInstance(), NOTIFICATION_CHANNEL_ID,
                            mDownloadNotiId, mPendingIntent, mNotifyTitle, notifyText, progress);
                });

                setDownloadProgress(progress, 1);
                mLastUpdateTime = curTime;
            }
        }

        @Override
        public void onFinish(String path) {
            // Cleared before the hash check so that a new request is accepted whichever way this
            // ends.
            sIsDownloading = false;
            // Re-hashes the written file against the expected md5, so a complete but corrupted
            // download takes the failure path.
            if (checkDownloadFile(mChecksum)) {
                mActivity.runOnUiThread(() -> {
                    if (mProductType == DownloadProductType.enumIxvario) {
                        Toast.makeText(mActivity, R.string.update_download_successfully, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, R.string.update_download_ga_successfully, Toast.LENGTH_LONG).show();
                    }
                    Commons.installApk(path);
                    cancelNotification(MainApplication.getInstance(), mDownloadNotiId);
                });
                // Resolves once the install and notification removal are queued on the UI thread,
                // without waiting for them to run.
                mPromise.resolve(true);
            } else {
                // A checksum mismatch shows the failure UI through onFailure, which also rejects
                // with "-3".
                onFailure();
            }
        }

        @Override
        public void onFailure() {
            // Clears the flag and rejects first, then on the UI thread shows the product-specific
            // toast, resets JavaScript progress to 0 with status 0, and removes the notification.
            sIsDownloading = false;
            mPromise.reject("-3", "download failed");
            mActivity.runOnUiThread(() -> {
                if (mProductType == DownloadProductType.enumIxvario) {
                    Toast.makeText(mActivity, R.string.update_download_failed_tip, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.update_download_ga_failed_tip, Toast.LENGTH_LONG).show();
                }
                setDownloadProgress(0, 0);
                cancelNotification(MainApplication.getInstance(), mDownloadNotiId);
            });
        }
    }
}
