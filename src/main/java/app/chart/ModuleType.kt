package app.chart

/** Chart-wide module settings: the parameters JS set for each indicator type. */
object ModuleType {
    @JvmField
    val indicatorParams = IndicatorParams()

    class IndicatorParams {
        private val params = LinkedHashMap<Int, IntArray>()

        fun setParams(indicatorId: Int, values: IntArray) {
            params[indicatorId] = values
        }

        fun getParams(indicatorId: Int): IntArray? = params[indicatorId]
    }
}
