/*
 * Reads the first item of this phone's clipboard and posts it as form field "text" to the
 * desktop's token plus "/text".
 */
package com.meltalio.closer.widget;

import android.content.ClipData;
import android.content.ClipboardManager;

import java.util.HashMap;

import model.DeviceInfo;
import session.RequestSession;

/**
 * Quick settings tile: sends the clipboard's text to the desktop device's clipboard.
 */
public class TextSendTile extends DesktopTile {

    @Override
    protected void onClick(DeviceInfo desktop) {
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            // With no clip or an empty one, nothing is sent and nothing is shown.
            return;
        }
        HashMap<String, String> form = new HashMap<>();
        // coerceToText also turns URI and intent items into text, so clips that are not plain text
        // still send something.
        form.put("text", clip.getItemAt(0).coerceToText(this).toString());
        new RequestSession(this).postForm(desktop.token + "/text", form);
    }
}
