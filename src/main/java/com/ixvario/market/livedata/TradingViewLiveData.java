/*
 * Publishes chart history for the current TradingViewParam as Resource values, fetched over
 * Retrofit while observers are active. Setting a param or gaining observers starts a request:
 * combineType 1 fetches the pair once, while any other type polls both assets against USDT every
 * four seconds and derives their ratio series. Responses are merged into a per-key
 * TradingViewDataWrapper on the main thread, indicators are computed and the result is emitted;
 * socket updates enter the same wrapper through updateWsLineData. Each new request disposes the
 * previous chain, so one runs at a time.
 */
package com.ixvario.market.livedata;

import io.reactivex.Observable;

import android.util.Pair;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.IndicatorSetting;
import com.ixvario.market.model.TradingViewData;
import com.ixvario.market.model.TradingViewParam;
import com.ixvario.market.service.KlineService;
import com.ixvario.util.KlineHostConfig;
import com.ixvario.util.Resource;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class TradingViewLiveData extends MediatorLiveData<Resource<TradingViewData>> {
    // mParamLiveData emit value when we set param, so we can update the data by this way.
    private MutableLiveData<TradingViewParam> mParamLiveData = new MutableLiveData<>();
    /**
     * Each instance builds its own Retrofit client against KlineHostConfig.baseUrl with a Gson
     * converter.
     */
    private Retrofit retrofit = new Retrofit.Builder().baseUrl(KlineHostConfig.baseUrl).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
    private KlineService mKlineService = retrofit.create(KlineService.class);
    /**
     * The running request chain, replaced on every request and disposed when observers leave.
     */
    private Disposable mRequestTradingViewDataDisposable;

    /**
     * True while a load-more request is pending; it blocks overlapping loadMoreOldData calls and
     * selects the older window in getNextTimeSpan.
     */
    private boolean mLoadMoreOldData = false;
    /**
     * One wrapper per param key, kept across param switches so returning to a pair shows its
     * cached history at once.
     */
    private HashMap<String, TradingViewDataWrapper> mTradingViewDataCache = new HashMap<>();

    private IndicatorSetting mIndicatorSetting;

    public TradingViewLiveData() {
        addSource(mParamLiveData, (TradingViewParam data) -> {
            // Skipped without observers because onActive issues the request when one arrives.
            if (!hasActiveObservers()) {
                return;
            }

            requestTradingViewData(false);
        });
    }

    private void disposableMRequest() {
        if (mRequestTradingViewDataDisposable != null && !mRequestTradingViewDataDisposable.isDisposed()) {
            mRequestTradingViewDataDisposable.dispose();
            mRequestTradingViewDataDisposable = null;
        }
    }

    private synchronized TradingViewDataWrapper getTradingViewDataWrapper(TradingViewParam param) {
        String key = param.getKey();

        if (mTradingViewDataCache.containsKey(key)) {
            return mTradingViewDataCache.get(key);
        }

        TradingViewDataWrapper wrapper = new TradingViewDataWrapper(param);
        mTradingViewDataCache.put(key, wrapper);
        return wrapper;
    }

    /**
     * Builds an A/B series from two USDT series aligned on their newest entries. After the swap
     * historyPriceA is the longer list, and bias offsets into it. Example: sizes 500 and 480 give
     * bias 20, so shorter[0] pairs with longer[20]. Returns null if either list is empty, and
     * the caller skips null.
     */
    private synchronized TradingViewData ratio2TradingData(TradingViewData A, TradingViewData B) {
        List<HistoryPrice> historyPriceA = A.history_price;
        List<HistoryPrice> historyPriceB = B.history_price;
        int minSize = Math.min(historyPriceA.size(), historyPriceB.size());

        if (minSize <= 0) return null;

        TradingViewData C = new TradingViewData();
        C.param = A.param;
        C.base = A.base;
        C.quote = A.quote;
        C.market = A.market;
        C.intervalType = A.intervalType;
        C.pre_has_more = A.pre_has_more;

        // aMin records whether the original A list was the shorter one, so after the swap each
        // ratio is still built as original A over original B.
        boolean aMin = historyPriceA.size() <= historyPriceB.size();
        if (aMin) {
            List<HistoryPrice> tmp = historyPriceA;
            historyPriceA = historyPriceB;
            historyPriceB = tmp;
        }

        ArrayList<HistoryPrice> historyPrices = new ArrayList<>();
        int bias = historyPriceA.size() - historyPriceB.size();
        for (int i = 0; i < minSize; i++) {
            HistoryPrice tempA = historyPriceB.get(i);
            HistoryPrice tempB = historyPriceA.get(i + bias);

            // When dates disagree, the longer list is scanned for the shorter entry's date; a miss
            // before any ratio exists adds nothing, so the result can be shorter than minSize.
            if (tempA.date != tempB.date) {
                int index = -1;
                for (int j = 0; j < historyPriceA.size(); j++) {
                    if (historyPriceA.get(j).date == historyPriceB.get(i).date) {
                        index = j;
                        break;
                    }
                }
                if (index >= 0) {
                    if (aMin) {
                        historyPrices.add(ratioFunction(tempA, historyPriceA.get(index)));
                    } else {
                        historyPrices.add(ratioFunction(historyPriceA.get(index), tempA));
                    }
                } else if (historyPrices.size() > 0) {
                    // if alignment failed, reuse the previous value
                    historyPrices.add(historyPrices.get(historyPrices.size() - 1));
                }
                continue;
            }

            if (aMin) {
                historyPrices.add(ratioFunction(tempA, tempB));
            } else {
                historyPrices.add(ratioFunction(tempB, tempA));
            }
        }

        C.history_price = historyPrices;

        return C;
    }

    private synchronized HistoryPrice ratioFunction(HistoryPrice A, HistoryPrice B) {
        HistoryPrice price = new HistoryPrice();
        // For positive prices the extremes pair opposite ends, e.g. A high 110 and low 90 with B
        // high 2 and low 1.8 give high 61.1 and low 45.
        price.high = A.high / B.low;
        price.low = A.low / B.high;
        price.open = A.open / B.open;
        price.close = A.close / B.close;
        price.date = A.date;

        return price;
    }

    private void requestTradingViewData(boolean isLoadMore) {
        TradingViewParam param = mParamLiveData.getValue();
        if (param == null) {
            return;
        }

        TradingViewDataWrapper wrapper = getTradingViewDataWrapper(param);

        // Disposing first keeps an earlier chain, which may belong to a previous param, from
        // writing into this LiveData.
        disposableMRequest();
        if (!isLoadMore) {
            // A fresh load signals loading and then any cached history for this key; a load-more
            // keeps the current value on screen.
            setValue(Resource.loading());
            // 有本地数据，立即显示
            if (wrapper.haveData()) {
                setValue(Resource.success(wrapper.toTradingViewData(param)));
            }
        }

        mLoadMoreOldData = isLoadMore;
        if (param.combineType == 1) {
            mRequestTradingViewDataDisposable = Observable.just("0")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map((it) -> {
                        // Runs on an io thread, so execute() blocks there; a null body or any
                        // thrown error reaches retryWhen, which resubscribes after one second with
                        // no limit.
                        Pair<Long, Long> pair = wrapper.getNextTimeSpan(mLoadMoreOldData);
                        return mKlineService.getTradingViewData(param.base, param.quote, param.exchange, param.getServerIntervalType(), pair.first, pair.second, "app").execute().body();
                    })
                    .retryWhen((it) -> it.delay(1L, TimeUnit.SECONDS))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map((res) -> {
                        wrapper.mergeData(res);
                        TradingViewData data = wrapper.toTradingViewData(param);
                        // mergeData runs on the main thread here and in updateWsLineData, so the
                        // wrapper's list is changed from that thread only.
                        data.calcIndicators(mIndicatorSetting);
                        return data;
                    })
                    .subscribe((data) -> {
                        setValue(Resource.success(data));
                        // Cleared only after success, so the next poll tick or loadMoreOldData
                        // call returns to refresh windows.
                        mLoadMoreOldData = false;
                    }, (error) -> {
                        error.printStackTrace();
                    });
        } else {
            // Polling starts at once and repeats every four seconds; each tick asks for a refresh
            // window unless a load-more is pending.
            mRequestTradingViewDataDisposable = io.reactivex.Observable.interval(0L, 4L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap((it) -> {
                        Pair<Long, Long> pair = wrapper.getNextTimeSpan(mLoadMoreOldData);
                        TradingViewData dataA = mKlineService.getTradingViewData(param.base, "USDT", param.exchange, param.getServerIntervalType(), pair.first, pair.second, "app").execute().body();

                        TradingViewData dataB = mKlineService.getTradingViewData(param.quote, "USDT", param.exchange, param.getServerIntervalType(), pair.first, pair.second, "app").execute().body();
                        // Both calls must succeed; a null body fails inside ratio2TradingData and
                        // restarts the interval through retryWhen.
                        TradingViewData ratioData = ratio2TradingData(dataA, dataB);
                        // A null ratio, from an empty list, gives an empty Observable, so that
                        // tick emits nothing.
                        return ratioData == null ? Observable.<TradingViewData>empty() : Observable.just(ratioData);
                    })
                    .retryWhen((it) -> it.delay(1L, TimeUnit.SECONDS))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map((res) -> {
                        wrapper.mergeData(res);
                        TradingViewData data = wrapper.toTradingViewData(param);
                        data.calcIndicators(mIndicatorSetting);
                        return data;
                    })
                    .subscribe((data) -> {
                        setValue(Resource.success(data));
                        mLoadMoreOldData = false;
                    }, (error) -> {
                        error.printStackTrace();
                    });
        }
    }

    public void loadMoreOldData() {
        // Ignored while a load-more is pending, so older windows are not requested twice.
        if (mLoadMoreOldData) {
            return;
        }
        requestTradingViewData(true);
    }

    // called when there are active observers
    @Override
    protected void onActive() {
        super.onActive();
        requestTradingViewData(false);
    }

    // called when there are no active observers left
    @Override
    protected void onInactive() {
        super.onInactive();
        // Stops any request or polling chain; cached wrappers remain.
        disposableMRequest();
    }

    public void setIndicatorSetting(IndicatorSetting indicatorSetting) {
        // Used by the next calcIndicators call; already emitted data is not recomputed.
        mIndicatorSetting = indicatorSetting;
    }

    public void setParam(TradingViewParam param) {
        mParamLiveData.setValue(param);
    }

    public void updateWsLineData(ArrayList<HistoryPrice> datas) {
        // Must be called on the main thread because it ends with setValue.
        TradingViewParam currentParam = mParamLiveData.getValue();
        if (currentParam == null) {
            return;
        }

        TradingViewDataWrapper wrapper = getTradingViewDataWrapper(currentParam);
        // Socket updates are dropped until a request has filled the wrapper, so they never seed an
        // empty history.
        if (!wrapper.haveData()) return;

        TradingViewData tradingViewData = new TradingViewData();
        tradingViewData.base = currentParam.base;
        tradingViewData.quote = currentParam.quote;
        tradingViewData.market = currentParam.exchange;
        // Only history_price and pre_has_more matter to mergeData; the object is replaced by the
        // wrapper's snapshot below.
        tradingViewData.intervalType = currentParam.interval;
        tradingViewData.history_price = datas;
        tradingViewData.pre_has_more = true;
        tradingViewData.param = currentParam;

        wrapper.mergeData(tradingViewData);
        tradingViewData = wrapper.toTradingViewData(currentParam);

        tradingViewData.calcIndicators(mIndicatorSetting);
        setValue(Resource.success(tradingViewData));
    }
}
