/*
 * Retrofit interface declaring one GET request whose response becomes MyAdsEntity.
 */
package com.example.ducnguyen.recipeapp.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PushTokenAPI {
    @GET(ApiUrl.API)
    Call<MyAdsEntity>getData();
}
