/*
 * Handles one share into the app, all in onCreate. It finds the desktop device and stops with a
 * message if none is saved. Otherwise it builds one RequestSession whose AppCallback(8) writes the
 * answer into statusView. A stream extra means a file upload; without one, the shared text is
 * posted as form field "text".
 */
package com.meltalio.closer.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meltalio.closer.R;
import com.meltalio.closer.view.StatusView;

import java.io.FileNotFoundException;
import java.util.HashMap;

import callback.AppCallback;
import data.DataLoader;
import model.DeviceInfo;
import session.RequestSession;

/**
 * The share target: a shared file is uploaded to the desktop device, a shared text posted to it as
 * a form. statusView shows the answer or the error.
 */
public class FileReceiveActivity extends Activity {

    public StatusView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_layout);
        statusView = findViewById(R.id.status);
        // Read from the saved list on each start, so a desktop added since the last share is used.
        DeviceInfo desktop = DataLoader.desktop();
        if (desktop == null) {
            statusView.showMessage(getString(R.string.no_desktop));
            return;
        }
        RequestSession session = new RequestSession(this);
        session.callback = new AppCallback(8, this);
        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            try {
                // The URL is the desktop's token, its base URL, plus "/upload". The file name is
                // the last segment of the shared URI's path.
                session.upload(desktop.token + "/upload", uri.getLastPathSegment(), getContentResolver().openInputStream(uri));
            } catch (FileNotFoundException e) {
                // openInputStream throws this when the provider cannot open the URI; its message
                // is shown and nothing is uploaded.
                statusView.showMessage(e.getMessage());
            }
        } else {
            HashMap<String, String> form = new HashMap<>();
            form.put("text", intent.getStringExtra(Intent.EXTRA_TEXT));
            // Same path and field name as TextSendTile uses, so shared text and clipboard text
            // reach the desktop the same way.
            session.postForm(desktop.token + "/text", form);
        }
    }
}
