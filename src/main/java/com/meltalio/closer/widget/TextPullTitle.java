/*
 * A tap asks the desktop for its text with a GET on the token plus "/text". AppCallback(10) then
 * writes the answer into this phone's clipboard, using the tile service as the context.
 */
package com.meltalio.closer.widget;

import callback.AppCallback;
import model.DeviceInfo;
import session.RequestSession;

/**
 * Quick settings tile: puts the desktop device's clipboard text into this phone's clipboard.
 */
public class TextPullTitle extends DesktopTile {

    @Override
    protected void onClick(DeviceInfo desktop) {
        RequestSession session = new RequestSession(this);
        session.callback = new AppCallback(10, this);
        session.get(desktop.token + "/text");
    }
}
