/*
 * Shows the home grid: the header spans both columns and the seasons sit two per row. A season
 * list cached for the current language and version number is shown at once if present, and then
 * loaddata asks SeasonsViewModel for fresh data. The result is saved back under the same key and
 * either refills the cached list in place, which the adapter shares, or goes into a new adapter.
 * With no connection and no cache, a tap-to-retry box is shown instead.
 */
package com.quadetec.ertugrulghazi.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;

import java.util.List;

public class HomeFragment extends Fragment {

    View root;
    RecyclerView recyclerView;
    HomeAdapter adapter;
    List<SeasonsModel> seasonsModelListsaved;
    ProgressBar progressBar;
    RelativeLayout mainlayout;
    MyPersonalData myPersonalData;
    LinearLayout nullbox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home, container, false);
        nullbox = root.findViewById(R.id.nullbox);
        progressBar = root.findViewById(R.id.progressBar);
        mainlayout = root.findViewById(R.id.mainlayout);
        recyclerView=root.findViewById(R.id.recyclerview);
        myPersonalData = new MyPersonalData(getContext());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header at position 0 takes both columns of the 2-column grid, and every
                // season takes one.
                return position == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The key is "seasonlist_" followed by the language id, "_" and the version number, the
        // same key used when saving at the end of loaddata.
        seasonsModelListsaved = myPersonalData.getSeasonsList("seasonlist_"+myPersonalData.getlangid(getContext())+"_"+myPersonalData.versionNum());
        if (seasonsModelListsaved!=null){
            progressBar.setVisibility(View.GONE);
            adapter = new HomeAdapter(getContext(),seasonsModelListsaved,"");
            recyclerView.setAdapter(adapter);
        }
        loaddata();

        return root;
    }

    public void loaddata(){
        nullbox.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The retry box appears only when offline with nothing cached. Offline with a cache still
        // tries the request.
        if (!myPersonalData.isConnectingToInternet() && seasonsModelListsaved==null){
            nullbox.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            nullbox.setOnClickListener(view -> {
                loaddata();
            });
        } else {
            // Each call makes a new instance rather than getting one from a ViewModelProvider, so
            // its LiveData is empty and each retry sends a fresh request.
            SeasonsViewModel seasonsViewModel = new SeasonsViewModel();
            String langid = myPersonalData.getlangid(getContext());
            // The spinner is hidden before the response arrives.
            progressBar.setVisibility(View.GONE);
            seasonsViewModel.getSeasonsData(myPersonalData.encodeBase64(langid)).observe(getViewLifecycleOwner(), seasonsModelList -> {
                // A failed request gives null: the cached list stays, saved and shown.
                if (seasonsModelList == null && seasonsModelListsaved != null) {
                    return;
                }
                myPersonalData.saveSeasonsArrayList(seasonsModelList,"seasonlist_"+myPersonalData.getlangid(getContext())+"_"+myPersonalData.versionNum());
                progressBar.setVisibility(View.GONE);
                // A non-empty cache means the adapter made in onCreateView holds this same list,
                // so clearing it and adding the new items, followed by notifyDataSetChanged,
                // updates the screen without a new adapter.
                if (seasonsModelListsaved!=null && seasonsModelListsaved.size()>0) {
                    Log.d("MIK s", ".." + seasonsModelList.size());
                    seasonsModelListsaved.clear();
                    seasonsModelListsaved.addAll(seasonsModelList);
                    adapter.notifyDataSetChanged();
                } else {
                    // With no cached list, or an empty one, the fresh list goes into a new
                    // adapter.
                    adapter = new HomeAdapter(getContext(),seasonsModelList,"");
                    recyclerView.setAdapter(adapter);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
