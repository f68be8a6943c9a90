/*
 * Shows a one-column list of short video clips for a fixed lesson id and the user's language,
 * first from the locally cached list and then refreshed from VideosViewModel. onCreateView binds
 * the views, shows any cached list at once, then calls loaddata. loaddata either offers a
 * tap-to-retry box when offline with nothing cached, or observes the fetch. A non-empty result is
 * cached under the same key onCreateView read, and either refills the shown list or creates the
 * adapter.
 */
package com.quadetec.ertugrulghazi.ui.shortvideos;

import android.os.Bundle;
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
import com.quadetec.ertugrulghazi.videos.VideosListAdapter;
import com.quadetec.ertugrulghazi.videos.VideosModel;
import com.quadetec.ertugrulghazi.videos.VideosViewModel;

import java.util.List;

public class ShortVideoFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    RelativeLayout mainlayout;
    MyPersonalData myPersonalData;
    String lessonid,lang;
    VideosListAdapter adapter;
    LinearLayout nullbox;
    List<VideosModel>videosModelssaved;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_home, container, false);

        mainlayout=view.findViewById(R.id.mainlayout);
        progressBar=view.findViewById(R.id.progressBar);
        recyclerView=view.findViewById(R.id.recyclerview);
        nullbox=view.findViewById(R.id.nullbox);
        recyclerView.setHasFixedSize(true);

        myPersonalData=new MyPersonalData(getContext());
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);

        lessonid="6";
        lang=myPersonalData.getlangid(getContext());

        // The cache key joins the lesson id, language id and versionNum(); VideosListActivity and
        // VideoFullActivity build their keys the same way from their own lesson id.
        videosModelssaved=myPersonalData.getVideosList("videosdata"+lessonid+lang+ myPersonalData.versionNum());
        // With a cache the list appears before any network answer; without one it stays hidden
        // until loaddata gets clips.
        if(videosModelssaved!=null){
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new VideosListAdapter(getContext(), videosModelssaved,2);
            recyclerView.setAdapter(adapter);
        }else{
            recyclerView.setVisibility(View.GONE);
        }

        loaddata();

        return view;
    }


    public void loaddata(){
        nullbox.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The fetch runs whenever a cache exists, even offline; only the offline case with nothing
        // cached shows nullbox, and tapping it calls loaddata again, which repeats this check.
        if (!myPersonalData.isConnectingToInternet()&&videosModelssaved==null) {
            nullbox.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            nullbox.setOnClickListener(view -> {
                loaddata();
            });
        }else{
            VideosViewModel videosViewModel = new VideosViewModel();
            // Lesson id and language are sent Base64-encoded, and the observer is tied to the
            // view's lifecycle owner rather than the fragment's.
            videosViewModel.getVideosData(myPersonalData.encodeBase64(lessonid), myPersonalData.encodeBase64(lang)).observe(getViewLifecycleOwner(), videosModels -> {

                progressBar.setVisibility(View.GONE);

                if (videosModels != null && videosModels.size() >= 1) {
                    // Only a list with clips is cached, so an error or an empty answer keeps the
                    // last good one.
                    myPersonalData.saveVideosArrayList(videosModels,"videosdata"+lessonid+lang+ myPersonalData.versionNum());
                    recyclerView.setVisibility(View.VISIBLE);

                    // Refills the list object already handed to the adapter and notifies it, so
                    // the RecyclerView keeps its adapter; the else branch runs when nothing was
                    // cached.
                    if (videosModelssaved != null && videosModelssaved.size() >= 1) {
                        videosModelssaved.clear();
                        videosModelssaved.addAll(videosModels);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new VideosListAdapter(getContext(), videosModels,2);
                        recyclerView.setAdapter(adapter);
                    }
                }else if (videosModelssaved == null || videosModelssaved.size() < 1) {
                    recyclerView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
