/*
 * Shows each stored alert as one row, in the order they were saved; when nothing is stored,
 * getArrayList's null is replaced by an empty list so the screen shows no rows.
 */
package com.quadetec.ertugrulghazi.alerts;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.quadetec.ertugrulghazi.ListScreenActivity;
import com.quadetec.ertugrulghazi.R;

import java.util.ArrayList;

/**
 * Lists the alerts that AlertMessagingService kept, newest first.
 */
public class AlertListActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.string.alerts);
        ArrayList<String> alerts = myPersonalData.getArrayList(AlertMessagingService.ALERTS_KEY);
        // Each row holds the alert's title and body separated by a line break.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, alerts != null ? alerts : new ArrayList<>()));
    }
}
