/*
 * Fills each HistoryPrice bar in history_price, in place, with technical-indicator values computed
 * from its open, high, low, close and volume. Some indicators are computed by hand with running
 * window sums. Others go to TA-Lib's Core through the inner IndicatorParam, which copies the price
 * and volume columns into arrays once and maps each TA-Lib output back onto bars by outBegIdx. The
 * list is treated as chronological, with bar i-1 before bar i. Steps share data only through bar
 * fields: DMA reads ma2 written by the MA step, and several steps read values they wrote on
 * earlier bars.
 */
package com.ixvario.market.model;

import com.ixvario.util.PairCallback;
import com.ixvario.util.ObjectTransform;
import com.tictactec.ta.lib.MAType;
import com.tictactec.ta.lib.RetCode;

import java.util.ArrayList;
import java.util.List;

import com.tictactec.ta.lib.MInteger;
import com.tictactec.ta.lib.Core;

public class TradingViewData {

    public String base;
    public String quote;
    public String market;
    public String intervalType;
    public boolean pre_has_more;
    /**
     * Bars in chronological order; calcIndicators reads their prices and writes indicator fields
     * back onto these same objects.
     */
    public List<HistoryPrice> history_price;
    public TradingViewParam param;

    /**
     * Returns without touching anything when the series is null or empty, but setting is
     * dereferenced unconditionally, so it must be non-null. MA, EMA and Bollinger take periods
     * from setting only when enough entries are present, otherwise fixed defaults; every other
     * indicator below uses fixed periods.
     */
    public void calcIndicators(IndicatorSetting setting) {
        if (history_price == null || history_price.isEmpty()) return;

        // 计算各种指标
        if (setting.maParams != null && setting.maParams.size() >= 3) {
            // Entries beyond the third are ignored, and a list with only two entries falls back
            // entirely to the 5/10/20 defaults rather than mixing.
            calcMA(setting.maParams.get(0), setting.maParams.get(1), setting.maParams.get(2));
        } else {
            calcMA();
        }

        if (setting.emaParams != null && setting.emaParams.size() >= 3) {
            calcEMA(setting.emaParams.get(0), setting.emaParams.get(1), setting.emaParams.get(2));
        } else {
            calcEMA();
        }

        // bollParams[0] is the window length and bollParams[1] the band multiplier; the default is
        // 20 bars with a multiplier of 2.
        if (setting.bollParams != null && setting.bollParams.size() >= 2) {
            calcBoll(setting.bollParams.get(0), setting.bollParams.get(1));
        } else {
            calcBoll();
        }

        calcSAR();

        // The column arrays are filled once here and reused by every TA-Lib-backed step below; the
        // steps called before this point read the bars directly.
        IndicatorParam param = new IndicatorParam(history_price.size());
        for (int i = 0; i < history_price.size(); i++) {
            HistoryPrice item = history_price.get(i);
            param.highData[i] = item.high;
            param.lowData[i] = item.low;
            param.closeData[i] = item.close;
            param.volumeData[i] = item.volume;
        }

        // The TA-Lib steps all write into the same outBegIdx, outNBElement and outBuffer, so each
        // one copies its result onto the bars before the next call overwrites them.
        calcMACD();
        calcKDJ();
        calcRSI(param);
        calcStochRsi(param);
        calcTRIX(param);
        calcOBV(param);
        calcWR(param);
        calcCCI(param);
        calcROC(param);
        calcATR(param);
        calcDMI(param);
        calcVR();
        calcPSY();
        calcBIAS();
        calcMAVOL(param);
        calcARBR();
        calcCR();
        // DMA reads ma2 from each bar, so it has to run after the MA step above.
        calcDMA();
        calcEMV();

    }

    private void calcMA() {
        calcMA(5, 10, 20);
    }

    private void calcEMA() {
        calcEMA(5, 10, 20);
    }

    /**
     * Each period is averaged separately and stored through its own setter lambda into ma1, ma2 or
     * ma3.
     */
    private void calcMA(int period1, int period2, int period3) {
        calcMA(period1, (p, v) -> p.ma1 = v);
        calcMA(period2, (p, v) -> p.ma2 = v);
        calcMA(period3, (p, v) -> p.ma3 = v);
    }

    private void calcEMA(int period1, int period2, int period3) {
        calcEMA(period1, p -> p.ema1, (p, v) -> p.ema1 = v);
        calcEMA(period2, p -> p.ema2, (p, v) -> p.ema2 = v);
        calcEMA(period3, p -> p.ema3, (p, v) -> p.ema3 = v);
    }

