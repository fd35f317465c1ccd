/*
 * Saves and loads a list of values as bytes under one key alias. sendRequest serializes the list
 * and passes the bytes to StorageReader. fetchCached loads and deserializes the bytes, then maps
 * any failure. Both methods are synchronized on the instance, so a save and a load never
 * interleave.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ResultRepository(
    private val crypto: StorageReader,
    private val keyAlias: String,
    private val transport: SignalJsonCodec
) {

    @Synchronized
    fun sendRequest(payload: List<Any?>): ProbeCallback<*, *> {
        // A serialization failure is returned as is, and nothing is written.
        return when (val result = transport.serialize(payload)) {
            is Success<*> -> crypto.loadWithBytes(result.value as ByteArray, keyAlias)
            is Failure<*> -> result
        }
    }

    @Synchronized
    fun fetchCached(): ProbeCallback<*, *> {
        return when (val result = crypto.load(keyAlias)) {
            is Success<*> -> {
                // Any deserialization failure is replaced by Unknown, dropping its details.
                when (val deserialized = transport.deserialize(result.value as ByteArray)) {
                    is Success<*> -> deserialized
                    is Failure<*> -> Failure(FetchOutcome.Unknown)
                }
            }
            is Failure<*> -> when (result.value as StorageReader.CacheState) {
                // FirstState yields an empty list as a success, whereas SecondState becomes
                // Failure(Unknown).
                StorageReader.CacheState.FirstState -> Success(emptyList<Any?>())
                StorageReader.CacheState.SecondState -> Failure(FetchOutcome.Unknown)
            }
        }
    }

    internal sealed class FetchOutcome {
        object Unknown : FetchOutcome()
    }

}
