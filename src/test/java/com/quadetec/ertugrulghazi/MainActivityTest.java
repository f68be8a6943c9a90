/*
 * Checks that the home tab lists the server's seasons, each title directly followed by its episode
 * count.
 */
package com.quadetec.ertugrulghazi;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheServersSeasonsOnTheHomeTab() {
        MainActivity activity = launch(MainActivity.class, null);
        waitFor(() -> texts(activity.findViewById(R.id.nav_host)).contains("Season 1"));
        String screen = texts(activity.getWindow().getDecorView());
        System.out.println(screen);
        // The full window text doubles as the failure message.
        assertTrue(screen, screen.contains("Season 1\n3 Episodes\nSeason 2\n2 Episodes"));
    }
}
