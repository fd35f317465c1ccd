package com.zalmeza.android.fingerprint.info_providers

/** A codec's name and the media types it handles. */
data class MediaCodecInfo(
    val name: String,
    val capabilities: List<String>
)
