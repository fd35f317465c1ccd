/*
 * Supplies the OkHttpClient that React Native's networking module uses. Each call builds a fresh
 * connection pool that keeps up to 10 idle connections for 5 minutes, along with a 3 second
 * connect timeout, 10 second read and write timeouts, React's cookie jar container and a new
 * Dispatcher. The per-host request limit is raised after build on the client's dispatcher, which
 * is the same Dispatcher instance passed to the builder.
 */
package com.ixvario.react;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.ReactCookieJarContainer;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class NetworkClientFactory implements OkHttpClientFactory {
    @Override
    public OkHttpClient createNewNetworkModuleClient() {

        ConnectionPool connectionPool = new ConnectionPool(10, 5, TimeUnit.MINUTES);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectionPool(connectionPool);

        OkHttpClient.Builder nbuilder = clientBuilder
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new ReactCookieJarContainer());
        Dispatcher dispatcher = new Dispatcher();
        nbuilder.dispatcher(dispatcher);
        OkHttpClient client = nbuilder.build();
        // allow more parallel requests to a single host
        client.dispatcher().setMaxRequestsPerHost(32);
        return client;
    }
}
