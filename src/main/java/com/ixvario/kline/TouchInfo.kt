/*
 * Immutable value bundling two Doubles, first and second, with a Candle.
 */
package com.ixvario.kline

import model.Candle

data class TouchInfo (val first: Double, val second: Double, val candle: Candle)