    /**
     * Simple moving average of close, kept as a running sum over a sliding window; bars before
     * index period-1 get no value. For period 5, bar 4 gets the mean of closes 0..4, and bar 5
     * adds close 5 and subtracts close 0.
     */
    private void calcMA(int period, PairCallback<HistoryPrice, Double> callback) {
        final int i = period - 1;
        double sum = 0;
        for (int k = 0; k < history_price.size(); k++) {
            HistoryPrice p = history_price.get(k);
            sum += p.close;
            if (k >= i) {
                // At k == i the sum already holds exactly period closes, so the oldest close
                // leaves the sum only from the next bar on.
                if (k > i) {
                    sum -= history_price.get(k - period).close;
                }
                final double v = sum / period;
                callback.onResult(p, v);
            }
        }
    }

    /**
     * Exponential moving average seeded with a simple average: the bar at index period-1 gets the
     * mean of the first period closes. Each later bar blends its own close with the previous bar's
     * EMA, which is read back through transform.
     */
    private void calcEMA(int period, ObjectTransform<HistoryPrice, Double> transform, PairCallback<HistoryPrice, Double> callback) {
        final double dayCount = period;
        // Smoothing factor 2/(period+1); for period 5 that is 1/3, so a close of 12 after an EMA
        // of 9 gives 12/3 + 9*2/3 = 10.
        double p = 2 / (dayCount + 1);

        final int i = (int) (period - 1);
        for (int j = i; j < history_price.size(); j++) {
            HistoryPrice s = history_price.get(j);
            // At j == i there is no previous EMA yet, so the seed is the plain average of closes
            // 0..j.
            if (j == i) {
                double sum = 0;
                for (int k = 0; k <= j; k++) {
                    sum += history_price.get(k).close;
                }
                callback.onResult(s, sum / dayCount);
            } else {
                // Relies on the previous iteration having written its value through callback, so
                // transform and callback must address the same field.
                final double pre = transform.call(history_price.get(j - 1));
                callback.onResult(s, (s.close * p + (1 - p) * pre));
            }
        }
    }

    private void calcBoll() {
        calcBoll(20, 2);
    }

    /**
     * Bollinger bands over a window of up to dayCount closes: the middle band is their mean, and
     * the outer bands sit coefficient population standard deviations above and below it. Early
     * bars use all closes seen so far instead of being left empty.
     */
    private void calcBoll(int dayCount, int coefficient) {
        double sum = 0;
        for (int i = 0; i < history_price.size(); i++) {
            HistoryPrice item = history_price.get(i);
            sum += item.close;
            // A single close has zero spread, so all three bands equal it.
            if (i == 0) {
                item.bollMid = item.close;
                item.bollUp = item.close;
                item.bollLow = item.close;
            } else {
                // While fewer than dayCount bars exist, the mean uses the i+1 closes seen so far;
                // for i = 1 that is the average of the first two closes.
                if (i < dayCount) {
                    item.bollMid = sum / (double) (i + 1);
                } else {
                    sum -= history_price.get(i - dayCount).close;
                    item.bollMid = sum / dayCount;
                }

                double md = 0;
                // Clamped at zero so the deviation window matches the bars averaged into bollMid
                // above.
                int startIdx = i - dayCount + 1;
                if (startIdx < 0) startIdx = 0;
                for (int j = startIdx; j <= i; j++) {
                    double tmp = history_price.get(j).close - item.bollMid;
                    md += tmp * tmp;
                }
                // Divides by the window size rather than size minus one, which gives the
                // population deviation. For example, closes 10 and 12 give mid 11, std 1, and
                // bands 9 and 13 with coefficient 2.
                double std = Math.sqrt(md / (i - startIdx + 1));

                item.bollUp = item.bollMid + coefficient * std;
                item.bollLow = item.bollMid - coefficient * std;
            }
        }
    }

    /**
     * The MACD line is EMA(12) minus EMA(26) of close, both from the array-based calcEMA. The
     * signal line puts weight 0.2 on each new diff, and the histogram is twice the gap between
     * line and signal.
     */
    private void calcMACD() {
        final double[] ema12Data = calcEMA(12, history_price);
        final double[] ema26Data = calcEMA(26, history_price);

        for (int i = 0; i < history_price.size(); i++) {
            HistoryPrice item = history_price.get(i);
            if (item == null) continue;

            HistoryPrice preItem = i > 0 ? history_price.get(i - 1) : null;

            double diff = ema12Data[i] - ema26Data[i];
            item.macd = diff;

            // For the first bar, or when the previous signal equals the constant tested here, the
            // signal starts from 0.2 times diff instead of blending with a prior value.
            if (preItem != null && preItem.macdSignal != -2.147483648E09) {
                item.macdSignal = 0.8 * preItem.macdSignal + 0.2 * diff;
            } else {
                item.macdSignal = 0.2 * diff;
            }
            item.macdHistogram = 2 * (diff - item.macdSignal);
        }
    }

