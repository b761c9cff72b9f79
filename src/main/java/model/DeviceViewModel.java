/*
 * One observable holder for a screen's device list; observers such as ResultObserver are told each
 * new value.
 */
package model;

import androidx.lifecycle.MutableLiveData;

/**
 * The device list of a screen, a List of DeviceInfo.
 */
public final class DeviceViewModel {
    public final MutableLiveData devices = new MutableLiveData();
}
