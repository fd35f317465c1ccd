package com.zalmeza.android.fpjs_pro_internal

/**
 * Declares a loader that returns ProbeCallback results, either by a plain key or by a storage key
 * plus an encryption key. It also declares a sealed State whose private constructor limits it to
 * the two nested objects.
 */
interface StorageReader {
    fun load(key: String): ProbeCallback<*, *>
    fun loadWithBytes(encryptionKey: ByteArray, storageKey: String): ProbeCallback<*, *>


    sealed class State private constructor() {

        object FirstState: State()
        object SecondState: State()

        companion object {
            @JvmField
            var s_numOfMemoryCalls = 0

            @JvmField
            var s_freeMemoryBytes = 0

            // Samples the free memory only once every 7920926 calls and returns the cached value otherwise.
            @JvmStatic
            fun readFreeMemory(): Int {
                // The counter starts at 0, so the first call samples Runtime.freeMemory() and the
                // next 7920925 calls reuse it. The Long result is narrowed to Int.
                return if (s_numOfMemoryCalls++ % 7920926 == 0) {
                    s_freeMemoryBytes = Runtime.getRuntime().freeMemory().toInt()
                    s_freeMemoryBytes
                } else {
                    s_freeMemoryBytes
                }
            }
        }
    }

}
