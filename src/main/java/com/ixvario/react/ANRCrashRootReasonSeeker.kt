/*
 * Finds the latest recorded ANR exit of this app and settles a React promise with its description
 * and timestamp. The version check runs on the caller's thread. The lookup then runs in a
 * coroutine on the default dispatcher, so the promise settles later on a background thread.
 * Rejection code 0 means Android is older than R, 1 means there are no exit records, and 2 means
 * no ANR has a description or the lookup threw.
 */
package com.ixvario.react

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableNativeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun seekForANRRootReason(context: Context, promise: Promise) {

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        promise.reject("0", "Android version is lower than R")
        return
    }

    val coroutineScope = CoroutineScope(Dispatchers.Default)

    coroutineScope.launch {
        try {

            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
            // A null package, pid 0 and max 0 ask for every stored exit record of the calling
            // package.
            val exitReasons = am.getHistoricalProcessExitReasons(null, 0, 0)

            if (exitReasons.isEmpty()) {
                promise.reject("1", "No ANR found")
                return@launch
            }

            // Keeps only ANR exits and picks the newest by timestamp; the result is null when none
            // match.
            val reasonInfo = exitReasons.filter { it.reason == ApplicationExitInfo.REASON_ANR }
                .maxByOrNull { it.timestamp }

            val rootReasonStr = reasonInfo?.description

            if (rootReasonStr != null) {
                val result = WritableNativeMap()
                    .putPair("rootReason" to rootReasonStr)
                    .putPair("timeStamp" to reasonInfo.timestamp.toString())
                promise.resolve(result)
            } else {
                promise.reject("2", "No ANR found")
            }
        } catch (e: Throwable) {
            promise.reject("2", "No ANR found")
        }
    }
}

/**
 * Puts one string entry and returns the same map, so calls can chain.
 */
private fun WritableNativeMap.putPair(pair: Pair<String, String>): WritableNativeMap {
    putString(pair.first, pair.second)
    return this
}
