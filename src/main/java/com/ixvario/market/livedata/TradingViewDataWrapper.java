/*
 * Accumulates the history for one chart parameter set, sorted oldest first, and tracks the oldest
 * and newest dates in mStart and mEnd. getNextTimeSpan turns those bounds into the next request
 * window, mergeData folds a response into the list and refreshes the bounds, and toTradingViewData
 * hands out a copy for display.
 */
package com.ixvario.market.livedata;

import android.text.TextUtils;
import android.util.Pair;

import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.TradingViewData;
import com.ixvario.market.model.TradingViewParam;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TradingViewDataWrapper {
    private long mStart = 0;
    private long mEnd = 0;
    private TradingViewParam mParam;

    private boolean mHasMoreOldData = true;
    private LinkedList<HistoryPrice> mHistoryPriceList = new LinkedList<>();

    public TradingViewDataWrapper(TradingViewParam param) {
        mParam = param;
    }

    /**
     * Window length in seconds. Line charts (chartStyle 2) use a fixed span per range; candle
     * charts size it to 480 candles of the interval, e.g. "15m" gives 3600 * 120 = 432000 seconds,
     * which is 480 quarter hours.
     */
    private long getOnceTimeSpan() {
        if (mParam.chartStyle == 2) {
            if (TextUtils.equals(mParam.range, "1h"))  return 60 * 60;
            if (TextUtils.equals(mParam.range, "1d"))  return 60 * 60 * 24;
            if (TextUtils.equals(mParam.range, "7d"))  return 60 * 60 * 24 * 7;
            if (TextUtils.equals(mParam.range, "30d"))  return 60 * 60 * 24 * 30;
            if (TextUtils.equals(mParam.range, "1y"))  return 60 * 60 * 24 * 365;
            if (TextUtils.equals(mParam.range, "all"))  return 60 * 60 * 24 * 365 * 5;
            throw new RuntimeException("unknown trading view line data range: " + mParam.interval);
        }
        String type = mParam.getServerIntervalType();
        if (TextUtils.equals(type, "1m")) return 60 * 60 * 8;
        if (TextUtils.equals(type, "3m")) return 60 * 60 * 24;
        if (TextUtils.equals(type, "5m")) return 60 * 60 * 40;
        if (TextUtils.equals(type, "15m")) return 60 * 60 * 120;
        if (TextUtils.equals(type, "30m")) return 60 * 60 * 240;
        if (TextUtils.equals(type, "1h")) return 60 * 60 * 480;
        if (TextUtils.equals(type, "2h")) return 60 * 60 * 960;
        if (TextUtils.equals(type, "4h")) return 60 * 60 * 1920;
        if (TextUtils.equals(type, "6h")) return 60 * 60 * 2880;
        if (TextUtils.equals(type, "8h")) return 60 * 60 * 3840;
        if (TextUtils.equals(type, "12h")) return 60 * 60 * 5760;
        if (TextUtils.equals(type, "1d")) return 60 * 60 * 11520;
        if (TextUtils.equals(type, "7d")) return 60 * 60 * 80640;
        if (TextUtils.equals(type, "30d")) return 60 * 60 * 345600;
        throw new RuntimeException("unknown trading view candle data interval: " + mParam.interval);
    }

    public Pair<Long, Long> getNextTimeSpan(boolean isLoadMore) {
        long curTime = System.currentTimeMillis() / 1000;
        long end = curTime;
        if (isLoadMore && mStart != 0) {
            end = mStart;
        }

        long start;
        // First load or load-more asks for a full window ending at end; a refresh with cached data
        // asks from the newest cached date up to now. With span 28800 and now 10000000, a first
        // load gives [9971200, 10000000] and a load-more then gives [9942400, 9971200].
        if (mEnd == 0 || isLoadMore) {
            start = end - getOnceTimeSpan();
        } else {
            start = mEnd;
        }
        return new Pair<>(start, end);
    }

    public boolean haveData() {
        return mHistoryPriceList.size() > 0;
    }
    public void mergeData(TradingViewData data) {
        if (data == null || data.history_price == null || data.history_price.isEmpty())
            return;
        List<HistoryPrice> incomingHistoryPriceList = data.history_price;
        
        if(mHistoryPriceList.isEmpty()) {
            mHistoryPriceList.addAll(incomingHistoryPriceList);
            mHasMoreOldData = data.pre_has_more;
        } else {
            int oldSize = mHistoryPriceList.size();

            // The list is kept sorted by date ascending, so getFirst is the oldest and getLast the
            // newest entry.
            long lastEndTime = mHistoryPriceList.getFirst().date;
            long lastLastTime = mHistoryPriceList.getLast().date;

            LinkedList<HistoryPrice> toHead = new LinkedList<>();
            LinkedList<HistoryPrice> toTail = new LinkedList<>();
            // Entries older than the oldest cached one are prepended in incoming order, newer ones
            // are appended, and those inside the cached range are dropped.
            for(HistoryPrice historyPrice : incomingHistoryPriceList) {
                if(historyPrice.date < lastEndTime) {
                    toHead.addLast(historyPrice);
                } else if(historyPrice.date == lastLastTime) {
                    // the newest cached item is replaced by the incoming one
                    mHistoryPriceList.removeLast();
                    toTail.addLast(historyPrice);
                } else if(historyPrice.date > lastLastTime) {
                    toTail.addLast(historyPrice);
                }
            }

            if(!toHead.isEmpty()) {
                mHistoryPriceList.addAll(0, toHead);
                // Updated only when older entries arrived, so a refresh response does not clear
                // the load-more flag.
                mHasMoreOldData = data.pre_has_more;
            }

            if(!toTail.isEmpty()) {
                mHistoryPriceList.addAll(mHistoryPriceList.size(), toTail);
            }
            // Line charts keep their previous length: the loop skips as many leading entries as
            // were added, e.g. 100 cached plus 3 new gives 103, and entries 3..102 are kept.
            if (mParam.chartStyle == 2  && mHistoryPriceList.size() > oldSize){
                int size = mHistoryPriceList.size() - oldSize;
               LinkedList<HistoryPrice> newResList = new LinkedList<HistoryPrice>();
                for (int i = size; i< mHistoryPriceList.size(); i++){
                    newResList.add(mHistoryPriceList.get(i));
                }
                mHistoryPriceList = newResList;
            }
        }

        // Both branches leave at least one entry, since an empty response returned early above.
        mStart = mHistoryPriceList.getFirst().date;
        mEnd = mHistoryPriceList.getLast().date;
    }

    public TradingViewData toTradingViewData(TradingViewParam param) {
        TradingViewData data = new TradingViewData();
        data.base = mParam.base;
        data.quote = mParam.quote;
        data.market = mParam.exchange;
        data.intervalType = mParam.getServerIntervalType();
        // Copied so later merges cannot change a list already handed out; data.param comes from
        // the argument, the other fields from the wrapper's own param.
        data.history_price = new ArrayList<>(mHistoryPriceList);
        data.pre_has_more = mHasMoreOldData;
        data.param = param;
        return data;
    }
}
