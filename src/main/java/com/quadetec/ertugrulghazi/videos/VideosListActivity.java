/*
 * Lists the episodes of one lesson in a single column, titled with the season name, and refreshes
 * them from VideosViewModel. onCreate reads lessonid from the intent, sets the title from the
 * cached season list through CriteriaID, shows any cached episode list at once, calls loaddata and
 * then loads a banner ad. loaddata either offers a Snackbar retry when offline with nothing
 * cached, or observes the fetch, caching a non-empty result under the key VideoFullActivity reads
 * and updating the list. Back and Up both go to MainActivity and finish this screen.
 */
package com.quadetec.ertugrulghazi.videos;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.quadetec.ertugrulghazi.MainActivity;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;
import com.quadetec.ertugrulghazi.ui.home.SeasonsModel;

import java.util.ArrayList;
import java.util.List;

public class VideosListActivity extends AppCompatActivity {

    String lessonid,seasonname="";
    Toolbar toolbar;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    MyPersonalData myPersonalData;
    VideosListAdapter adapter;

    List<SeasonsModel> seasonsModelListsaved,seasonModelsData;
    TextView contentadded;
    RelativeLayout r3;
    List<VideosModel> videosModels;
    int position;
    FrameLayout adContainerView;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_layout);
        myPersonalData=new MyPersonalData(this);
        toolbar = findViewById(R.id.toolbar);
        contentadded=findViewById(R.id.contentadded);
        // Stays hidden until a fetch returns nothing while no cached episodes are shown.
        contentadded.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.videos);
        }

        progressBar = findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView=findViewById(R.id.recyclerview);
        r3=findViewById(R.id.r3);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);



        // Extras are read only under this package name; a missing lessonid falls back to "0" and a
        // missing position to 0.
        if(getPackageName()!=null&&getPackageName().equals("com.quadetec.ertugrulghazi")){
            Bundle extras = getIntent().getExtras();
           lessonid=getIntent().hasExtra("lessonid") && extras != null ? extras.getString("lessonid") : "0";
            position=getIntent().hasExtra("position") && extras != null ? extras.getInt("position") : 0;
        }

      seasonsModelListsaved=myPersonalData.getSeasonsList("seasonlist_"+myPersonalData.getlangid(this)+"_"+myPersonalData.versionNum());

      // The first season whose decoded id equals lessonid gives the decoded name used as the
      // action bar title.
      if(seasonsModelListsaved!=null){
          CriteriaID criteriaID = new CriteriaID();
          seasonModelsData=criteriaID.applyFilter(Integer.parseInt(lessonid), seasonsModelListsaved);
          seasonname=myPersonalData.decodeBase64(seasonModelsData.get(0).getSeason());
          getSupportActionBar().setTitle(seasonname);

      }



        String langid=myPersonalData.getlangid(this);
        // Same key format as ShortVideoFragment and VideoFullActivity, so the episodes cached here
        // are the ones VideoFullActivity plays by position.
        videosModels=myPersonalData.getVideosList("videosdata"+lessonid+langid+myPersonalData.versionNum());
        if(videosModels!=null){
            progressBar.setVisibility(View.GONE);
            contentadded.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new VideosListAdapter(this, videosModels,1);
            recyclerView.setAdapter(adapter);
        }else{
            recyclerView.setVisibility(View.GONE);
        }

        // loaddata runs even when a cache was shown, so each creation refreshes the list from the
        // network.
        loaddata();

        adContainerView = findViewById(R.id.ad_view_container);
        // The banner goes into ad_view_container, using the ad unit id from string resources.
        myPersonalData.showAdaptiveBanner(this,adContainerView,getResources().getString(R.string.ad_unit_id2));

    }

    public void loaddata(){
        // The indefinite Snackbar stays until its refresh action calls loaddata, which checks
        // connectivity again; with a cache present the fetch runs even offline.
        if (!myPersonalData.isConnectingToInternet()&&videosModels==null) {
           Snackbar.make(r3, getResources().getString(R.string.internet_connect), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getResources().getString(R.string.refresh), view -> {
                        loaddata();
                    })
                    .show();
        }
        else{
            VideosViewModel videosViewModel = new VideosViewModel();
            String langid=myPersonalData.getlangid(this);
            // The lambda parameter shadows the field, so this.videosModels is the list on screen
            // and videosModels is the fresh result.
            videosViewModel.getVideosData(myPersonalData.encodeBase64(lessonid), myPersonalData.encodeBase64(langid)).observe(this, videosModels -> {

                progressBar.setVisibility(View.GONE);
                if (videosModels != null && videosModels.size() >= 1) {
                    // Only a list with episodes is cached, so a failed or empty answer keeps the
                    // last good one.
                    myPersonalData.saveVideosArrayList(videosModels,"videosdata"+lessonid+langid+myPersonalData.versionNum());
                    recyclerView.setVisibility(View.VISIBLE);
                    contentadded.setVisibility(View.GONE);

                    // Refills the list given to the adapter and notifies it; a new adapter is made
                    // only when nothing was cached.
                    if (this.videosModels != null && this.videosModels.size() >= 1) {
                        this.videosModels.clear();
                        this.videosModels.addAll(videosModels);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new VideosListAdapter(this, videosModels,1);
                        recyclerView.setAdapter(adapter);
                    }
                }else if (this.videosModels == null || this.videosModels.size() < 1) {
                    // A null or empty response, with no cached episodes shown, hides the list and
                    // shows the contentadded view.
                    recyclerView.setVisibility(View.GONE);
                    contentadded.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Starts MainActivity and finishes this screen, replacing the default back behaviour.
     */
    public void gohome(){

        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Respond to the action bar's Up/Home button
            case android.R.id.home:{
                gohome();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        gohome();
    }

    public interface Criteria {
        public List<SeasonsModel> applyFilter(Integer seasonid, List<SeasonsModel> seasons);
    }

    /**
     * Keeps the seasons whose Base64-decoded id equals seasonid; each id must decode to an
     * integer, or parseInt throws.
     */
    public class CriteriaID implements Criteria {

        @Override
        public List<SeasonsModel> applyFilter(Integer seasonid, List<SeasonsModel> seasons) {
            List<SeasonsModel> matches = new ArrayList<>();
            for (SeasonsModel season : seasons) {
                if (seasonid == Integer.parseInt(myPersonalData.decodeBase64(season.get_id()))) {
                    matches.add(season);
                }
            }
            return matches;
        }
    }



}
