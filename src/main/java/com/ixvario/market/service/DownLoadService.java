/*
 * Retrofit interface for streamed downloads from an absolute URL, with an overload that sends a
 * Range header so only part of a file is fetched.
 */
package com.ixvario.market.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadService {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url, @Header("Range") String range);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
