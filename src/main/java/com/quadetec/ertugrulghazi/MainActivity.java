/*
 * Decides which tab to open from the "gotopage" extra ("clips", "casts", anything else giving
 * seasons), selects it in the bottom bar and shows its fragment through showpage, which the bar's
 * listener then calls on each later selection. Before that it creates the alerts channel unless
 * this version's preference already says "yes", and subscribes to the alerts topic on every start.
 */
package com.quadetec.ertugrulghazi;

import android.app.NotificationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadetec.ertugrulghazi.alerts.AlertMessagingService;
import com.quadetec.ertugrulghazi.ui.casts.CastsFragment;
import com.quadetec.ertugrulghazi.ui.home.HomeFragment;
import com.quadetec.ertugrulghazi.ui.shortvideos.ShortVideoFragment;

/**
 * The launcher: three tabs (seasons, short clips, casts). It opens the tab that the extra
 * "gotopage" names, makes the alerts channel once per version and subscribes to the alerts topic.
 */
public class MainActivity extends AppCompatActivity {

    MyPersonalData myPersonalData;
    Toolbar toolbar;
    BottomNavigationView navView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myPersonalData = new MyPersonalData(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // createNotificationChannel stores "channelcreated" plus the version once the channel exists.
        if (!myPersonalData.readSharedPref(this, "channelcreated" + myPersonalData.versionNum()).equals("yes")) {
            // The key carries the version number, so after an update the key is new, not yet
            // "yes", and the channel is created once more.
            myPersonalData.createNotificationChannel(AlertMessagingService.CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
        }
        myPersonalData.subscribeFCMTopic(this);

        String gotopage = getIntent().getStringExtra("gotopage");
        // A missing extra keeps seasons, because "clips".equals(null) is false.
        int page = R.id.navigation_seasons;
        if ("clips".equals(gotopage)) {
            page = R.id.navigation_clips;
        } else if ("casts".equals(gotopage)) {
            page = R.id.navigation_casts;
        }
        navView = findViewById(R.id.nav_view);
        // The listener is not set yet, so selecting the item does not call showpage; the explicit
        // call below shows the first fragment.
        navView.setSelectedItemId(page);
        showpage(page);
        navView.setOnItemSelectedListener(item -> showpage(item.getItemId()));
    }

    public boolean showpage(int page) {
        Fragment fragment;
        if (page == R.id.navigation_clips) {
            fragment = new ShortVideoFragment();
        } else if (page == R.id.navigation_casts) {
            fragment = new CastsFragment();
        } else {
            fragment = new HomeFragment();
        }
        // Each call builds a new fragment and replace drops the old one, so a tab starts afresh
        // every time it is chosen.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host, fragment).commit();
        // Returning true lets the bottom bar show the item as selected.
        return true;
    }
}
