/*
 * Keeps one ApiService and the base URL it was built for in static fields, both guarded by the
 * synchronized getter. Each call compares ApiConfig.BASE_URL with the stored URL and rebuilds the
 * OkHttp client and the Retrofit service when they differ, so a changed setting takes effect on
 * the next call. The interceptor adds the Authorization header to every request.
 */
package com.calbemex.cxlp.ttwq.http;

import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.SystemUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService on ApiConfig.BASE_URL, and builds it again when that setting changes.
 * Every request carries the header Authorization: deviceInfo:systemVersion:token, the form the
 * web pages get as a query parameter.
 */
public class RetrofitUtil {

    private static ApiService apiService;
    private static String baseUrl;

    public static synchronized ApiService getApiService() {
        if (apiService == null || !ApiConfig.BASE_URL.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read on each request rather than once when the client is
                        // built, so a new or cleared token appears in the very next header without
                        // a rebuild.
                        Object token = SpManager.getInstance(TwqApplication.appContext).get(ApiConfig.TOKEN, "");
                        return chain.proceed(chain.request().newBuilder()
                                .header("Authorization", SystemUtil.getDeviceInfo() + ":" + SystemUtil.getSystemVersion() + ":" + token)
                                .build());
                    })
                    .build();
            // Stored before the service is built so that later calls see a match and reuse this
            // instance.
            baseUrl = ApiConfig.BASE_URL;
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
