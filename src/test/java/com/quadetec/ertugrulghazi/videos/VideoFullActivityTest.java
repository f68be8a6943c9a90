/*
 * Opens episodes in VideoFullActivity through the inherited play helper and checks what the screen
 * shows, what is saved and sent, and where the buttons lead. The embedded YouTube player is a
 * WebView. The test sends a connectivity broadcast and then calls the page's JavaScript bridge as
 * the player page would, so the app's load of the episode's video id can be read from the
 * WebView's last loaded URL. Views reach StandInServer, which records each one as videoid, langid
 * and playerid.
 */
package com.quadetec.ertugrulghazi.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.quadetec.ertugrulghazi.AppTest;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;

import org.junit.Test;

import standin.StandInServer;

public class VideoFullActivityTest extends AppTest {

    @Test
    public void anEpisodePlaysWithItsDetailAndNeighboursAndIsRemembered() {
        VideoFullActivity player = play("Season 1 Episode 2");
        assertEquals("Season 1 Episode 2", ((TextView) player.findViewById(R.id.headingtv)).getText().toString());
        assertEquals("Episode 2 of season 1. More at https://example.com/102", ((TextView) player.findViewById(R.id.detailtv)).getText().toString());
        // bt1 and bt3 carry the titles of the previous and next episodes in the same season.
        assertEquals("Season 1 Episode 1", ((Button) player.findViewById(R.id.bt1)).getText().toString());
        assertEquals("Season 1 Episode 3", ((Button) player.findViewById(R.id.bt3)).getText().toString());
        assertEquals("Season 1", player.seasonname);

        // A device tells the player that the network is up (a sticky broadcast), the player's page
        // then reports that it is ready, and the app loads the episode's video.
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        WebView web = (WebView) find(player.findViewById(R.id.youtube_player_view), v -> v instanceof WebView);
        // The bridge may not be registered on the WebView yet, so the test waits for it before
        // calling sendReady.
        waitFor(() -> shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") != null);
        ((YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        // The load call names the episode's video id, standin102.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("loadVideo('standin102'"));

        MyPersonalData myPersonalData = new MyPersonalData(player);
        // Playing saves the list position and the lesson id: episode 2 sits at position 1,
        // counting from 0, in lesson 1.
        assertEquals("1", myPersonalData.readSharedPref(player, "lastpos"));
        assertEquals("1", myPersonalData.readSharedPref(player, "lastlessonid"));
        // The view reaches the server as video 102, language 1 and player id 1.
        waitFor(() -> StandInServer.views.contains("102 1 1"));

        // Next does not update in place: it finishes this player and starts a new one on episode
        // 3. That is the last episode, so its next button hides and its previous button names
        // episode 2.
        player.findViewById(R.id.bt3).performClick();
        assertTrue(player.isFinishing());
        VideoFullActivity last = next(player, VideoFullActivity.class);
        assertEquals("Season 1 Episode 3", ((TextView) last.findViewById(R.id.headingtv)).getText().toString());
        assertEquals(View.GONE, last.findViewById(R.id.bt3).getVisibility());
        assertEquals("Season 1 Episode 2", ((Button) last.findViewById(R.id.bt1)).getText().toString());
    }

    @Test
    public void theFirstEpisodeHasNoPrevious() {
        VideoFullActivity player = play("Season 1 Episode 1");
        assertEquals(View.GONE, player.findViewById(R.id.bt1).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.bt3).getVisibility());
    }

    @Test
    public void watchOnTheWebOpensTheVideosYouTubePage() {
        VideoFullActivity player = play("Season 1 Episode 3");
        player.findViewById(R.id.bt4).performClick();
        WebViewActivity web = next(player, WebViewActivity.class);
        // bt4 opens WebViewActivity on the YouTube watch page for the episode's video id.
        assertEquals("https://www.youtube.com/watch?v=standin103", shadowOf(web.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void landscapeHidesTheDetail() {
        VideoFullActivity player = play("Season 1 Episode 1");
        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The activity handles its own orientation changes, so the system only tells it.
        player.onConfigurationChanged(landscape);
        // Landscape hides both the detail block and the watch-on-the-web button.
        assertEquals(View.GONE, player.findViewById(R.id.linearLayout1).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.bt4).getVisibility());
    }
}
