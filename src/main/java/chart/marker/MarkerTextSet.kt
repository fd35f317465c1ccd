/*
 * Holds a marker's main text and optional secondary text, as built by parseTextSet.
 */
package chart.marker

data class MarkerTextSet(
    val mainText: String,
    val subText: String? = null
)
