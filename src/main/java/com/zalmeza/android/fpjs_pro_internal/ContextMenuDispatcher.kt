package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import kotlin.jvm.internal.Lambda

/**
 * Both entry points pack this and their argument into a two-element array and run through
 * dispatch, which calls either invokeImpl or dispatchErrorImpl.
 */
internal class ContextMenuDispatcher : Lambda<Any?>(1), Function1<Any?, Any?> {

    fun dispatchError(error: Error) {
        val args = arrayOf<Any?>(this, error)
        val jitter = JitterSource.next()
        val spread = JitterSource.next()
        val pad = JitterSource.next()
        // dispatch takes (selector, jitter, args, tick, pad, spread, check). The fourth
        // JitterSource.next() is taken last and used as tick, so reordering these calls changes
        // which value fills which slot.
        dispatch(-981791767, jitter, args, JitterSource.next(), pad, spread, 981791768)
    }

    override fun invoke(value: Any?): Any? {
        val args = arrayOf<Any?>(this, value)
        val jitter = JitterSource.next()
        val spread = JitterSource.next()
        val pad = JitterSource.next()
        return dispatch(-1665775342, jitter, args, JitterSource.next(), pad, spread, 1665775342)
    }

    companion object {
        // Opaque flow counters.
        private var stepLow = 0
        private var stepHigh = 1
        private var seed = 0
        private var seedStep = 1

        @JvmField
        val INSTANCE = ContextMenuDispatcher()

        init {
            val seedValue = seed
            // (a and b) + (a or b) equals a + b, so this is seed + 37. With seed 0 it gives 37,
            // which is odd, so the throw is skipped.
            val mixed = (seedValue and 0x26) + (seedValue or 0x26) - 1
            seedStep = mixed % 128
            if (mixed % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun invokeImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as ContextMenuDispatcher?
            val value = args[1]
            val high = stepHigh
            val t1 = ((high xor 0x77) or (high and 0x77)) shl 1
            val t2 = -((high.inv() and 0x77) or (high and 0x77.inv()))
            val t3 = ((t1 or t2) shl 1) - (t2 xor t1)
            stepLow = t3 % 128
            val parity = t3 % 2
            // A non-null value that is not an Error throws ClassCastException here, before
            // anything is dispatched.
            forwarded[1] = value as Error?
            val jitter = JitterSource.next()
            val spread = JitterSource.next()
            val pad = JitterSource.next()
            val tick = JitterSource.next()
            if (parity != 0) {
                dispatch(-981791767, jitter, forwarded, tick, pad, spread, 981791768)
                throw NullPointerException()
            }
            dispatch(-981791767, jitter, forwarded, tick, pad, spread, 981791768)
            return Unit
        }

        private fun dispatchErrorImpl(args: Array<Any?>): Any? {
            val dispatcher = args[0] as ContextMenuDispatcher?
            val error = args[1] as Error?
            val low = stepLow
            val t1 = low xor 0x15
            val t2 = ((low and 0x15) or t1) shl 1
            val t3 = -t1
            val t4 = (t2 xor t3) + ((t2 and t3) shl 1)
            stepHigh = t4 % 128
            if (t4 % 2 == 0) {
                // Integer division by zero throws ArithmeticException, so an even t4 never reaches
                // the return.
                val trap = 24 / 0
            }
            return null
        }

        // Routes the call to one of the two implementations through an opaque arithmetic check.
        @JvmStatic
        fun dispatch(selector: Int, jitter: Int, args: Array<Any?>, tick: Int, pad: Int, spread: Int, check: Int): Any? {
            val t1 = selector.inv()
            val t2 = check.inv()
            val t3 = t1 or t2
            val t4 = (t3 or jitter).inv()
            val t5 = jitter.inv()
            val t6 = (t1 or check).inv() or (t2 or t5).inv() or (t2 or selector).inv()
            val t7 = (t5 or t3).inv()
            // All products wrap in 32-bit Int arithmetic, and the branch below depends on that
            // wrapping. Widening to Long would change which implementation runs.
            val t8 = selector + check + spread + 1938118820 * pad + -1869228383 * tick
            val t9 = t8 * t8
            val t10 = selector * 647972376 - 1941852458 + check * 647972376 + t4 * 1702 + t6 * 851 + t7 * 851 + spread * 647973227 +
                    pad * -1260466036 + tick * 1557372491 + t9 * 1239351296
            return if (selector * -1046486968 + 2037645312 + -1046486968 * check + 1604861810 * t4 + t6 * -1345052743 + -1345052743 * t7 +
                    1903427584 * spread + -1907359744 * pad + 1374945280 * tick + 1516044288 * t9 + t10 * t10 * 490405888 != 1
            ) invokeImpl(args) else dispatchErrorImpl(args)
        }
    }
}
