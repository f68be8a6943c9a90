/*
 * Fetches the videos for a lesson and language through Retrofit and exposes them as LiveData. A
 * ViewModel outlives configuration changes, so the loaded list is kept. getVideosData creates the
 * LiveData once and starts loadLessonsData. The enqueued callback then sets either the response
 * body or null.
 */
package com.quadetec.ertugrulghazi.videos;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quadetec.ertugrulghazi.retrofitapi.ApiClient;
import com.quadetec.ertugrulghazi.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosViewModel extends ViewModel {
    private MutableLiveData<List<VideosModel>> listMutableLiveData;

    /**
     * Only the first call fetches; later calls return the same LiveData even when lessonid or
     * langid differ.
     */
    public LiveData<List<VideosModel>> getVideosData(String lessonid, String langid) {
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
            loadLessonsData(lessonid, langid);
        }
        return listMutableLiveData;

    }

    /**
     * Must run after getVideosData has created the LiveData, because both callbacks write to it.
     * Calling it again refetches into the same LiveData.
     */
    public void loadLessonsData(String lessonid, String langid) {

        // A new ApiInterface proxy is created for every load.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<VideosModel>> call = apiInterface.getVideosData(lessonid, langid);
        // enqueue runs the request off the main thread. Retrofit on Android delivers callbacks on
        // the main thread, which setValue requires.
        call.enqueue(new Callback<List<VideosModel>>() {
            @Override
            public void onResponse(Call<List<VideosModel>> call, Response<List<VideosModel>> response) {
                // A non-2xx response has a null body, so observers receive null for it.
                listMutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<VideosModel>> call, Throwable t) {
                // A failed request is passed on as null, as a non-2xx response is.
                listMutableLiveData.setValue(null);
            }
        });
    }

}
