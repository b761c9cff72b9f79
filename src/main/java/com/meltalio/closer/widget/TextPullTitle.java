package com.meltalio.closer.widget;

import android.service.quicksettings.TileService;
import android.widget.Toast;

import com.meltalio.closer.R;

import data.DataLoader;
import model.DeviceInfo;
import session.RequestSession;

/**
 * Quick settings tile: puts the desktop device's clipboard text into this phone's clipboard.
 */
public class TextPullTitle extends TileService {

    @Override
    public void onClick() {
        DeviceInfo desktop = DataLoader.desktop();
        if (desktop == null) {
            Toast.makeText(this, R.string.no_desktop, Toast.LENGTH_SHORT).show();
            return;
        }
        RequestSession session = new RequestSession(this);
        session.callback = new androidx.emoji2.text.d_2(10, this);
        session.get(desktop.token + "/text");
    }
}
