/*
 * One tap issues a download request to the desktop's token, its base URL, plus "/file".
 */
package com.meltalio.closer.widget;

import model.DeviceInfo;
import session.RequestSession;

/**
 * Quick settings tile: downloads the desktop device's file into the Download folder.
 */
public class FileDownloadTile extends DesktopTile {

    @Override
    protected void onClick(DeviceInfo desktop) {
        new RequestSession(this).download(desktop.token + "/file");
    }
}
