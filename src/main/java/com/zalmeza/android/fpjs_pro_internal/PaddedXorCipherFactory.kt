/*
 * Singleton function object that makes PaddedXorCipher instances. Each call builds one new
 * RandomSource, passes it as both of the cipher's first two arguments, and passes false as the
 * third. invoke delegates to createCipher, and both advance the object's counters, which stay in
 * 0..127.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object PaddedXorCipherFactory : () -> PaddedXorCipher {
    private var invokeState: Int = 0
    private var invokeSeed: Int = 1
    private var initSeed: Int = 1
    private var initState: Int = 0

    init {
        val step = initSeed + 81
        initState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(): PaddedXorCipher {
        val step = invokeSeed + 119
        invokeState = step % 128
        if (step % 2 != 0) {
            createCipher()
            throw ArithmeticException("/ by zero")
        }
        return createCipher()
    }

    fun createCipher(): PaddedXorCipher {
        // A single source feeds both cipher parameters, so they share state.
        val random = RandomSource()
        val cipher = PaddedXorCipher(random, random, false)
        invokeSeed = (invokeState + 103) % 128
        return cipher
    }
}
