/*
 * Plays one video from a cached lesson list in an embedded YouTube player and shows its title and
 * HTML detail, with buttons to step to the previous or next entry, share it, or open it in
 * WebViewActivity. onCreate reads lessonid and position from the intent, resolves the season name
 * from the cached season list through CriteriaID, and loads the video list cached under the key
 * format the list screens save. Stepping to a neighbour starts a new instance with position minus
 * or plus one and finishes this one. Full-screen state follows orientation through the full-screen
 * listener, onConfigurationChanged, onexitfull and gohome.
 */
package com.quadetec.ertugrulghazi.videos;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;
import com.quadetec.ertugrulghazi.ui.home.SeasonsModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

public class VideoFullActivity extends AppCompatActivity {
    YouTubePlayerView youTubePlayerView;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    LinearLayout line,linearLayout1;
    int position;
    Toolbar toolbar;
    Button bt1,bt3,bt4;
    ImageButton bt2;
    String videoid,title,detail,vidid,extra,lessonid,imglink,videolink;
    List<VideosModel> videosModels;
    MyPersonalData myPersonalData;
    List<SeasonsModel> seasonsModelListsaved,seasonModelsData;
    String seasonname;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videofull);

        myPersonalData=new MyPersonalData(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // Extras are read only when the package name matches; otherwise lessonid stays null and
        // position stays 0.
        if(getPackageName()!=null&&getPackageName().equals("com.quadetec.ertugrulghazi")){

            Bundle extras = getIntent().getExtras();
            // A missing extra falls back to lesson "0" or position 0.
            lessonid=getIntent().hasExtra("lessonid") && extras != null ? extras.getString("lessonid") : "0";
            position=getIntent().hasExtra("position") && extras != null ? extras.getInt("position") : 0;
        }

        youTubePlayerView =  findViewById(R.id.youtube_player_view);
        // As a lifecycle observer the player view receives the activity's lifecycle events;
        // onDestroy still releases it directly.
        getLifecycle().addObserver(youTubePlayerView);


        //load season list
        seasonsModelListsaved=myPersonalData.getSeasonsList("seasonlist_"+myPersonalData.getlangid(this)+"_"+myPersonalData.versionNum());
        // seasonname stays null when no season list is cached; a cached list with no season whose
        // id equals lessonid gives "Short Clips". lessonid must parse as an int here.
        if(seasonsModelListsaved!=null){
            CriteriaID criteriaID = new CriteriaID();
            seasonModelsData=criteriaID.applyFilter(Integer.parseInt(lessonid), seasonsModelListsaved);
            if(seasonModelsData!=null&&seasonModelsData.size()>0){
                seasonname=myPersonalData.decodeBase64(seasonModelsData.get(0).getSeason());
            }else{
                seasonname="Short Clips";
            }
        }

       //load Videos List
        String langid=myPersonalData.getlangid(this);
        // Precondition: the list for this lesson and language must already be cached under this
        // key and hold an entry at position.
        videosModels=myPersonalData.getVideosList("videosdata"+lessonid+langid+ myPersonalData.versionNum());
        // Each stored field is Base64-encoded and is decoded before display or use.
        title=myPersonalData.decodeBase64(videosModels.get(position).getTitle());
        detail=myPersonalData.decodeBase64(videosModels.get(position).getDetail());
        videolink=myPersonalData.decodeBase64(videosModels.get(position).getVideolink());
        String videoId=myPersonalData.decodeBase64(videosModels.get(position).get_id());
        // Remembers the last opened position and lesson id as strings in shared preferences.
        myPersonalData.storeSharedPref("lastpos",position+"");
        myPersonalData.storeSharedPref("lastlessonid",lessonid+"");


        if(videolink.contains("https:")){
            vidid= videolink.replace("https://www.youtube.com/watch?v=", "");
        }else if (videolink.contains("http:")){
            vidid = videolink.replace("http://www.youtube.com/watch?v=", "");
        }else{
            vidid=videolink;
        }

        // The thumbnail URL built from the id is what the share button passes to sharenow.
        imglink="https://img.youtube.com/vi/"+vidid+"/mqdefault.jpg";

        TextView headtv=findViewById(R.id.headingtv);
        linearLayout1=findViewById(R.id.linearLayout1);
        line=findViewById(R.id.line);
        TextView dettv=findViewById(R.id.detailtv);
        headtv.setText(title);
        dettv.setText(myPersonalData.showHtml(detail));
        // Detail is rendered as HTML first, then web URLs in the resulting text are made
        // clickable.
        Linkify.addLinks(dettv, Linkify.WEB_URLS);



        // Lays out for the orientation the activity starts in; onConfigurationChanged handles
        // later rotations.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            line.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            line.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);

        }
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Starts vidid at 0 seconds once the player reports it is ready.
                youTubePlayer.loadVideo(vidid, 0);
            }
        });

        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                toolbar.setVisibility(View.GONE);
                // Entering full screen forces landscape; leaving goes through onexitfull, which
                // forces portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                youTubePlayerView.enterFullScreen();
            }
            @Override
            public void onYouTubePlayerExitFullScreen() {
                onexitfull();
            }
        });



        bt1=findViewById(R.id.bt1);
        bt2=findViewById(R.id.bt2);
        bt3=findViewById(R.id.bt3);
        bt4=findViewById(R.id.bt4);

        // The first and last entries are found by comparing decoded ids with the current id, so
        // each id must decode to an integer. Example: at position 0 of a three-entry list, bt1 is
        // hidden and bt3 shows the title at position 1.
        int firstid=Integer.parseInt(myPersonalData.decodeBase64(videosModels.get(0).get_id()));

        if(firstid==Integer.parseInt(videoId)){
            bt1.setVisibility(View.GONE);
        }else{
            bt1.setVisibility(View.VISIBLE);
            bt1.setText(myPersonalData.decodeBase64(videosModels.get(position-1).getTitle()));
        }

        int lastid=Integer.parseInt(myPersonalData.decodeBase64(videosModels.get(videosModels.size()-1).get_id()));
        if(lastid==Integer.parseInt(videoId)){
            bt3.setVisibility(View.GONE);
        }else{
            bt3.setVisibility(View.VISIBLE);
            bt3.setText(myPersonalData.decodeBase64(videosModels.get(position+1).getTitle()));
        }

        bt2.setOnClickListener(v -> {
            myPersonalData.sharenow(VideoFullActivity.this,imglink,title,seasonname,detail);
        });

        // Previous and next each restart this activity with the neighbouring position and finish
        // the current instance, so it does not stay on the back stack.
        bt1.setOnClickListener(v -> {
            Intent intent = new Intent(VideoFullActivity.this, VideoFullActivity.class);
            intent.putExtra("lessonid", lessonid);
            intent.putExtra("position", position - 1);
            startActivity(intent);
            finish();
        });

        bt3.setOnClickListener(v -> {
            Intent intent = new Intent(VideoFullActivity.this, VideoFullActivity.class);
            intent.putExtra("lessonid", lessonid);
            intent.putExtra("position", position + 1);
            startActivity(intent);
            finish();
        });
        bt4.setOnClickListener(v -> {
            // Opens WebViewActivity without finishing, passing the video id, the lesson id and
            // position plus one.
            Intent intent = new Intent(VideoFullActivity.this, WebViewActivity.class);
            intent.putExtra("vidid", vidid);
            intent.putExtra("lessonid", lessonid);
            intent.putExtra("position", position + 1);
            startActivity(intent);
        });


        myPersonalData.videoView(videoId,"1","1");



    }

    /**
     * Restores the toolbar, locks portrait and leaves the player's full-screen mode; called from
     * the full-screen listener and from gohome in landscape.
     */
    public void onexitfull(){
        toolbar.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        youTubePlayerView.exitFullScreen();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the info panel, divider and bt4 and sets the full-screen window flag;
        // portrait reverses each of these.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayout1.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            bt4.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else{
            linearLayout1.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            bt4.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed.
        youTubePlayerView.release();
    }

    /**
     * Back and Up in landscape leave full screen instead of closing; in portrait they clear the
     * full-screen flag and finish.
     */
    public void gohome(){
        if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            onexitfull();
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
     gohome();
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




    /**
     * Filter contract for picking seasons by id, implemented by CriteriaID below.
     */
    public interface Criteria {
        public List<SeasonsModel> applyFilter(Integer seasonid, List<SeasonsModel> seasons);
    }

    /**
     * Returns every season whose Base64-decoded id equals seasonid, or an empty list when none
     * match. Each id must decode to an integer, or parseInt throws.
     */
    public class CriteriaID implements Criteria {

        @Override
        public List<SeasonsModel> applyFilter(Integer seasonid, List<SeasonsModel> seasons) {
            List<SeasonsModel> matches = new ArrayList<>();
            for (SeasonsModel season : seasons) {
                // seasonid is unboxed here, so a null seasonid would throw.
                if (seasonid == Integer.parseInt(myPersonalData.decodeBase64(season.get_id()))) {
                    matches.add(season);
                }
            }
            return matches;
        }
    }

}
