/*
 * Enumerates four chart states: LOADING, SUCCESS, ERROR and NOT_SUPPORT.
 */
package com.ixvario.charting;

public enum ChartState {
    LOADING,
    SUCCESS,
    ERROR,
    NOT_SUPPORT
}
