package com.quadetec.ertugrulghazi;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the languages; language ids count from 1 in the order of R.array.languages. A choice is
 * stored under "applangid" and the seasons open again in that language.
 */
public class LanguageActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.string.language);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, getResources().getStringArray(R.array.languages)));
        listView.setItemChecked(Integer.parseInt(myPersonalData.getlangid(this)) - 1, true);
        listView.setOnItemClickListener((parent, view, i, id) -> {
            myPersonalData.storeSharedPref("applangid", (i + 1) + "");
            startActivity(myPersonalData.getactivityintent("seasons", this));
            finish();
        });
    }
}
