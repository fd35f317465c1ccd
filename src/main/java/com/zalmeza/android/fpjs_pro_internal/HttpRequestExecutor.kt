/*
 * Sends one HTTPS request described by a DataSource2 and returns the response bytes in a
 * ByteContainer. execute calls onStart, runs sendRequest inside runCatching, calls onEnd once the
 * request has succeeded or failed, then decodes the payload. For a CpuClock request, sendRequest
 * connects first and only then asks the body lambda for bytes, handing it the server certificate
 * chain. That lambda builds a JSON object, passes it to the callback, and encodes it with the
 * optional ByteTransform. The same transform decodes the response, and ByteContainer(null) is the
 * fallback given to unwrapResult.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

import org.json.JSONObject

class HttpRequestExecutor private constructor(
    private val callback: ResultCallback,
    private val transform: ByteTransform?,
    private val sslSocketFactory: SSLSocketFactory?
) : RequestExecutor {

    /**
     * Always passes a null socket factory, so instances built here keep the connection's default
     * SSL settings.
     */
    companion object {
        fun create(
            callbackHandler: ResultCallback,
            transform: ByteTransform?
        ): HttpRequestExecutor =
            HttpRequestExecutor(callbackHandler, transform, null)
    }

    private fun sendRequest(
        requestUrl: String,
        requestMethod: ProcessTimer,
        requestHeaders: Map<String, String>,
        requestBody: (CertificateChain) -> ByteArray,
        connectTimeout: Int?,
        readTimeout: Int?
    ): Pair<ByteArray, Boolean> {
        // A zero or negative timeout throws before any connection is opened, and execute's
        // runCatching turns that into the fallback container; null means the connection default is
        // kept.
        listOf(connectTimeout, readTimeout).forEach {
            if (it != null && it <= 0) {
                throw Exception()
            }
        }

        // Make a connection and parametrize it
        val connection = URL(requestUrl).openConnection() as HttpsURLConnection
        connectTimeout?.let { connection.connectTimeout = it }
        readTimeout?.let { connection.readTimeout = it }
        sslSocketFactory?.let { connection.sslSocketFactory = it }

        // Set request headers
        requestHeaders.keys.forEach {
            val value = requestHeaders[it]
            connection.setRequestProperty(it, value)
        }

        // Parametrize request method
        if (requestMethod == ProcessTimer.RealtimeClock) {
            connection.requestMethod = ResultKeys.Get.value
        } else if (requestMethod == ProcessTimer.CpuClock) {
            connection.requestMethod = ResultKeys.Post.value
            connection.doOutput = true
            // Connecting before writing lets serverCertificates be read, since certificates exist
            // only after the TLS handshake.
            connection.connect()

            // If reading the certificates fails, the result becomes null and the body is still
            // built with CertificateChain(null).
            runCatching {
                connection.serverCertificates
            }.mapResult().unwrapResult(null).also {
                val encodedRequestBody = requestBody(CertificateChain(it))
                val postData = DataOutputStream(connection.outputStream)
                postData.write(encodedRequestBody)
                postData.flush()
            }
        }

        // Non-OK responses are read from the error stream when there is one and flagged
        val responseCode = connection.responseCode
        val payload = if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            connection.errorStream ?: connection.inputStream
        } else {
            DataInputStream(connection.inputStream)
        }.use { it.readBytes() }

        String(payload)
        // The flag is true for any code other than 200, so a 404 gives (body, true); execute reads
        // only the first element.
        return Pair(payload, responseCode != HttpURLConnection.HTTP_OK)
    }

    /**
     * Callers receive a container either way, so errors never escape as exceptions from inside
     * runCatching.
     */
    override fun execute(
        source: DataSource2,
        connectTimeout: Int?,
        readTimeout: Int?,
        onStart: () -> Unit,
        onEnd: () -> Unit
    ): ByteContainer {
        onStart()
        return runCatching {
            sendRequest(
                source.url,
                source.method,
                source.headers,
                { chain ->
                    val json = JSONObject(source.buildBody(chain)).apply {
                        callback.onJson(this)
                    }

                    // If encode returns null, the plain JSON bytes are sent.
                    var dataBytes: ByteArray = json.toString().toByteArray()
                    transform?.let {
                        dataBytes = it.encode(dataBytes) ?: dataBytes
                    }

                    dataBytes
                },
                connectTimeout,
                readTimeout
            )
        }.mapResult().also { onEnd() }.flatMapResult {
            val payload = it.first

            // The decoded payload is used unless decoding yields nothing
            runCatching {
                // If there is no transform, decode returns null, or the decoded array is empty,
                // the raw payload is kept, so an empty decode never hides a non-empty response.
                ByteContainer(transform?.decode(payload)?.takeIf { decoded -> decoded.isNotEmpty() } ?: payload)
            }.mapResult()
        }.unwrapResult(ByteContainer(null))
    }
}
