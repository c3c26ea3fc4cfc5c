package com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiDataService {
    /** Posts {VersionCode, PkgName, AndroidId}; the answer is the encrypted config (see MCrypt). */
    @POST("config")
    Call<ResponseBody> getResponseData(@Body RequestBody body);
}
