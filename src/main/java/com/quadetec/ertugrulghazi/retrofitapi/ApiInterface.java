/*
 * Declares the server endpoints as Retrofit methods: one GET for the cast list and four
 * form-encoded POSTs for the push token, video views, videos and seasons. Each method returns a
 * Call that does nothing until the caller runs enqueue or execute. Each path is relative to the
 * base URL of the Retrofit instance that creates the interface.
 */
package com.quadetec.ertugrulghazi.retrofitapi;

import com.quadetec.ertugrulghazi.ui.casts.CastsModel;
import com.quadetec.ertugrulghazi.ui.home.SeasonsModel;
import com.quadetec.ertugrulghazi.videos.VideosModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {


    @GET("casts_api.php")
    Call<List<CastsModel>> getCastsData();

    @FormUrlEncoded
    @POST("firebasetoken_api.php")
    Call<ResponseBody> firebaseTokenUpdate(@Field("fbtoken") String fbtoken, @Field("userid") String userid);
    @FormUrlEncoded
    @POST("video_view_api.php")
    Call<ResponseBody> videoViewdata(@Field("videoid") String videoid, @Field("langid") String langid, @Field("playerid") String playerid);
    @FormUrlEncoded
    @POST("videos_api_new.php")
    Call<List<VideosModel>> getVideosData(@Field("lessonid") String lessonid, @Field("langid") String langid);
    @FormUrlEncoded
    @POST("seasons_api_new.php")
    Call<List<SeasonsModel>> getSeasonsData(@Field("langid") String langid);

}
