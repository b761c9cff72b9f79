/*
 * Sets up the tab bar and shows the dashboard first. The three fragments are made once with the
 * activity and reused, so switching tabs hands the same instance to show each time. While
 * "privacyAccepted" is false it opens the welcome sheet on every start, sized from the screen
 * height. WelcomeClickListener stores that flag later.
 */
package com.meltalio.closer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meltalio.closer.R;
import com.meltalio.closer.dialog.WelcomeSheetDialog;
import com.meltalio.closer.fragment.DashboardFragment;
import com.meltalio.closer.fragment.DeviceFragment;
import com.meltalio.closer.fragment.HistoryFragment;

/**
 * The start: three tabs, dashboard, devices and history. The welcome sheet shows until the privacy
 * consent is stored.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Order matters: onClick maps tab ids to 0, 1 and 2 by position in this array.
     */
    public final Fragment[] tabs = {new DashboardFragment(), new DeviceFragment(), new HistoryFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_dashboard).setOnClickListener(this);
        findViewById(R.id.tab_devices).setOnClickListener(this);
        findViewById(R.id.tab_history).setOnClickListener(this);
        show(R.id.container, tabs[0]);
        if (!getSharedPreferences("DATA", Context.MODE_PRIVATE).getBoolean("privacyAccepted", false)) {
            WelcomeSheetDialog welcome = new WelcomeSheetDialog(this);
            // The welcome sheet takes its size from this pixel height, and so does the tile sheet
            // opened from it.
            welcome.screenHeight = getResources().getDisplayMetrics().heightPixels;
            welcome.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than the devices and history tabs, the dashboard tab included, picks index
        // 0.
        show(R.id.container, tabs[id == R.id.tab_devices ? 1 : id == R.id.tab_history ? 2 : 0]);
    }

    /** Results, such as a scanned code, go to the fragment shown. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shown.onActivityResult(requestCode, resultCode, data);
    }
}
