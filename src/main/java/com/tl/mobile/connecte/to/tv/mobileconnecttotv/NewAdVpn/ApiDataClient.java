package com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiDataClient {
    /**
     * The config server's base URL is a setting: the system property "mct.config.url". Callbacks
     * run on the main thread (Retrofit picks that by itself only on a Dalvik VM).
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .baseUrl(System.getProperty("mct.config.url", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
