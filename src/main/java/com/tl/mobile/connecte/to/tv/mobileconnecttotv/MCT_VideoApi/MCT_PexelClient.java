package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_VideoApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the video search service. Its address is the system property "mct.video.url".
 */
public class MCT_PexelClient {
    public static final String BASE_URL = "http://127.0.0.1:8091/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("mct.video.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
