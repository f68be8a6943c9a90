/*
 * Tests the home tab's seasons list against the test server: the retry box when offline with
 * nothing cached, the cached list shown offline, after a refresh or when the server fails, and the
 * recently played card with its close icon. Seasons are cached under "seasonlist_1_5".
 */
package com.quadetec.ertugrulghazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quadetec.ertugrulghazi.videos.VideoFullActivity;

import org.junit.Test;

public class HomeFragmentTest extends AppTest {

    @Test
    public void offlineWithNothingCachedShowsTheRetryBoxWhoseTapLoadsAgain() {
        // With no network and no cache, the retry box is visible right after launch.
        online(false);
        MainActivity activity = launch(MainActivity.class, null);
        View nullbox = activity.findViewById(R.id.nullbox);
        assertEquals(View.VISIBLE, nullbox.getVisibility());

        online(true);
        // Going online before the tap matters: the tap hides the box and loads again, and "Season
        // 2" only appears once the server's rows have arrived.
        nullbox.performClick();
        assertEquals(View.GONE, nullbox.getVisibility());
        waitFor(() -> texts(activity.findViewById(R.id.nav_host)).contains("Season 2"));
    }

    @Test
    public void offlineTheCachedSeasonsShow() {
        // The first launch fills the cache; the second, offline, must show it without the retry
        // box, and "Season 3\n0 Episodes" checks that a title is directly followed by its count.
        MainActivity first = launch(MainActivity.class, null);
        waitFor(() -> texts(first.findViewById(R.id.nav_host)).contains("Season 1"));
        online(false);
        MainActivity activity = launch(MainActivity.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.nullbox).getVisibility());
        waitFor(() -> texts(activity.findViewById(R.id.nav_host)).contains("Season 3\n0 Episodes"));
    }

    @Test
    public void recentlyPlayedCardOpensTheLastEpisodeAndItsCloseIconClearsIt() {
        // Playing the third episode stores the position that the home tab reads for its card.
        play("Season 1 Episode 3");

        MainActivity again = launch(MainActivity.class, null);
        View home = again.findViewById(R.id.nav_host);
        waitFor(() -> texts(home).contains("Recently Played\nSeason 1 Episode 3"));

        click(home, "Season 1 Episode 3");
        VideoFullActivity player = next(again, VideoFullActivity.class);
        assertEquals("Season 1 Episode 3", ((TextView) player.findViewById(R.id.headingtv)).getText().toString());

        // The close icon clears "lastpos" to an empty string and removes the card, while the
        // seasons list stays.
        again.findViewById(R.id.closeic).performClick();
        assertFalse(texts(home).contains("Season 1 Episode 3"));
        assertEquals("", new MyPersonalData(again).readSharedPref(again, "lastpos"));
        assertTrue(texts(home).contains("Season 1"));
    }

    @Test
    public void aRefreshReplacesTheCachedSeasonsOnScreen() {
        MainActivity first = launch(MainActivity.class, null);
        waitFor(() -> texts(first.findViewById(R.id.nav_host)).contains("Season 3"));
        MyPersonalData myPersonalData = new MyPersonalData(first);
        // The cache is cut to its first season, so seeing Season 3 on the next launch proves the
        // server's answer replaced the cached list on screen.
        myPersonalData.saveSeasonsArrayList(myPersonalData.getSeasonsList("seasonlist_1_5").subList(0, 1), "seasonlist_1_5");

        MainActivity activity = launch(MainActivity.class, null);
        waitFor(() -> texts(activity.findViewById(R.id.nav_host)).contains("Season 3"));
    }

    @Test
    public void whenTheServerFailsTheCachedSeasonsStayAndWithoutThemTheHeaderShows() {
        MainActivity first = launch(MainActivity.class, null);
        waitFor(() -> texts(first.findViewById(R.id.nav_host)).contains("Season 3"));
        // With the server stopped every request fails; 500 ms gives a failure time to arrive,
        // after which all three cached seasons must remain on screen and in the cache.
        serverDown();
        MainActivity cached = launch(MainActivity.class, null);
        idle(500);
        assertTrue(texts(cached.findViewById(R.id.nav_host)).contains("Season 3"));
        MyPersonalData myPersonalData = new MyPersonalData(first);
        assertEquals(3, myPersonalData.getSeasonsList("seasonlist_1_5").size());

        // Without a cache too, only the header cards remain, in this order.
        myPersonalData.clearSinglePref("seasonlist_1_5");
        MainActivity nothing = launch(MainActivity.class, null);
        waitFor(() -> texts(nothing.findViewById(R.id.nav_host)).contains("Night Mode\nAlerts\nLanguage\nShare"));
    }

    @Test
    public void aSavedPositionPastTheCachedEpisodesShowsNoRecentCard() {
        VideoFullActivity player = play("Season 1 Episode 3");
        // Season 1 has three episodes, so position 3 lies past the cached ones and no card may
        // appear.
        new MyPersonalData(player).storeSharedPref("lastpos", "3");
        MainActivity last = launch(MainActivity.class, null);
        waitFor(() -> texts(last.findViewById(R.id.nav_host)).contains("Season 1"));
        assertFalse(texts(last.findViewById(R.id.nav_host)).contains("Recently Played"));
    }
}
