/*
 * Maps exact, case-sensitive side strings to BUY or SELL; null or any other text gives UNKNOWN.
 */
package com.wk.chart.entry

enum class Side(val value: String) {
	BUY("BUY"),
	SELL("SELL"),
	UNKNOWN("UNKNOWN");

	companion object {
		fun fromValue(value: String?): Side {
			return when (value) {
				"BUY" -> {
					BUY
				}
				"SELL" -> {
					SELL
				}
				else -> {
					UNKNOWN
				}
			}
		}

	}
}