    /**
     * KDJ over a nine-bar window, the current bar plus up to eight before it. RSV places the close
     * within the window's high-low range, and K and D start at 50 and are smoothed with 2/3 old
     * and 1/3 new; J = 3K - 2D. Low 100, high 110 and close 105 give RSV 50, so K, D and J all
     * stay at 50.
     */
    private void calcKDJ() {
        double k = 50, d = 50;
        for (int i = 0; i < history_price.size(); i++) {
            HistoryPrice item = history_price.get(i);

            // Clamped at zero, so the first eight bars use shorter windows.
            int startIdx = (i - 8) < 0 ? 0 : (i - 8);
            double high = item.high;
            double low = item.low;
            for (int j = startIdx; j < i; j++) {
                HistoryPrice tmp = history_price.get(j);
                if (high < tmp.high) high = tmp.high;
                if (low > tmp.low) low = tmp.low;
            }

            // A flat window would divide by zero, so the bar is left unset and k and d carry over
            // unchanged to the next bar.
            if (high == low) continue;

            double rsv = (item.close - low) / (high - low) * 100;
            k = (2 * k + rsv) / 3;
            item.kdjK = k;
            d = (2 * d + k) / 3;
            item.kdjD = d;
            item.kdjJ = 3 * k - 2 * d;
        }
    }

    /**
     * Each period is a separate TA-Lib run whose output is copied onto the bars before the next
     * run reuses the buffers.
     */
    private void calcRSI(IndicatorParam param) {
        calcRSI(6, param, (p, v) -> p.rsi7 = v);
        calcRSI(12, param, (p, v) -> p.rsi14 = v);
        calcRSI(24, param, (p, v) -> p.rsi30 = v);
    }

    /**
     * On any return code other than Success, nothing is thrown and the bars keep whatever values
     * they held before.
     */
    private void calcRSI(int period, IndicatorParam param, PairCallback<HistoryPrice, Double> callback) {
        RetCode retCode = param.taLib.rsi(param.start, param.end, param.closeData, period, param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult(callback);
        }
    }

    private void calcRSI(int period, PairCallback<HistoryPrice, Double> callback) {
        final int i = period - 1;
        double avgEx = 0;
        double avgUn = 0;
        for (int j = i; j < history_price.size(); j++) {
            HistoryPrice s = history_price.get(j);
            double valueUn = 0;
            double valueEx = 0;
            for (int k = j - period + 1; k <= j; k++) {
                HistoryPrice p = history_price.get(k);
                double diff;
                if (k == 0) {
                    diff = p.close - p.open;
                } else {
                    diff = p.close - history_price.get(k - 1).close;
                }
                if (Double.compare(diff, 0) < 0)
                    valueEx += -diff;
                else
                    valueUn += diff;
            }
            double RS = (valueUn / period) / (valueEx / period);
            // RSI
            if (j >= period) {
                double diff = s.close - history_price.get(j - 1).close;
                double upValue, exValue;
                if (Double.compare(diff, 0) < 0) {
                    exValue = -diff;
                    upValue = 0;

                } else {
                    upValue = diff;
                    exValue = 0;
                }
                avgEx = (avgEx * i + exValue) / period;
                avgUn = (avgUn * i + upValue) / period;
                RS = avgUn / avgEx;
            }
            double rsi = 100.0 - 100.0 / (1.0 + RS);
            callback.onResult(history_price.get(j), rsi);
        }
    }

    /**
     * TA-Lib's Williams %R lies in -100..0; the setters negate it, so wr6 and wr10 are stored in
     * the range 0..100.
     */
    private void calcWR(IndicatorParam param) {
        calcWR(param, 6, (p, v) -> p.wr6 = -v);
        calcWR(param, 10, (p, v) -> p.wr10 = -v);
    }

