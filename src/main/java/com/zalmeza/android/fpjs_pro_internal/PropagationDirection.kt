package com.zalmeza.android.fpjs_pro_internal

/**
 * Stores the mapped entries under the ListName key in Standard mode.
 */
class PropagationDirection private constructor(
    items: List<Map<String, Any?>>
) : PivotResult(ResultKeys.ListName.instance.value(), items, PivotResult.Mode.Standard.instance) {

    companion object {
        // Opaque flow counters.
        private var stepLow = 0
        private var stepHigh = 1

        init {
            ClassWarmer.warmUp()
            ClassWarmer.warmUp()
        }

        fun create(list: List<EntryRecord>): PropagationDirection {
            // Preallocated to the input size. Order is kept and duplicates stay as separate maps.
            // An empty list gives an empty result.
            val entries = ArrayList<Map<String, Any?>>(list.size)
            val iterator = list.iterator()
            val high = stepHigh
            stepLow = (((high or 0xb) shl 1) - (high xor 0xb)) % 128
            while (iterator.hasNext()) {
                val low = stepLow
                stepHigh = ((low xor 0xb) + ((low and 0xb) shl 1)) % 128
                val entry = iterator.next()
                // Each map has exactly the primary and secondary keys, and either value may be
                // null.
                entries.add(
                    mapOf(
                        ResultKeys.PrimaryField.instance.value() to entry.primary(),
                        ResultKeys.SecondaryField.instance.value() to entry.secondary()
                    )
                )
            }
            return PropagationDirection(entries)
        }
    }
}
