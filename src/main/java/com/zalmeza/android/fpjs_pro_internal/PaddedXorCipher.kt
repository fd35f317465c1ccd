/*
 * Pairs encrypt and decrypt around the layout given in the class comment. Every header byte after
 * the first is stored as an offset from the random first byte, so decrypt subtracts data[0] to
 * recover the marker 3, the type 7 or 10 and the padding length. Type 10 marks data that went
 * through encoder.decode on the way in. On the way out, such data is passed to delegate.decrypt.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.random.Random
import kotlin.random.nextUInt

/**
 * Prefixes the data with a header, random padding and a random 7-byte key and
 * XORs the payload with that key, optionally encoding it first.
 */
internal class PaddedXorCipher(
    private val encoder: Encoder,
    private val delegate: EncryptionDelegate,
    private val useEncoding: Boolean
) : Cipher {

    override fun encrypt(data: ByteArray?): ByteArray {
        val inputData = (if (useEncoding) {
            // With useEncoding set, a null data throws here. A null result from encoder.decode
            // makes encrypt return an empty array.
            ResultUtils.getOrNull(encoder.decode(data!!)) as ByteArray?
        } else {
            data
        }) ?: return byteArrayOf()
        val withEncoding = useEncoding
        val rand: UInt = 127U
        // type falls in 0..126.
        val type: UByte = Random.Default.nextUInt(rand).toUByte()
        val minSize = 4
        // paddingLimit falls in 0..126 and gives the number of random padding bytes.
        val paddingLimit = Random.Default.nextUInt(127U).toUInt().toInt() % 128
        val paddingStart = minSize + paddingLimit
        // Example: paddingLimit 10 and 20 input bytes give 4 + 10 + 7 + 20 = 41 bytes.
        val result: ByteArray = ByteArray(paddingStart + 7 + inputData.size)

        result[0] = type.toByte()
        result[1] = (type + 3U).toUByte().toByte()
        result[2] = (type + if (withEncoding) 10U else 7U).toUByte().toByte()
        // The addition wraps modulo 256. Example: type 120 and paddingLimit 100 store 220, and
        // decrypt computes 220 - 120 = 100.
        result[3] = (type + paddingLimit.toUByte()).toUByte().toByte()

        Random.Default.nextBytes(paddingLimit).also {
            for (i in it.indices) {
                val index = 4 + i
                result[index] = it[i]
            }
        }

        val secondPartStart = paddingStart + 0
        val secondPart = Random.Default.nextBytes(7).also {
            for ((i, xorKeyComponent) in it.withIndex()) {
                result[paddingStart + 0 + i] = xorKeyComponent
            }
        }
        for (i in inputData.indices) {
            // The key repeats every 7 bytes, so input byte 9 uses key byte 2.
            val xorKeyComponent = secondPart[i.rem(7)]
            result[secondPartStart + secondPart.size + i] = inputData[i].toInt().xor(
                xorKeyComponent.toInt()
            ).toByte()
        }

        return result
    }

    /**
     * There are no length checks. An empty array, or one shorter than the header, padding and key,
     * throws an index exception.
     */
    override fun decrypt(data: ByteArray): ByteArray {
        val rand: Int = 7
        var isEncoded = true
        val headerSize = 4

        val xorKey = data[0]
        val encMethod = (data[1].toUByte() - xorKey.toUByte()).toUByte().toUByte().toInt()
        val encType = (data[2].toUByte() - xorKey.toUByte()).toUByte().toInt()
        // Anything without marker 3 and type 7 or 10 decrypts to an empty array.
        val decryptedBytes = if (encMethod == 3 && encType in listOf<Int>(rand, 10)) {
            val startIndex = headerSize + 0
            val paddingLimit = (data[3].toUByte() - xorKey.toUByte()).toUByte().toInt()
            val xorKeyStartIndex = startIndex + paddingLimit
            val xorKeyArray = data.copyOfRange(xorKeyStartIndex, xorKeyStartIndex + rand)
            val databytes = data.size - (xorKeyStartIndex + rand)
            val result = ByteArray(databytes)
            // This equals xorKeyStartIndex + 7, the first byte after the key.
            val startDataIndex = data.size - result.size
            for (i in result.indices) {
                val currentXorKeyIndex = i % rand
                result[i] = data[startDataIndex + i].toInt().xor(
                    xorKeyArray[currentXorKeyIndex].toInt()
                ).toByte()
            }
            isEncoded = encType == 10
            result
        } else {
            isEncoded = false
            byteArrayOf()
        }

        // An empty payload is returned as is and never reaches the delegate.
        if (decryptedBytes.isEmpty()) {
            return decryptedBytes
        }

        if (isEncoded.not()) {
            return decryptedBytes
        } else {
            // A failed delegate result becomes an empty array.
            return ResultUtils.getOrDefault(delegate.decrypt(
                decryptedBytes),
                byteArrayOf())
        }
    }

    companion object
}
