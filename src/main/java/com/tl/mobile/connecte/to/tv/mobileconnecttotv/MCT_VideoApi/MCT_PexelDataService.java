/*
 * Declares the one search request of the video service, decoded by Gson into VideoOnlineResponse.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_VideoApi;

import model.VideoOnlineResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MCT_PexelDataService {
    @GET("videos/search")
    Call<VideoOnlineResponse> getPexels(@Query("query") String query, @Query("page") int page, @Query("per_page") int perPage);
}
