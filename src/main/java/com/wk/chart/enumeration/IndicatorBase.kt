/*
 * Declares an empty sealed root type, whose subclasses a when expression can match exhaustively.
 */
package com.wk.chart.enumeration

sealed class IndicatorBase
