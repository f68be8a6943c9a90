/*
 * Drives the casts tab of MainActivity and SingleCastActivity against StandInServer, which serves
 * every cast row of its data file. One test opens a cast and checks how its long detail is split
 * around an ad, then steps through the casts with the previous and next buttons. The other test
 * checks the casts cache that MyPersonalData keeps under castslist_5, whose age comes from the
 * time1 preference. Within four hours the cache is shown as saved, after that it is fetched again,
 * and a failed fetch keeps it.
 */
package com.quadetec.ertugrulghazi.ui.casts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.ertugrulghazi.AppTest;
import com.quadetec.ertugrulghazi.MainActivity;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;

import org.junit.Test;

public class CastsTest extends AppTest {

    /**
     * Opens MainActivity directly on the casts tab through the gotopage extra, the same extra an
     * alert intent carries.
     */
    static MainActivity castsTab() {
        return launch(MainActivity.class, new Intent().putExtra("gotopage", "casts"));
    }

    static String text(SingleCastActivity cast, int id) {
        return ((TextView) cast.findViewById(id)).getText().toString();
    }

    @Test
    public void aCastOpensWithItsDetailAroundAnAdAndStepsThroughTheCasts() {
        MainActivity home = castsTab();
        View grid = home.findViewById(R.id.nav_host);
        // Waits for the fetched grid, which lists the casts in served order: Ertugrul, Bamsi,
        // Halime.
        waitFor(() -> texts(grid).contains("Ertugrul\nThe Resurrection\nBamsi\nThe Resurrection\nHalime\n"));

        click(grid, "Bamsi");
        SingleCastActivity cast = next(home, SingleCastActivity.class);
        assertEquals("Bamsi", text(cast, R.id.headingtv));
        assertEquals("The Resurrection", text(cast, R.id.dname));
        // The detail is longer than 500 characters: it is split after a sentence, with the ad between.
        LinearLayout detail = cast.findViewById(R.id.linearlayout);
        String first = ((TextView) detail.getChildAt(0).findViewById(R.id.detail)).getText().toString();
        String second = ((TextView) detail.getChildAt(1).findViewById(R.id.detail)).getText().toString();
        assertTrue(first, first.length() <= 500 && first.startsWith("Bamsi is") && first.endsWith("."));
        assertTrue(second, second.startsWith("In the later seasons"));
        // Only the first chunk's row shows its ad view, so the ad appears once, after the first
        // chunk.
        assertEquals(View.VISIBLE, detail.getChildAt(0).findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, detail.getChildAt(1).findViewById(R.id.adView).getVisibility());

        // bt1 and bt3 are previous and next, each labelled with the neighbouring cast's name; from
        // Bamsi, bt1 reads Ertugrul.
        assertEquals("Ertugrul", ((Button) cast.findViewById(R.id.bt1)).getText().toString());
        // The same activity updates in place. Next from Bamsi reaches Halime, the last cast, so
        // bt3 hides. Two steps back reach Ertugrul, the first cast, where bt1 hides and bt3 names
        // Bamsi.
        cast.findViewById(R.id.bt3).performClick();
        assertEquals("Halime", text(cast, R.id.headingtv));
        assertEquals(View.GONE, cast.findViewById(R.id.bt3).getVisibility());
        cast.findViewById(R.id.bt1).performClick();
        cast.findViewById(R.id.bt1).performClick();
        assertEquals("Ertugrul", text(cast, R.id.headingtv));
        assertEquals(View.GONE, cast.findViewById(R.id.bt1).getVisibility());
        assertEquals("Bamsi", ((Button) cast.findViewById(R.id.bt3)).getText().toString());
    }

    @Test
    public void theCachedCastsAreReusedForFourHours() {
        MainActivity home = castsTab();
        waitFor(() -> texts(home.findViewById(R.id.nav_host)).contains("Halime"));
        MyPersonalData myPersonalData = new MyPersonalData(home);
        // Cuts the saved list to one cast and leaves time1 alone, so a launch within four hours
        // must show the cache as it is, and its size stays 1.
        myPersonalData.saveCastsArrayList(myPersonalData.getCastsList("castslist_5").subList(0, 1), "castslist_5");

        castsTab();
        idle(500);
        assertEquals(1, myPersonalData.getCastsList("castslist_5").size());

        // Sets time1, which is stored as epoch milliseconds in a string, to one millisecond more
        // than four hours ago. That age forces a fetch, which restores all three casts.
        myPersonalData.storeSharedPref("time1", (System.currentTimeMillis() - 4 * 3600 * 1000 - 1) + "");
        MainActivity refreshed = castsTab();
        waitFor(() -> texts(refreshed.findViewById(R.id.nav_host)).contains("Halime"));
        assertEquals(3, myPersonalData.getCastsList("castslist_5").size());

        // A failed refresh ends the wait and keeps the saved casts.
        serverDown();
        // A time1 of 0 makes the cache stale, so a fetch is attempted while the server is down.
        myPersonalData.storeSharedPref("time1", "0");
        View grid = castsTab().findViewById(R.id.nav_host);
        waitFor(() -> grid.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(texts(grid).contains("Halime"));
        assertEquals(3, myPersonalData.getCastsList("castslist_5").size());
    }
}
