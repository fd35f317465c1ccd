/*
 * Retrofit interface that fetches candle data for one pair and market between start and end; each
 * argument becomes a query parameter on the fixed kline path, and the response body is parsed into
 * TradingViewData.
 */
package com.ixvario.market.service;

import com.ixvario.market.model.TradingViewData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface KlineService {
    @GET("/kline/query_unite_candle_data")
    Call<TradingViewData> getTradingViewData(@Query("base") String base,
                                          @Query("quote") String quote,
                                          @Query("market") String market,
                                          @Query("interval") String interval,
                                          @Query("start") long start,
                                          @Query("end") long end,
                                          @Query("from") String from);
}
