/*
 * Fetches the season list for a language through Retrofit and hands it to observers as LiveData.
 * getSeasonsData creates the LiveData and starts the request only on its first call for an
 * instance. Later calls return the same LiveData and ignore a new langid. Retrofit on Android runs
 * callbacks on the main thread, which setValue needs.
 */
package com.quadetec.ertugrulghazi.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quadetec.ertugrulghazi.retrofitapi.ApiClient;
import com.quadetec.ertugrulghazi.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeasonsViewModel extends ViewModel {
    private MutableLiveData<List<SeasonsModel>> listMutableLiveData;

    public LiveData<List<SeasonsModel>> getSeasonsData(String langid) {
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
            loadSeasonsData(langid);
        }
        return listMutableLiveData;
    }

    public void loadSeasonsData(String langid) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<SeasonsModel>> call = apiInterface.getSeasonsData(langid);

        call.enqueue(new Callback<List<SeasonsModel>>() {
            @Override
            public void onResponse(Call<List<SeasonsModel>> call, Response<List<SeasonsModel>> response) {
                // For a non-2xx response, body() is null, so observers receive null.
                listMutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<SeasonsModel>> call, Throwable t) {
                // A failed request is passed on as null, as a non-2xx response is.
                listMutableLiveData.setValue(null);
            }
        });

    }

}
