package com.zalmeza.android.fpjs_pro

/** An error the identification SDK hands to its caller instead of a response. */
abstract class Error(
    val requestId: String,
    val description: String?
)

class UnknownError(
    requestId: String = UNKNOWN_REQUEST_ID,
    description: String? = "Unknown error"
) : Error(requestId, description)

class ClientTimeout(
    requestId: String = UNKNOWN_REQUEST_ID
) : Error(requestId, "Client timeout")

class NoResultError(
    requestId: String = UNKNOWN_REQUEST_ID
) : Error(requestId, "No result")

/** The request id of an error raised before any request was answered. */
const val UNKNOWN_REQUEST_ID = ""
