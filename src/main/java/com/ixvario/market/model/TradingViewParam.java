/*
 * Describes one chart request (market pair, interval or range, and style) and derives from it a
 * cache key and the interval string sent to the server.
 */
package com.ixvario.market.model;

public class TradingViewParam {
    public static final int REQUEST_TYPE_ONE = 1;
    public static final int REQUEST_TYPE_TWO = 2;

    public static final int CHART_STYLE_CANDLE = 1;
    public static final int CHART_STYLE_LINE = 2;

    public String exchange;
    public String base;
    public String quote;
    public String baseDisplay;
    public String quoteDisplay;
    public String interval;
    public String range;//1h,1d,7d,30d,1y,all
    public int combineType;
    public int chartStyle;//CandleStyle:1,LineStyle:2

    /**
     * Candle charts key on the server interval and other styles on the range, e.g. candle style
     * with interval 1h gives exchange-base-quote-1h-1-combineType-baseDisplay.
     */
    public String getKey() {
        String key = chartStyle == CHART_STYLE_CANDLE ? getServerIntervalType() : range;

        return String.format("%s-%s-%s-%s-%s-%s-%s", exchange,
                base, quote, key, chartStyle, combineType, baseDisplay);
    }

    /**
     * Line style maps the range to a sampling step, e.g. 7d gives 4h and an unlisted range gives
     * 1h, so range must be non-null there; other styles pass interval through, except time, which
     * becomes 1m.
     */
    public String getServerIntervalType() {
        if (chartStyle == CHART_STYLE_LINE) {
            switch (range) {
                case "1h":
                    return "1m";
                case "1d":
                    return "15m";
                case "7d":
                    return "4h";
                case "30d":
                    return "12h";
                case "1y":
                case "all":
                    return "7d";
                default:
                    return "1h";
            }
        }
        if ("time".equals(interval)) {
            return "1m";
        }
        return interval;
    }
}