    /**
     * Volume ratio over a 26-bar window. Volume is split into up, down and flat bars, kept as
     * three running sums, and VR = (up + flat/2) / (down + flat/2) * 100. A zero divisor, such as
     * a window containing only up bars, stores 0.
     */
    private void calcVR() {
        double avs = 0.0;
        double bvs = 0.0;
        double cvs = 0.0;
        int vCount = 26;
        int maVCount = 6;
        for (int i = 0; i < history_price.size(); i++) {
            HistoryPrice item = history_price.get(i);
            // A negative result means close above open (an up bar), a positive one a down bar, and
            // zero an unchanged bar.
            int comp = Double.compare(item.open, item.close);
            if (comp < 0) {
                avs += item.volume;
            } else if (comp > 0) {
                bvs += item.volume;
            } else {
                cvs += item.volume;
            }

            if (i >= (vCount - 1)) {
                if (i >= vCount) {
                    // The bar leaving the window is classified the same way, so its volume is
                    // removed from the same sum it was added to.
                    comp = Double.compare(history_price.get(i - vCount).open, history_price.get(i - vCount).close);
                    if (comp < 0) {
                        avs -= history_price.get(i - vCount).volume;
                    } else if (comp > 0) {
                        bvs -= history_price.get(i - vCount).volume;
                    } else {
                        cvs -= history_price.get(i - vCount).volume;
                    }
                }
                double divisor = bvs + cvs / 2;
                if (divisor > 0) {
                    item.vr = (avs + cvs / 2) / divisor * 100.0;
                } else {
                    item.vr = 0;
                }
            }
        }
        // The six-bar average starts at bar 30, averaging vr over bars i-5..i and dividing by
        // maVCount, 6; vr itself is first set at bar 25.
        for (int i = 30; i < history_price.size(); ++i) {
            double sum = 0;
            for (int j = i - 5; j <= i; j++) {
                sum += history_price.get(j).vr;
            }
            history_price.get(i).vrMa = sum / maVCount;
        }
    }

    /**
     * Parabolic SAR. The first trend direction comes from whether bar 0 closed at or above its
     * open, and bar 1's SAR is the extreme of bars 0..1 against that trend. Each later bar moves
     * SAR by af times its gap to the extreme point ep, keeps it within the prior two bars' range,
     * and reverses the trend when the current bar breaks through it.
     */
    private void calcSAR() {
        int startIndex = 2;
        // Needs at least two bars; with exactly two, only bar 1 gets a SAR.
        if (history_price.size() < startIndex) return;

        // 计算第一天 sar 值
        HistoryPrice first = history_price.get(0);
        HistoryPrice second = history_price.get(1);
        boolean isBull = Double.compare(first.close, first.open) >= 0;
        second.sar = getTrendFirstSar(0, 1, isBull);
        double ep = getExtremePoint(second, isBull);
        double af = 0.02;
        int trendFirstSarIndex = 1;
        for (int i = startIndex; i < history_price.size(); ++i) {
            HistoryPrice cur = history_price.get(i);
            HistoryPrice pre = history_price.get(i - 1);
            HistoryPrice prepre = history_price.get(i - 2);

            double sar;
            boolean switchTrend = false;
            // 判断趋势是否转换
            if (isBull) {
                // In an uptrend SAR rises toward ep, but it may not exceed the lows of the
                // previous two bars.
                sar = pre.sar + af * (ep - pre.sar);
                if (Double.compare(sar, prepre.low) > 0) {
                    sar = prepre.low;
                }
                if (Double.compare(sar, pre.low) > 0) {
                    sar = pre.low;
                }
                // A current low below SAR ends the uptrend on this bar.
                if (Double.compare(sar, cur.low) > 0) {
                    switchTrend = true;
                }
            } else {
                sar = pre.sar - af * (pre.sar - ep);
                if (Double.compare(sar, prepre.high) < 0) {
                    sar = prepre.high;
                }
                if (Double.compare(sar, pre.high) < 0) {
                    sar = pre.high;
                }
                if (Double.compare(sar, cur.high) < 0) {
                    switchTrend = true;
                }
            }
            // 如果趋势不变， 更新 sar 值
            if (!switchTrend) {
                cur.sar = sar;
                // 更新EP和AF
                double ep2 = getExtremePoint(cur, isBull);
                boolean isNHighValue = isBull && Double.compare(ep2, ep) > 0;
                boolean isNLowValue = !isBull && Double.compare(ep2, ep) < 0;
                // 如果出现新的高点（newHigh）或新的低点（newLow），就需要更新EP和AF
                if (isNHighValue || isNLowValue) {
                    ep = ep2;
                    // af grows by 0.02 with each new extreme and is clamped to 0.2, so it stays
                    // within 0.02..0.2.
                    if (af < 0.2) {
                        af = af + 0.02;
                        if (af > 0.2) af = 0.2;
                    }
                }

            } else {
                // 趋势转换， 更新趋势
                isBull = !isBull;
                // 更新EP和AF
                ep = getExtremePoint(cur, isBull);
                // On reversal, af resets and ep comes from the current bar in the new direction.
                // This bar's SAR is the extreme of all bars from the previous trend start up to
                // this one: the highest high when turning bearish, the lowest low when turning
                // bullish.
                af = 0.02;
                // 计算当前的 SAR 值
                cur.sar = getTrendFirstSar(trendFirstSarIndex, i, isBull);
                // 记录当前首个趋势 SAR 值 position
                trendFirstSarIndex = i;
            }

        }
    }

