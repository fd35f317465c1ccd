package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import kotlin.jvm.internal.Lambda

/**
 * This zero-argument function holds the IdentificationClient. Both invoke and loadFetcher pass
 * only this through dispatch.
 */
internal class ThreadIdRunner(private val outerInfo: IdentificationClient) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val tick = TickTable.Ticks.next()
        val pad = TickTable.Ticks.next()
        return dispatch(TickTable.Ticks.next(), -1135038373, tick, args, pad, TickTable.Ticks.next(), 1135038374)
    }

    fun loadFetcher(): ProbeCallback<ApiFetcher, Throwable> {
        val args = arrayOf<Any?>(this)
        val tick = TickTable.Ticks.next()
        val pad = TickTable.Ticks.next()
        // This unchecked cast relies on dispatch returning a ProbeCallback for this selector pair.
        return dispatch(TickTable.Ticks.next(), -1264276394, tick, args, pad, TickTable.Ticks.next(), 1264276394) as ProbeCallback<ApiFetcher, Throwable>
    }

    companion object {
        @JvmField
        var instanceCount = 0

        @JvmField
        var threadId = 0

        // Opaque flow counters.
        private var stepLow = 0
        private var stepHigh = 1

        private fun loadFetcherImpl(args: Array<Any?>): Any? {
            val runner = args[0] as ThreadIdRunner?
            val high = stepHigh
            // Reduces to stepHigh + 99. From 1 this gives 100, which is even, so the branch below
            // is skipped.
            val mixed = ((high or 0x64) shl 1) - (high xor 0x64) - 1
            stepLow = mixed % 128
            val parity = mixed % 2
            // A null runner throws NullPointerException here, outside the try.
            val info = runner!!.outerInfo
            // Every Throwable from getting or invoking the factory becomes Result.failure. That
            // includes a failed cast to Function0 and the NullPointerException on the odd path,
            // because both are thrown inside the try.
            val result: Result<ApiFetcher?> = try {
                if (parity != 0) {
                    val forwarded = arrayOf<Any?>(info)
                    val seed = SeedTable.Seeds.next()
                    val spread = SeedTable.Seeds.next()
                    val pad = SeedTable.Seeds.next()
                    Result.success((IdentificationClient.dispatch(-381631352, SeedTable.Seeds.next(), seed, forwarded,
                            381631355, pad, spread) as Function0<*>).invoke() as ApiFetcher?)
                    throw NullPointerException()
                }
                val forwarded = arrayOf<Any?>(info)
                val seed = SeedTable.Seeds.next()
                val spread = SeedTable.Seeds.next()
                val pad = SeedTable.Seeds.next()
                Result.success((IdentificationClient.dispatch(-381631352, SeedTable.Seeds.next(), seed, forwarded,
                        381631355, pad, spread) as Function0<*>).invoke() as ApiFetcher?)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // The Result, whether success or failure, is converted to a ProbeCallback, so callers
            // get a value rather than an exception.
            val probe = ResultMapping.makeResult(result)
            val low = stepLow
            val t1 = low and 0x43
            val t2 = (low xor 0x43) or t1
            val t3 = ((t1 or t2) shl 1) - (t2 xor t1)
            stepHigh = t3 % 128
            if (t3 % 2 == 0) {
                val trap = 5 / 0
            }
            return probe
        }

        private fun invokeImpl(args: Array<Any?>): Any? {
            val runner = args[0] as ThreadIdRunner?
            val low = stepLow
            // Reduces to stepLow + 53. From 0 this gives 53, which is odd, so the else branch
            // runs.
            val mixed = (low xor 0x36) + ((low and 0x36) shl 1) - 1
            stepHigh = mixed % 128
            val probe: ProbeCallback<*, *>?
            if (mixed % 2 == 0) {
                val forwarded = arrayOf<Any?>(runner)
                val tick = TickTable.Ticks.next()
                val pad = TickTable.Ticks.next()
                probe = dispatch(TickTable.Ticks.next(), -1264276394, tick, forwarded, pad, TickTable.Ticks.next(), 1264276394) as ProbeCallback<*, *>?
                val trap = 28 / 0
            } else {
                val forwarded = arrayOf<Any?>(runner)
                val tick = TickTable.Ticks.next()
                val pad = TickTable.Ticks.next()
                probe = dispatch(TickTable.Ticks.next(), -1264276394, tick, forwarded, pad, TickTable.Ticks.next(), 1264276394) as ProbeCallback<*, *>?
            }
            // stepLow is read again because the nested dispatch may have changed it.
            val lowAfter = stepLow
            val t1 = ((lowAfter xor 0x1d) or (lowAfter and 0x1d)) shl 1
            val t2 = -((lowAfter.inv() and 0x1d) or (lowAfter and 0x1d.inv()))
            val t3 = (t1 xor t2) + ((t2 and t1) shl 1)
            stepHigh = t3 % 128
            if (t3 % 2 == 0) {
                throw NullPointerException()
            }
            return probe
        }

        // Routes the call to one of the two implementations through an opaque arithmetic check.
        @JvmStatic
        fun dispatch(jitter: Int, selector: Int, tick: Int, args: Array<Any?>, pad: Int, spread: Int, check: Int): Any? {
            val t1 = check.inv()
            val t2 = selector or t1 or tick.inv()
            val t3 = selector.inv()
            val t4 = (tick or t1).inv() or (t1 or t3).inv()
            val t5 = check + selector + pad + -92689393 * jitter + 1942122663 * spread
            val t6 = t5 * t5
            val t7 = check * 1048061654 + 1366922925 + selector * 1048062268 + t2 * -307 + t3 * 307 + t4 * 307 + pad * 1048061961 +
                    jitter * 439444615 + spread * -1279783457 + t6 * 173867008
            return if (-665130586 * check - 357761024 + -674687396 * selector + 4778405 * t2 + t3 * -4778405 + -4778405 * t4 +
                    -669908992 * pad + -1056047104 * jitter + -742522880 * spread + -592117760 * t6 + t7 * t7 * -1898250240 != 1
            ) loadFetcherImpl(args) else invokeImpl(args)
        }

        // Refreshes the cached thread id once every 7275955 calls.
        @JvmStatic
        fun currentThreadId(): Int {
            val count = instanceCount
            val phase = count % 7275955
            instanceCount = count + 1
            if (phase != 0) {
                return threadId
            }
            threadId = Process.myTid()
            return threadId
        }
    }
}
