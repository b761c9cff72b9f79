package com.meltalio.closer.widget;

import android.content.ClipData;
import android.content.ClipboardManager;

import java.util.HashMap;

import android.service.quicksettings.TileService;
import android.widget.Toast;

import com.meltalio.closer.R;

import data.DataLoader;
import model.DeviceInfo;
import session.RequestSession;

/**
 * Quick settings tile: sends the clipboard's text to the desktop device's clipboard.
 */
public class TextSendTile extends TileService {

    @Override
    public void onClick() {
        DeviceInfo desktop = DataLoader.desktop();
        if (desktop == null) {
            Toast.makeText(this, R.string.no_desktop, Toast.LENGTH_SHORT).show();
            return;
        }
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        HashMap<String, String> form = new HashMap<>();
        form.put("text", clip.getItemAt(0).coerceToText(this).toString());
        new RequestSession(this).postForm(desktop.token + "/text", form);
    }
}
