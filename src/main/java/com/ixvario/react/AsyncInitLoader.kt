/*
 * Runs a Runnable on the default dispatcher and logs how many milliseconds it took under the given
 * tag.
 */
package com.ixvario.react

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AsyncInitLoader {

    fun runAsync(runnable: Runnable, tag: String) {
        // A new scope is made per call and nothing cancels it; the log line is written only if run
        // returns normally.
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        coroutineScope.launch {
            val start = System.currentTimeMillis()
            runnable.run()
            val end = System.currentTimeMillis()
            Log.i("AsyncInitLoader", "runAsync: $tag cost time: ${(end - start)}ms")
        }

    }
}
