package com.ixvario.download;

/**
 * Callbacks of one file download: onStart once, onProgress in percent, then onFinish with the
 * written file's path or onFailure.
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onFinish(String path);

    void onFailure();
}
