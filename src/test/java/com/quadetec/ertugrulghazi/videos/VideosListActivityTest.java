/*
 * Checks VideosListActivity, which lists the episodes of the lesson named in its lessonid extra,
 * against episodes served by StandInServer and cached by MyPersonalData under keys such as
 * videosdata115. The tests cover the listing and action bar title, the offline state with its
 * Refresh button, the text shown when the answer is empty, and the banner ad. They also cover up
 * and back navigation, and what a refresh does to the cache when the server answers or fails.
 */
package com.quadetec.ertugrulghazi.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.quadetec.ertugrulghazi.AppTest;
import com.quadetec.ertugrulghazi.MainActivity;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;

import org.junit.Test;

public class VideosListActivityTest extends AppTest {

    @Test
    public void aSeasonsEpisodesAreListedUnderItsName() {
        VideosListActivity list = openSeason("Season 1", "Season 1 Episode 1");
        assertEquals("Season 1", list.getSupportActionBar().getTitle());
        // Each row shows the episode title above the line Ertugrul Ghazi Urdu.
        assertTrue(texts(list.findViewById(R.id.recyclerview)).contains(
                "Season 1 Episode 1\nErtugrul Ghazi Urdu\nSeason 1 Episode 2\nErtugrul Ghazi Urdu\nSeason 1 Episode 3\n"));
    }

    @Test
    public void offlineWithNothingCachedOffersRefresh() {
        online(false);
        // Offline, with nothing saved for lesson 2, the window offers a Refresh button; once back
        // online, pressing it fetches the list.
        VideosListActivity list = launch(VideosListActivity.class, new Intent().putExtra("lessonid", "2"));
        View decor = list.getWindow().getDecorView();
        assertTrue(texts(decor), texts(decor).contains("No internet connection\nRefresh"));

        online(true);
        click(decor, "Refresh");
        waitFor(() -> texts(decor).contains("Season 2 Episode 2"));
    }

    @Test
    public void anEmptyAnswerShowsTheContentAddedText() {
        VideosListActivity list = openSeason("Season 3", "Episodes will be added soon.");
        // An empty answer hides the recycler view and leaves the added-soon text in its place.
        assertEquals(View.GONE, list.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void aBannerAdRunsUnderTheEpisodes() {
        VideosListActivity list = openSeason("Season 1", "Season 1 Episode 1");
        ViewGroup ads = list.findViewById(R.id.ad_view_container);
        // The container holds exactly one AdView, which in tests is an empty view that loads
        // nothing.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void upAndBackGoToMainActivity() {
        VideosListActivity list = openSeason("Season 2", "Season 2 Episode 1");
        // Both the up arrow and back finish the list and explicitly start MainActivity.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        VideosListActivity again = openSeason("Season 2", "Season 2 Episode 1");
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshReplacesTheCachedEpisodesOnScreen() {
        VideosListActivity first = openSeason("Season 1", "Season 1 Episode 3");
        MyPersonalData myPersonalData = new MyPersonalData(first);
        myPersonalData.saveVideosArrayList(myPersonalData.getVideosList("videosdata115").subList(0, 1), "videosdata115");
        // The second open must show episode 3 again, which the one-item cache lacks, so the list
        // is fetched and replaced.
        openSeason("Season 1", "Season 1 Episode 3");
    }

    @Test
    public void whenTheServerFailsTheCachedEpisodesStayAndWithoutThemTheWaitEnds() {
        openSeason("Season 1", "Season 1 Episode 3");
        serverDown();
        // Lesson 1's three episodes were saved by the first open, so with the server down they
        // stay on screen and in the cache.
        VideosListActivity cached = launch(VideosListActivity.class, new Intent().putExtra("lessonid", "1"));
        idle(500);
        assertTrue(texts(cached.findViewById(R.id.recyclerview)).contains("Season 1 Episode 3"));
        assertEquals(3, new MyPersonalData(cached).getVideosList("videosdata115").size());

        VideosListActivity nothing = launch(VideosListActivity.class, new Intent().putExtra("lessonid", "2"));
        // Lesson 2 has nothing saved, and the failed fetch still has to hide the progress bar.
        waitFor(() -> nothing.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
    }
}
