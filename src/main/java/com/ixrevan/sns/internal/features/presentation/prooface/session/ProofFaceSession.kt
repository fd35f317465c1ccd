/*
 * Builds an encrypted proof request from a face bitmap. A seed comes from the session token, the
 * bitmap is JPEG-compressed, and a JSON payload of session and face details is serialized. The
 * payload bytes and the image bytes each go through ProofSeedSource.scramble with the same seed
 * values. They are then packed with length prefixes, encrypted with the full seed and
 * Base64-encoded. ProofEnvelopeFactory wraps the result.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.util.Size
import com.ixrevan.sns.internal.core.common.AppInfo
import com.ixrevan.sns.internal.core.common.IdGenerator
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetectorTypes
import com.ixrevan.sns.internal.features.data.model.prooface.ProofEnvelopeFactory
import com.ixrevan.sns.internal.features.data.model.prooface.ProofPayload
import com.ixrevan.sns.internal.features.data.model.prooface.ProofPayloadFaceRegion
import com.ixrevan.sns.internal.features.data.model.prooface.ProofPayloadPart
import com.ixrevan.sns.internal.features.data.model.prooface.ProofRequestModel
import com.ixrevan.sns.internal.features.data.network.prooface.ProofCipher
import com.ixrevan.sns.internal.features.data.network.prooface.ProofSeedSource
import com.ixrevan.sns.internal.features.presentation.prooface.utils.ProofLogger
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class ProofFaceSession(
    private val json: Json,
    private val cipher: ProofCipher,
    private val sessionId: String,
    private var token: String,
    private val errorHandler: ProofErrorHandler,
    private val metadataProvider: ProofMetadataProvider
) {

    /**
     * Placed in the payload's model field; it is built once per session from the OS release and
     * the AppInfo values.
     */
    private val userAgent = "msdk2 / 1.40.2 (Android ${Build.VERSION.RELEASE}) - App ${AppInfo.packageName} ${AppInfo.versionName} / ${AppInfo.versionCode}"

    suspend fun buildProofRequest(
        bitmap: Bitmap,
        data: Size,
        faceId: String,
        boundingBox: ProofPayloadFaceRegion
    ): ProofRequestModel {
        // The same seed feeds both scramble calls and the cipher; getLong(0) reads its first 8
        // bytes big-endian, so the seed must hold at least 8 bytes.
        val seed = resolveSeed()
        val initialSeed = seed[0]
        val nextSeed = ByteBuffer.wrap(seed).getLong(0)
        val width = bitmap.width
        val height = bitmap.height

        val frame = compressToImage(bitmap)

        val proofPayload = ProofPayload(
            model = userAgent,
            sessionId = sessionId,
            requestId = IdGenerator.generateId(),
            captureId = data.width,
            processId = data.height,
            walletType = "user",
            requestTime = timestampFormat.format(Calendar.getInstance().time),
            width = width,
            height = height,
            faceId = ProofPayloadPart(faceId),
            faceRegion = boundingBox,
            customPayload = metadataProvider.provide()
        )

        val rawBytes = json.encodeToString(proofPayload).toByteArray()
        // Cancellation checks between the costly steps let a cancelled caller stop before further
        // scrambling or encryption runs.
        coroutineContext.ensureActive()

        val metadataBytes = ProofSeedSource.scramble(
            data = rawBytes,
            offset = 0,
            size = rawBytes.size,
            initialSeed = initialSeed,
            nextSeed = nextSeed
        )
        coroutineContext.ensureActive()

        val imageBytes = ProofSeedSource.scramble(
            data = frame.data,
            offset = 0,
            size = frame.data.size,
            initialSeed = initialSeed,
            nextSeed = nextSeed
        )
        coroutineContext.ensureActive()

        val encoded = packAndEncrypt(metadataBytes, imageBytes, seed)
        coroutineContext.ensureActive()

        return ProofEnvelopeFactory.create(
            data = encoded
        )
    }

    /**
     * The layout is a 4-byte size, the metadata, a 4-byte size, then the image, big-endian by
     * ByteBuffer default. For example, 300 metadata bytes and 5000 image bytes give a capacity of
     * 5308, with the sizes at offsets 0 and 304.
     */
    private fun packAndEncrypt(
        metadataSource: ByteArray,
        imageSource: ByteArray,
        seedSource: ByteArray,
    ): String {
        // Pack the metadata and image into one buffer where
        // each element is prefixed by its size
        val capacity: Int = imageSource.size + metadataSource.size + 8
        val joinedData: ByteArray = ByteBuffer.allocate(capacity).apply {
            putInt(metadataSource.size)
            put(metadataSource)
            putInt(imageSource.size)
            put(imageSource)
        }.array()

        return Base64.encodeToString(cipher.encrypt(joinedData, seedSource), Base64.NO_WRAP)
    }

    /**
     * Returns the JPEG bytes with the bitmap's dimensions; the stream is closed only after its
     * bytes are copied out.
     */
    private fun compressToImage(bitmap: Bitmap): FaceDetectorTypes.FaceImageFrame {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 92, outputStream)

        return FaceDetectorTypes.FaceImageFrame(
            width = bitmap.width,
            height = bitmap.height,
            data = outputStream.toByteArray()
        ).also { outputStream.close() }
    }

    /**
     * Takes the first 8 bytes of the Base64-decoded token as the long for the seed. If decoding
     * fails or the token has fewer than 8 bytes, the error is logged and passed to errorHandler.
     * System.nanoTime() is then used instead, so the request can still be built.
     */
    private fun resolveSeed(): ByteArray {
        return try {
            val bytes = ByteBuffer.wrap(Base64.decode(token, Base64.NO_WRAP)).getLong(0)
            ProofSeedSource.createSeed(bytes)
        } catch (e: Exception) {
            ProofLogger.error(e.message ?: "", e)
            errorHandler.onError(e)
            ProofSeedSource.createSeed(System.nanoTime())
        }
    }

    /**
     * Locale.US keeps the timestamp's digits and separators the same whatever the device locale.
     */
    companion object {
        /** yyyy-MM-dd HH:mm:ss */
        private val timestampFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    }
}