    /**
     * The extreme-point candidate is the bar's high in an uptrend and its low in a downtrend.
     */
    private double getExtremePoint(HistoryPrice item, boolean isBull) {
        double ep;
        if (isBull) {
            ep = item.high;
        } else {
            ep = item.low;
        }
        return ep;
    }

    /**
     * Scans bars start..end inclusive and returns the lowest low for a bullish trend or the
     * highest high for a bearish one.
     */
    private double getTrendFirstSar(int start, int end, boolean isBull) {
        HistoryPrice firstItem = history_price.get(start);
        double maxMinPrice;
        if (isBull) {
            maxMinPrice = firstItem.low;
        } else {
            maxMinPrice = firstItem.high;
        }
        for (int i = start + 1; i <= end; ++i) {
            HistoryPrice item = history_price.get(i);
            if (isBull) {
                if (Double.compare(item.low, maxMinPrice) < 0) {
                    maxMinPrice = item.low;
                }
            } else {
                if (Double.compare(item.high, maxMinPrice) > 0) {
                    maxMinPrice = item.high;
                }
            }
        }
        return maxMinPrice;
    }

    /**
     * period is the window length passed to TA-Lib's willR; results are written only on Success.
     */
    private void calcWR(IndicatorParam param, int period, PairCallback<HistoryPrice, Double> callback) {
        RetCode retCode = param.taLib.willR(param.start, param.end, param.highData, param.lowData, param.closeData, period,
                param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult(callback);
        }
    }

    /**
     * Commodity Channel Index over 20 bars of high, low and close.
     */
    private void calcCCI(IndicatorParam param) {
        RetCode retCode = param.taLib.cci(param.start, param.end, param.highData, param.lowData, param.closeData, 20,
                param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult((p, v) -> p.cci = v);
        }
    }

    private void calcMAVOL(IndicatorParam param) {
        calcMAVOL(param, 5, (p, v) -> p.volMa5 = v);
        calcMAVOL(param, 10, (p, v) -> p.volMa10 = v);
    }

    /**
     * Simple average of volume over period bars via TA-Lib sma; periods 5 and 10 feed volMa5 and
     * volMa10.
     */
    private void calcMAVOL(IndicatorParam param, int period, PairCallback<HistoryPrice, Double> callback) {
        RetCode retCode = param.taLib.sma(param.start, param.end, param.volumeData, period, param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult(callback);
        }
    }

    /**
     * Stochastic RSI with a 14-bar RSI, a 14-bar stochastic window and a 3-bar simple average as
     * the second line. It fills both shared buffers, so it maps them itself instead of going
     * through parseResult.
     */
    private void calcStochRsi(IndicatorParam param) {
        RetCode retCode = param.taLib.stochRsi(param.start, param.end, param.closeData, 14, 14, 3, MAType.Sma,
                param.outBegIdx, param.outNBElement, param.outBuffer, param.outBuffer2);
        if (retCode != RetCode.Success) return;
        // Output j belongs to input bar outBegIdx + j, as with every TA-Lib call here.
        for (int j = 0; j < param.outNBElement.value; j++) {
            HistoryPrice item = history_price.get(param.outBegIdx.value + j);
            item.stochRsi = param.outBuffer[j];
            item.stochRsiMa = param.outBuffer2[j];
        }
    }

    /**
     * TRIX over 12 bars, followed by a 9-bar simple average of the trix values just written.
     */
    private void calcTRIX(IndicatorParam param) {
        RetCode retCode = param.taLib.trix(param.start, param.end, param.closeData, 12, param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult((p, v) -> p.trix = v);
            // The range passed is exactly the span TA-Lib filled, with an exclusive end, so the
            // average reads only bars whose trix was set in this run.
            param.calcMA(param.outBegIdx.value, param.outBegIdx.value + param.outNBElement.value, 9, p -> p.trix, (p, v) -> p.trixMa = v);
        }
    }

