package com.zalmeza.android.fpjs_pro

/**
 * The identification client. Its request path (the internal client, fetcher, request builder and
 * response parser, behind an obfuscation runtime and hidden keys) is not in this build, so every
 * request ends in the SDK's UnknownError saying so.
 */
class ZalmeZaProClient(val configuration: Configuration) {

    fun getVisitorId(listener: (ZalmeZaProResponse) -> Unit, errorListener: (Error) -> Unit) {
        errorListener(UnknownError(description = REQUEST_PATH_MISSING))
    }

    companion object {
        const val REQUEST_PATH_MISSING =
            "Identification is not available in this build: the request path's client, fetcher and keys are missing"
    }
}
