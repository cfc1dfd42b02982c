/*
 * Shows activity_main with its toolbar installed as the support action bar, and inflates
 * menu_main_activity into the options menu.
 */
package com.vallenix.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.vallenix.android.R;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity;

import javax.inject.Inject;

public class MainActivity extends BaseAppCompatActivity{

    private Toolbar toolbar;
    @Inject SessionController sessionController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        // Runs after setContentView, because the toolbar can only be found once the layout is set.
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main_activity, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so that later getIntent calls see it instead of the intent that
        // first started the activity.
        setIntent(intent);
    }

}
