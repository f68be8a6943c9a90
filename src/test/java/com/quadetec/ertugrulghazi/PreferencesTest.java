/*
 * Drives the Night Mode and Language screens from the home tab's cards, checking both the stored
 * preference and its effect: the app-wide night mode, and seasons and episodes loaded in the
 * chosen language.
 */
package com.quadetec.ertugrulghazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import com.quadetec.ertugrulghazi.videos.VideosListActivity;

import org.junit.Test;

public class PreferencesTest extends AppTest {

    /**
     * Launches the home screen and waits until the first season is shown before a test clicks
     * anything.
     */
    static MainActivity home() {
        MainActivity home = launch(MainActivity.class, null);
        waitFor(() -> texts(home.findViewById(R.id.nav_host)).contains("Season 1"));
        return home;
    }

    @Test
    public void nightModeIsTurnedOnAndOffAppWide() {
        MainActivity home = home();
        click(home.findViewById(R.id.nav_host), "Night Mode");
        NightModeActivity nightMode = next(home, NightModeActivity.class);
        View list = nightMode.findViewById(R.id.list);

        // Tapping On must store true and set the default mode to MODE_NIGHT_YES for the whole app.
        click(list, "On");
        assertTrue(new MyPersonalData(nightMode).getBooleanDefaultPref("nightmode"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Applying the mode recreates the screen; opened again, it shows the stored choice.
        NightModeActivity again = launch(NightModeActivity.class, null);
        ListView choices = again.findViewById(R.id.list);
        // Position 1 is On, read back from the stored flag.
        assertEquals(1, choices.getCheckedItemPosition());
        // Tapping Off must store false and set MODE_NIGHT_NO.
        click(choices, "Off");
        assertFalse(new MyPersonalData(again).getBooleanDefaultPref("nightmode"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aChosenLanguageIsStoredAndTheListsLoadIt() {
        MainActivity home = home();
        click(home.findViewById(R.id.nav_host), "Language");
        LanguageActivity language = next(home, LanguageActivity.class);
        // Ids count from 1 in list order, so Turkish, the second entry, is stored as "2".
        click(language.findViewById(R.id.list), "Turkish");
        assertEquals("2", new MyPersonalData(language).getlangid(language));

        // LanguageActivity starts the seasons screen and closes itself; the new list must carry
        // Turkish season titles while the counts stay as before.
        MainActivity again = next(language, MainActivity.class);
        View seasons = again.findViewById(R.id.nav_host);
        waitFor(() -> texts(seasons).contains("Sezon 1\n3 Episodes\nSezon 2\n2 Episodes"));
        click(seasons, "Sezon 2");
        VideosListActivity episodes = next(again, VideosListActivity.class);
        // The episode list of season 2 must also come back in Turkish, with its drama name on the
        // next line.
        waitFor(() -> texts(episodes.findViewById(R.id.recyclerview)).contains("Sezon 2 Bolum 1\nDirilis Ertugrul\n"));
    }
}
