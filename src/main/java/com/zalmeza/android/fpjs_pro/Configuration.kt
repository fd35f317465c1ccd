package com.zalmeza.android.fpjs_pro

/** What the identification client needs: the key it sends and the endpoint it asks. */
class Configuration(
    val apiKey: String,
    val endpointUrl: String?
)
