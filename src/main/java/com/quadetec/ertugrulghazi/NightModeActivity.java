/*
 * Shows Off and On as a single-choice list whose checked position mirrors the stored flag (0 off,
 * 1 on), and on a tap stores the new flag and calls nightmodeinfo again so the mode takes effect.
 */
package com.quadetec.ertugrulghazi;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Turns night mode off or on: the boolean "nightmode" in MyPersonalData's preference file, applied
 * app-wide by nightmodeinfo.
 */
public class NightModeActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.string.nightmode);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, getResources().getStringArray(R.array.nightmodes)));
        listView.setItemChecked(myPersonalData.nightmodeinfo() ? 1 : 0, true);
        listView.setOnItemClickListener((parent, view, i, id) -> {
            myPersonalData.sharedPref.edit().putBoolean("nightmode", i == 1).apply();
            // apply() updates the in-memory preferences at once, so this call already reads the
            // new value.
            myPersonalData.nightmodeinfo();
        });
    }
}
