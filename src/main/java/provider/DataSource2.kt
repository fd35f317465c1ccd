package provider

/** Where the chart's items come from; the adapter asks it whether anything was loaded yet. */
interface DataSource2 {
    fun hasData(): Boolean
}
