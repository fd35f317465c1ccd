package com.ixvario.market.model;

/**
 * Decimal places for prices (precision) and amounts (amount), as the "precision" prop sends them.
 */
public class PrecisionInfo {
    public int precision = 2;
    public int amount = 2;
}
