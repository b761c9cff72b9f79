/*
 * Base for quick settings tiles. A tap looks up the desktop device in the saved list and shows a
 * short toast if none is saved; otherwise it passes the device to the subclass.
 */
package com.meltalio.closer.widget;

import android.service.quicksettings.TileService;
import android.widget.Toast;

import com.meltalio.closer.R;

import data.DataLoader;
import model.DeviceInfo;

/**
 * A quick settings tile that works with the desktop device, the first saved device of type 6.
 */
public abstract class DesktopTile extends TileService {

    @Override
    public final void onClick() {
        DeviceInfo desktop = DataLoader.desktop();
        if (desktop == null) {
            Toast.makeText(this, R.string.no_desktop, Toast.LENGTH_SHORT).show();
            return;
        }
        // Subclasses never get a null desktop, because the check above returns first.
        onClick(desktop);
    }

    protected abstract void onClick(DeviceInfo desktop);
}
