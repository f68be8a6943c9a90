/*
 * Base for the list screens: a subclass calls onCreate(savedInstanceState, title) from its own
 * onCreate, and afterwards the layout is set, myPersonalData exists and listView is bound, so the
 * subclass can use both fields straight away.
 */
package com.quadetec.ertugrulghazi;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * A screen of R.layout.list_layout: the toolbar, with Up and the given title, over a list.
 */
public abstract class ListScreenActivity extends AppCompatActivity {

    protected MyPersonalData myPersonalData;
    protected ListView listView;

    protected void onCreate(Bundle savedInstanceState, int title) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        myPersonalData = new MyPersonalData(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Without an action bar the Up arrow and title are simply skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        listView = findViewById(R.id.list);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up only closes this screen, returning to whatever started it; no parent screen is
        // started.
        finish();
        return true;
    }
}
