package model

/** A horizontal line the user placed at a price (order, alert), with its tag text and colours. */
data class HandleLine(
    val price: Double,
    val tag: String,
    val color: String,
    val textColor: String,
)
