package com.quadetec.ertugrulghazi.alerts;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;

import java.util.ArrayList;

/**
 * Lists the alerts that AlertMessagingService kept, newest first.
 */
public class AlertListActivity extends AppCompatActivity {

    MyPersonalData myPersonalData;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        myPersonalData = new MyPersonalData(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.alerts);
        }

        ArrayList<String> alerts = myPersonalData.getArrayList(AlertMessagingService.ALERTS_KEY);
        listView = findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, alerts != null ? alerts : new ArrayList<>()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