    /**
     * On-balance volume from close and volume, followed by a 30-bar average of obv. If TA-Lib
     * starts at bar 0, the first obvMa lands on bar 29.
     */
    private void calcOBV(IndicatorParam param) {
        RetCode retCode = param.taLib.obv(param.start, param.end, param.closeData, param.volumeData, param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult((p, v) -> p.obv = v);
            // calc OBV MA
            param.calcMA(param.outBegIdx.value, param.outBegIdx.value + param.outNBElement.value, 30, p -> p.obv, (p, v) -> p.obvMa = v);
        }
    }

    /**
     * Rate of change over 12 bars, followed by a 6-bar average of roc.
     */
    private void calcROC(IndicatorParam param) {
        RetCode retCode = param.taLib.roc(param.start, param.end, param.closeData, 12, param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            // roc line
            param.parseResult((p, v) -> p.roc = v);
            // roc ma
            param.calcMA(param.outBegIdx.value, param.outBegIdx.value + param.outNBElement.value, 6, p -> p.roc, (p, v) -> p.rocMa = v);
        }
    }

    /**
     * Average true range over 14 bars of high, low and close.
     */
    private void calcATR(IndicatorParam param) {
        RetCode retCode = param.taLib.atr(param.start, param.end, param.highData, param.lowData, param.closeData, 14,
                param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult((p, v) -> p.atr = v);
        }
    }

    /**
     * +DI and -DI use 14 bars, while ADX and ADXR use 6. Each call overwrites the shared outputs,
     * so its result is copied onto the bars right after that call.
     */
    private void calcDMI(IndicatorParam param) {
        RetCode retCode = param.taLib.plusDI(param.start, param.end, param.highData, param.lowData, param.closeData, 14,
                param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult((p, v) -> p.pdi = v);
        }
        retCode = param.taLib.minusDI(param.start, param.end, param.highData, param.lowData, param.closeData, 14,
                param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult((p, v) -> p.mdi = v);
        }
        retCode = param.taLib.adx(param.start, param.end, param.highData, param.lowData, param.closeData, 6,
                param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult((p, v) -> p.adx = v);
        }
        retCode = param.taLib.adxr(param.start, param.end, param.highData, param.lowData, param.closeData, 6,
                param.outBegIdx, param.outNBElement, param.outBuffer);
        if (retCode == RetCode.Success) {
            param.parseResult((p, v) -> p.adxr = v);
        }
    }

    /**
     * Psychological line: the percentage of the last 12 bars that closed at or above their open,
     * plus a 6-bar average of that value.
     */
    private void calcPSY() {
        int CPSDayCount = 12;
        final double maCount = 6;
        int cps = 0;
        for (int i = 0; i < history_price.size(); ++i) {
            HistoryPrice item = history_price.get(i);
            if (Double.compare(item.open, item.close) <= 0) {
                ++cps;
            }
            if (i >= (CPSDayCount - 1)) {
                if (i >= CPSDayCount) {
                    if (Double.compare(history_price.get(i - CPSDayCount).open, history_price.get(i - CPSDayCount).close) <= 0) {
                        --cps;
                    }
                }
                // For example, 9 such bars in the window give 9 * 100 / 12 = 75.
                item.psy = cps * 100.0 / (double) CPSDayCount;

                // The first average is written at bar 17 and covers psy of bars 12..17.
                if (i >= (CPSDayCount + maCount - 1)) {
                    double sum = 0;
                    for (int j = i - (int) maCount + 1; j <= i; j++) {
                        sum += history_price.get(j).psy;
                    }
                    item.psyMa = sum / maCount;
                }
            }
        }
    }

    /**
     * Bias: the percentage gap between close and its simple average over 6, 12 and 24 bars.
     */
    private void calcBIAS() {
        calcBIAS(6, (p, v) -> p.bias6 = v);
        calcBIAS(12, (p, v) -> p.bias12 = v);
        calcBIAS(24, (p, v) -> p.bias24 = v);
    }

    private void calcBIAS(int period, PairCallback<HistoryPrice, Double> callback) {
        double sum = 0.0;
        double avg = 0.0;
        for (int i = 0; i < history_price.size(); i++) {
            HistoryPrice item = history_price.get(i);
            sum += item.close;
            if (i < (period - 1)) {
                continue;
            }
            // The window is full at i == period-1 with nothing subtracted; from i == period on,
            // the oldest close drops out.
            if (i >= period) {
                sum -= history_price.get(i - period).close;
            }
            avg = sum / period;
            // For example, a close of 105 against an average of 100 gives a bias of 5.
            double bias = (item.close - avg) * 100.0 / avg;
            callback.onResult(item, bias);
        }
    }

