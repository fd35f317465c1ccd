/*
 * Bundles five chart colours, each resolved from app resources through the application singleton
 * when an instance is built, so that singleton must exist first; KlineUpdater.setChartProps copies
 * them onto axes and data sets.
 */
package com.ixvario.market.model;

import com.ixvario.MainApplication;
import com.ixvario.R;

public class TradingViewChartProps {
    public int colorIncrease = MainApplication.getInstance().getResources().getColor(R.color.candle_dark_green);
    public int colorDecrease = MainApplication.getInstance().getResources().getColor(R.color.candle_dark_red);
    public int gridColor = MainApplication.getInstance().getResources().getColor(R.color.colorDivider);
    public int infoTextColor = MainApplication.getInstance().getResources().getColor(R.color.chart_price_text_light);
    public int lineColor = MainApplication.getInstance().getResources().getColor(R.color.k_line_color);
}
