package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_VideoApi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the video search service. Its address is the system property "mct.video.url".
 * Responses are handed to the main thread, as Retrofit does by itself only on a device.
 */
public class MCT_PexelClient {
    public static final String BASE_URL = "http://127.0.0.1:8091/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("mct.video.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