    /**
     * AR and BR over 26 bars, starting at bar 1 because BR needs the previous close. AR =
     * sum(high-open) / sum(open-low) * 100 and BR = sum(high-prevClose) / sum(prevClose-low) *
     * 100. A zero denominator leaves that bar's field unset.
     */
    private void calcARBR() {
        int dayCount = 26;
        double ar = 0.0;
        double br = 0.0;
        double high2Open = 0.0;
        double open2Low = 0.0;
        double high2PreClose = 0.0;
        double preClose2Low = 0.0;

        for (int i = 1; i < history_price.size(); i++) {
            HistoryPrice item = history_price.get(i);
            HistoryPrice preItem = history_price.get(i - 1);
            high2Open += item.high - item.open;
            open2Low += item.open - item.low;
            high2PreClose += item.high - preItem.close;
            preClose2Low += preItem.close - item.low;

            if (i < dayCount) {
                continue;
            }
            // At i == dayCount the sums hold exactly bars 1..26. After that, the bar leaving the
            // window is subtracted together with its own previous close.
            if (i > dayCount) {
                HistoryPrice dayAgo = history_price.get(i - dayCount);
                HistoryPrice twDayAgo = history_price.get(i - dayCount - 1);
                high2Open -= dayAgo.high - dayAgo.open;
                open2Low -= dayAgo.open - dayAgo.low;

                high2PreClose -= dayAgo.high - twDayAgo.close;
                preClose2Low -= twDayAgo.close - dayAgo.low;
            }
            if (open2Low != 0) {
                ar = high2Open * 100 / open2Low;
                item.ar = ar;
            }
            if (preClose2Low != 0) {
                br = high2PreClose * 100 / preClose2Low;
                item.br = br;
            }
        }
    }

    /**
     * CR over 26 bars compares each bar with the previous bar's mid price, the mean of its high,
     * low, open and close: CR = sum(high - prevMid) / sum(prevMid - low) * 100. crMa is a running
     * sum of the last six CR values divided by 6.
     */
    private void calcCR() {
        int day = 26;
        double up = 0.0;
        double down = 0.0;
        double cr = 0.0;
        double high2MidHigh = 0.0;
        double mid2MidLow = 0.0;
        double mid = 0.0;
        double maMid = 6;
        for (int i = 1; i < history_price.size(); i++) {
            HistoryPrice item = history_price.get(i);
            HistoryPrice preItem = history_price.get(i - 1);
            mid = (preItem.high + preItem.low + preItem.open + preItem.close) / 4;
            high2MidHigh += item.high - mid;
            mid2MidLow += mid - item.low;

            if (i < day) {
                continue;
            }

            // The removed bar's contribution is recomputed with its own predecessor's mid,
            // matching how it was added.
            if (i > day) {
                HistoryPrice dayAgo = history_price.get(i - day);
                HistoryPrice twDayAgo = history_price.get(i - day - 1);
                double dayAgoPreMid = (twDayAgo.high + twDayAgo.low + twDayAgo.open + twDayAgo.close) / 4;
                high2MidHigh -= dayAgo.high - dayAgoPreMid;
                mid2MidLow -= dayAgoPreMid - dayAgo.low;
            }

            if (mid2MidLow != 0) {
                cr = high2MidHigh * 100 / mid2MidLow;
                up += cr;
                item.cr = cr;
            }
            // up collects CR from bar 26 on, so at bar 31 it holds six values (26..31) and the
            // first crMa is written. After that, the value from six bars back is removed at each
            // step.
            if (i < (day + 5)) continue;
            if (i > (day + 5)) {
                double preDayAgoCR = history_price.get(i - 6).cr;
                if (preDayAgoCR != -2.147483648E09) {
                    up -= preDayAgoCR;
                }
            }
            item.crMa = up / maMid;
        }
    }

    /**
     * DMA: ddd is ma2 minus a 50-bar simple average of close, starting at bar 49, and dddMa is the
     * 10-bar average of ddd.
     */
    private void calcDMA() {
        double sum = 0.0;
        double sum2 = 0.0;
        double MA50;
        for (int i = 0; i < history_price.size(); i++) {
            HistoryPrice item = history_price.get(i);
            sum += item.close;
            if (i < 49) {
                continue;
            }
            if (i > 49) {
                sum -= history_price.get(i - 50).close;
            }
            MA50 = sum / 50;
            // The assignment inside the expression stores ddd on the bar and adds it to the
            // running sum in one step.
            sum2 += item.ddd = item.ma2 - MA50;

            if (i < 59) {
                continue;
            }
            // At bar 59, sum2 holds ddd for bars 49..59, eleven values; removing bar 49 leaves
            // ten, and each later step removes the bar ten back.
            if (i >= 59) {
                sum2 -= history_price.get(i - 10).ddd;
            }
            item.dddMa = sum2 / 10;
        }
    }

