/*
 * Holds one price candle as a plain mutable record. The six market fields are set when the candle
 * is built from server data, and the indicator fields below them are filled in later by a separate
 * calculation pass. No method guards any of it: every field is public and is read and written
 * directly, so any code holding the object can change a value that other readers then see.
 */
package com.ixvario.market.model;

/**
 * One candle as the K-line server sends it (date in epoch seconds), plus the indicator values
 * TradingViewData.calcIndicators fills in. NONE marks an indicator value not computed for this
 * candle.
 */
public class HistoryPrice {
    /**
     * Every indicator field starts at this value, so a candle that never went through the
     * indicator pass reports all of them as NONE. Code that draws or compares an indicator has to
     * check for this exact value with == before using the number.
     */
    public static final double NONE = -2.147483648E9;

    public long date;
    public double open;
    public double high;
    public double low;
    public double close;
    public double volume;

    public double ma1 = NONE;
    public double ma2 = NONE;
    public double ma3 = NONE;
    public double ema1 = NONE;
    public double ema2 = NONE;
    public double ema3 = NONE;
    public double bollMid = NONE;
    public double bollUp = NONE;
    public double bollLow = NONE;
    public double sar = NONE;
    public double macd = NONE;
    public double macdSignal = NONE;
    public double macdHistogram = NONE;
    public double kdjK = NONE;
    public double kdjD = NONE;
    public double kdjJ = NONE;
    public double rsi7 = NONE;
    public double rsi14 = NONE;
    public double rsi30 = NONE;
    public double stochRsi = NONE;
    public double stochRsiMa = NONE;
    public double trix = NONE;
    public double trixMa = NONE;
    public double obv = NONE;
    public double obvMa = NONE;
    public double wr6 = NONE;
    public double wr10 = NONE;
    public double cci = NONE;
    public double roc = NONE;
    public double rocMa = NONE;
    public double atr = NONE;
    public double pdi = NONE;
    public double mdi = NONE;
    public double adx = NONE;
    public double adxr = NONE;
    public double vr = NONE;
    public double vrMa = NONE;
    public double psy = NONE;
    public double psyMa = NONE;
    public double bias6 = NONE;
    public double bias12 = NONE;
    public double bias24 = NONE;
    public double ar = NONE;
    public double br = NONE;
    public double cr = NONE;
    public double crMa = NONE;
    public double ddd = NONE;
    public double dddMa = NONE;
    public double emv = NONE;
    public double emva = NONE;
    public double volMa5 = NONE;
    public double volMa10 = NONE;
}
