/*
 * Exception whose message is Invalid interval: followed directly by the rejected text.
 */
package com.ixvario.kline.convert

class InvalidIntervalException(actual: String) : Exception("Invalid interval:$actual")
