/*
 * Builds one OkHttpClient on first use and shares it with every Retrofit instance. getRetrofit
 * resolves the base URL on each call and builds a new Retrofit only when the address differs from
 * the one it last used. Service interfaces created from an earlier instance keep the earlier
 * address. getBaseUrl needs either the system property or a running application.
 */
package com.evteren.library_base.http;

import com.evteren.library_base.R;
import com.evteren.library_base.base.BaseApplication;
import com.evteren.library_base.util.SPUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. The server address is the string resource server_url,
 * or the system property "jieyoulian.server" when set; the client is rebuilt when that address
 * changes. Every request carries the saved session token in the header "token".
 */
public class RetrofitClient {
    public static final String SERVER_PROPERTY = "jieyoulian.server";

    private static RetrofitClient instance;
    private final OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private String retrofitBaseUrl;

    private RetrofitClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read on every request rather than when the client is built, so
                    // a new login takes effect without rebuilding. With no application it sends an
                    // empty token.
                    String token = BaseApplication.getApplication() == null ? "" : SPUtil.read("userInfo", "token", "");
                    // header() replaces any "token" header the call already carried, rather than
                    // adding a second one.
                    Request request = chain.request().newBuilder()
                            .header("token", token)
                            .build();
                    return chain.proceed(request);
                })
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * The server address, always ending with "/".
     */
    public static String getBaseUrl() {
        // The property takes priority over the resource, so setting it redirects requests on the
        // next getRetrofit call.
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            if (BaseApplication.getApplication() == null) {
                throw new IllegalStateException("no application to read server_url from; set -D" + SERVER_PROPERTY);
            }
            url = BaseApplication.getApplication().getString(R.string.server_url);
        }
        url = url.trim();
        // Retrofit rejects a base URL without a trailing "/"; for example, " host/api " trims to
        // "host/api" and becomes "host/api/".
        return url.endsWith("/") ? url : url + "/";
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * synchronized so that retrofit and retrofitBaseUrl always change together and two threads
     * cannot build competing instances.
     */
    public synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        // The address is read afresh on every call, so a changed property or resource is picked up
        // here.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
