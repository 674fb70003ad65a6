package app.network;

import com.naim.minimercari.retrofitpkg.RetrofitApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.common.ApiEndpoints;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitServiceProvider {
    /**
     * Builds a new OkHttpClient and service proxy on every call; nothing is cached. Requests and
     * responses are not logged, as their bodies carry credentials and personal data.
     */
    public static final RetrofitApiService createApiService() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        // logging level of the interceptor
        interceptor.setLevel(level);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // two of the client's timeouts, 60 seconds each
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        // the builder's interceptor list
        builder.addInterceptor(interceptor);
        Gson gson = new GsonBuilder()
                .create();
        // Retrofit requires the base URL to end in "/".
        Object create = new Retrofit.Builder().baseUrl(ApiEndpoints.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build())
                .build()
                .create(RetrofitApiService.class);
        return (RetrofitApiService) create;
    }
}
