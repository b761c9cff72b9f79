package com.meltalio.closer.widget;

import android.service.quicksettings.TileService;
import android.widget.Toast;

import com.meltalio.closer.R;

import data.DataLoader;
import model.DeviceInfo;
import session.RequestSession;

/**
 * Quick settings tile: downloads the desktop device's file into the Download folder.
 */
public class FileDownloadTile extends TileService {

    @Override
    public void onClick() {
        DeviceInfo desktop = DataLoader.desktop();
        if (desktop == null) {
            Toast.makeText(this, R.string.no_desktop, Toast.LENGTH_SHORT).show();
            return;
        }
        new RequestSession(this).download(desktop.token + "/file");
    }
}
