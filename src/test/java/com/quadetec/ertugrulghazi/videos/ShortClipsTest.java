/*
 * Checks the short clips tab, whose list comes from the videos cache that MyPersonalData keeps
 * under videosdata615 and fills from StandInServer's episode rows. A clip opens VideoFullActivity
 * as an entry of the Short Clips season with lesson id 6. The tests also check that building the
 * intent for a clips alert drops that cache first. Finally, a refresh must replace a shortened
 * cache, while a failed refresh keeps what was saved.
 */
package com.quadetec.ertugrulghazi.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quadetec.ertugrulghazi.AppTest;
import com.quadetec.ertugrulghazi.MainActivity;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;

import org.junit.Test;

public class ShortClipsTest extends AppTest {

    @Test
    public void aClipPlaysAsAShortClip() {
        MainActivity home = launch(MainActivity.class, null);
        // The home tab has to finish loading its seasons before the test switches tabs through the
        // navigation_clips item.
        waitFor(() -> texts(home.findViewById(R.id.nav_host)).contains("Season 1"));
        home.findViewById(R.id.navigation_clips).performClick();
        View clips = home.findViewById(R.id.nav_host);
        waitFor(() -> texts(clips).contains("Short Clips\nClip 1\nClip 2\n"));

        click(clips, "Clip 2");
        VideoFullActivity player = next(home, VideoFullActivity.class);
        assertEquals("Clip 2", ((TextView) player.findViewById(R.id.headingtv)).getText().toString());
        assertEquals("Short Clips", player.seasonname);
        // A clip plays as lesson 6, under the season name that heads the clip list.
        assertEquals("6", player.lessonid);
    }

    @Test
    public void anAlertForTheClipsDropsTheirCacheAndOpensTheirTab() {
        MainActivity home = launch(MainActivity.class, new Intent().putExtra("gotopage", "clips"));
        waitFor(() -> texts(home.findViewById(R.id.nav_host)).contains("Clip 1"));
        MyPersonalData myPersonalData = new MyPersonalData(home);
        assertTrue(myPersonalData.getVideosList("videosdata615") != null);

        // Building the alert intent for clips clears the cached clips, so the launch that follows
        // has to fetch them again.
        Intent intent = myPersonalData.getactivityintent("clips", home);
        assertNull(myPersonalData.getVideosList("videosdata615"));
        MainActivity again = launch(MainActivity.class, intent);
        waitFor(() -> texts(again.findViewById(R.id.nav_host)).contains("Clip 2"));
    }

    @Test
    public void aRefreshReplacesTheCachedClipsAndAFailedOneKeepsThem() {
        Intent clips = new Intent().putExtra("gotopage", "clips");
        MainActivity first = launch(MainActivity.class, clips);
        waitFor(() -> texts(first.findViewById(R.id.nav_host)).contains("Clip 2"));
        MyPersonalData myPersonalData = new MyPersonalData(first);
        // Only the first clip is saved. The next launch still shows Clip 2, so the list was
        // fetched again rather than shown from the cache.
        myPersonalData.saveVideosArrayList(myPersonalData.getVideosList("videosdata615").subList(0, 1), "videosdata615");
        MainActivity again = launch(MainActivity.class, clips);
        waitFor(() -> texts(again.findViewById(R.id.nav_host)).contains("Clip 2"));

        serverDown();
        MainActivity failed = launch(MainActivity.class, clips);
        // With the server down, the launch is given time to try. Clip 2 stays on screen and the
        // cache keeps both clips from the earlier refresh.
        idle(500);
        assertTrue(texts(failed.findViewById(R.id.nav_host)).contains("Clip 2"));
        assertEquals(2, myPersonalData.getVideosList("videosdata615").size());
    }
}
