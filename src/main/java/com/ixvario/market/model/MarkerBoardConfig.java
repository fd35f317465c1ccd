/*
 * Holds a marker board type string that defaults to the top value.
 */
package com.ixvario.market.model;

public class MarkerBoardConfig {
    public static final String BOARD_TYPE_NONE = "none";
    public static final String BOARD_TYPE_TOP = "top";

    public String type = BOARD_TYPE_TOP;
}