    /**
     * EMV: for each bar, half the change in (high + low) from the previous bar, divided by volume
     * / (high - low); emva sums these over 14 bars and divides by 14. Nothing is computed until
     * the first bar with positive volume, and every bar after it is processed.
     */
    private void calcEMV() {
        double emv = 0.0;
        int day = 14;
        boolean startCalc = false;
        for (int i = 1; i < history_price.size(); i++) {
            HistoryPrice cur = history_price.get(i);
            HistoryPrice preItem = history_price.get(i - 1);
            if (cur.volume > 0) {
                startCalc = true;
            }
            if (!startCalc) continue;

            double mid = (cur.high + cur.low - preItem.high - preItem.low) / 2.0;
            double volumeOverHighSubLow = (cur.volume / (cur.high - cur.low));
            // A zero ratio adds nothing to the sum and leaves that bar's emv unchanged.
            if (volumeOverHighSubLow != 0) {
                emv += (mid / volumeOverHighSubLow);
                cur.emv = (mid / volumeOverHighSubLow);
            }

            // emva starts at bar 14; from bar 15 on, the emv value 14 bars back is removed unless
            // it equals the constant tested below.
            if (i < day) continue;
            if (i > day) {
                double preDayAgoEMV = history_price.get(i - 14).emv;
                if (preDayAgoEMV != -2.147483648E09) {
                    emv -= preDayAgoEMV;
                }
            }
            cur.emva = (emv / (double) day);
        }
    }

    /**
     * Array-based EMA used by MACD. It is seeded with the first close rather than a simple
     * average, so every bar gets a value; alpha is 2/(period+1), about 0.1538 for period 12.
     */
    private double[] calcEMA(int period, List<HistoryPrice> data) {
        double pEma = 0;
        int dataSize = data.size();
        double[] result = new double[dataSize];

        for (int i = 0; i < dataSize; ++i) {
            double curPrice = data.get(i).close;
            if (i > 0) {
                pEma = pEma + 2.0 * (curPrice - pEma) / ((double) (period) + 1.0);
            } else {
                pEma = curPrice;
            }
            result[i] = pEma;
        }
        return result;
    }

    /**
     * Bundles the TA-Lib inputs and shared outputs for one calcIndicators run. The caller fills
     * the input columns, each TA-Lib call writes outBegIdx, outNBElement and outBuffer, and
     * parseResult maps them back onto bars. As an inner class it reads the outer history_price
     * directly.
     */
    private class IndicatorParam {
        public final int start = 0;
        /**
         * Inclusive last index, so each TA-Lib call covers the whole series.
         */
        public final int end;
        public double[] highData;
        public double[] lowData;
        public double[] closeData;
        public double[] volumeData;
        public MInteger outBegIdx = new MInteger();
        public MInteger outNBElement = new MInteger();
        public double[] outBuffer;
        public double[] outBuffer2;
        Core taLib = new Core();

        /**
         * All arrays are sized to the series length, which is the most any call here can output.
         */
        public IndicatorParam(int len) {
            end = len - 1;
            highData = new double[len];
            lowData = new double[len];
            closeData = new double[len];
            volumeData = new double[len];
            outBuffer = new double[len];
            outBuffer2 = new double[len];
        }

        /**
         * Simple average of a bar field over [start, end) with an exclusive end. The first value
         * lands on start + period - 1, and a range shorter than period writes nothing.
         */
        public void calcMA(int start, int end, int period, ObjectTransform<HistoryPrice, Double> transform, PairCallback<HistoryPrice, Double> callback) {
            for (int i = start + period - 1; i < end; ++i) {
                double sum = 0;
                for (int j = i - period + 1; j <= i; ++j) {
                    sum += transform.call(history_price.get(j));
                }
                callback.onResult(history_price.get(i), sum / period);
            }
        }

        /**
         * Copies outBuffer[j] to bar outBegIdx + j for each of the outNBElement results of the
         * last TA-Lib call, so it must run before the next call reuses the buffers.
         */
        public void parseResult(PairCallback<HistoryPrice, Double> pair) {
            for (int j = 0; j < outNBElement.value; j++) {
                HistoryPrice item = history_price.get(outBegIdx.value + j);
                pair.onResult(item, outBuffer[j]);
            }
        }
    }
}
