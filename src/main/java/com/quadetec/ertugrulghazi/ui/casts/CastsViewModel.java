/*
 * Fetches the cast list through Retrofit once per ViewModel instance and exposes it as LiveData.
 * getCastsData creates the LiveData and starts the request only on its first call; later calls
 * return the same object. The callback sets the response body on success and null on failure.
 * Observers therefore see null both for network errors and for responses without a body.
 */
package com.quadetec.ertugrulghazi.ui.casts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quadetec.ertugrulghazi.retrofitapi.ApiClient;
import com.quadetec.ertugrulghazi.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CastsViewModel extends ViewModel {
    private MutableLiveData<List<CastsModel>> listMutableLiveData;

    public LiveData<List<CastsModel>> getCastsData() {
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<List<CastsModel>>();
            loadCastsData();
        }
        return listMutableLiveData;
    }

    public void loadCastsData() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<List<CastsModel>> call = apiInterface.getCastsData();
        call.enqueue(new Callback<List<CastsModel>>() {
            @Override
            public void onResponse(Call<List<CastsModel>> call, Response<List<CastsModel>> response) {
                // Retrofit runs these callbacks on the Android main thread, where setValue must be
                // called.
                listMutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<CastsModel>> call, Throwable t) {
                // A failed request is passed on as null, as a non-2xx response is.
                listMutableLiveData.setValue(null);
            }
        });
    }

}
