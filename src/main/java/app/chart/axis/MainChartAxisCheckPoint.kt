package app.chart.axis

import java.math.BigDecimal

/**
 * Calculated tick metadata linking actual price values to on-screen vertical positions.
 */
data class MainChartAxisCheckPoint(
    val price: BigDecimal,
    val yPosition: Double
)
