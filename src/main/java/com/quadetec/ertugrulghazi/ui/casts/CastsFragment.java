/*
 * Shows the cast list in a two-column grid whose first row spans both columns. It starts from the
 * list saved on the device and then refreshes it from the server. onCreateView builds the views,
 * shows any saved list at once and then calls loaddata. loaddata either shows an offline retry
 * box, keeps a saved list younger than four hours, or asks CastsViewModel for fresh data. Each
 * response it keeps is saved with its time under "time1", so that list and timestamp decide
 * whether the next visit goes to the network. castsModelListsaved and adapter are shared by both
 * methods, so loaddata depends on onCreateView having set them first.
 */
package com.quadetec.ertugrulghazi.ui.casts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;

import java.util.Date;
import java.util.List;

public class CastsFragment extends Fragment {

    RecyclerView recyclerView;
    CastsListAdapter adapter;
    LinearLayout nullbox;
    RelativeLayout mainlayout;
    MyPersonalData myPersonalData;
    ProgressBar progressBar;
    List<CastsModel> castsModelListsaved;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        mainlayout = root.findViewById(R.id.mainlayout);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        myPersonalData = new MyPersonalData(getContext());
        nullbox = root.findViewById(R.id.nullbox);

        // Position 0 spans both columns because CastsListAdapter puts its header there; each card
        // takes one column, so positions 1 and 2 share the next row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == 0) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);



        // The key includes versionNum(), so a list saved under a different version number is not
        // read here; null means nothing is saved, and the progress bar then stays up until
        // loaddata resolves.
        castsModelListsaved = myPersonalData.getCastsList("castslist_" + myPersonalData.versionNum());
        if (castsModelListsaved != null) {
            progressBar.setVisibility(View.GONE);
            adapter = new CastsListAdapter(getContext(), castsModelListsaved);
            recyclerView.setAdapter(adapter);
        }
       loaddata();

        return root;
    }


    public void loaddata() {
        nullbox.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Only the case of being offline with nothing saved shows the retry box; offline with a
        // saved list goes on to the age check and, if the list is stale, to a request.
        if (!myPersonalData.isConnectingToInternet() && castsModelListsaved == null) {
            nullbox.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            nullbox.setOnClickListener(v -> loaddata());
        } else {
            long now = new Date().getTime();
            String savedTime = myPersonalData.readSharedPref(getContext(), "time1");
            // A missing or empty saved time counts as 0, so elapsed becomes the whole current
            // epoch time and the list always looks stale.
            long lastTime = savedTime != null && !savedTime.equals("") ? Long.parseLong(savedTime) : 0L;
            // Example: a list saved three hours ago gives elapsed 10800000 ms, under 14400000, so
            // no request is sent; an empty saved list is refetched whatever its age.
            long elapsed = now - lastTime;
            // Cached list is reused for up to 4 hours
            if (castsModelListsaved != null && castsModelListsaved.size() >= 1 && elapsed < 14400000L) {
                progressBar.setVisibility(View.GONE);
            } else {
                // A new CastsViewModel is built on each call rather than taken from a
                // ViewModelProvider, so its LiveData is fresh and a request is always sent;
                // observing with getViewLifecycleOwner stops updates once the view is destroyed.
                CastsViewModel model = new CastsViewModel();
                model.getCastsData().observe(getViewLifecycleOwner(), castsModels -> {
                    progressBar.setVisibility(View.GONE);
                    // A failed request gives null: the saved list, and its time, stay.
                    if (castsModels == null && castsModelListsaved != null) {
                        return;
                    }
                    // Every other response is saved under the versioned key, and the saved list is
                    // what the next start shows.
                    myPersonalData.saveCastsArrayList(castsModels, "castslist_" + myPersonalData.versionNum());
                    myPersonalData.storeSharedPref("time1", new Date().getTime() + "");
                    progressBar.setVisibility(View.GONE);
                    // A non-empty saved list means onCreateView already built the adapter on it, so
                    // this branch refills that list and asks the adapter to redraw.
                    if (castsModelListsaved != null && castsModelListsaved.size() > 0) {
                        // castsModels is non-null here, since the null case with a saved list
                        // returned above; clearing and refilling keeps the same list object the
                        // adapter already holds.
                        castsModelListsaved.clear();
                        castsModelListsaved.addAll(castsModels);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Reached when nothing, or an empty list, was saved; if the request also
                        // failed, castsModels is null and the adapter reports zero items.
                        adapter = new CastsListAdapter(getContext(), castsModels);
                        recyclerView.setAdapter(adapter);
                    }

                });
            }
        }
    }




    public void onDestroyView() {
        super.onDestroyView();
    }


}
