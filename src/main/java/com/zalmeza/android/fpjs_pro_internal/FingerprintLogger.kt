/*
 * Logs fingerprint results at error level, one log entry per line.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.util.Log
import org.json.JSONObject

class FingerprintLogger : ResultCallback {

    override fun onValue(fingerprint: Any, token: String) {
        val reference = fingerprint.javaClass.canonicalName
        // A multi-line token yields one entry per line, with the class name prefixed only on the
        // first.
        for (entry in "$reference: $token".split('\n')) {
            Log.e("ZalmeZa", entry)
        }
    }

    override fun onJson(json: JSONObject) {
        json.toString(2)
    }
}
