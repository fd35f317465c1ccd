package com.zalmeza.android.fpjs_pro

/** An identification answer. */
class ZalmeZaProResponse(
    val requestId: String,
    val visitorId: String
)
