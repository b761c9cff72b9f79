/*
 * Plain holder that Gson fills, by field name, from the saved "devices" JSON.
 */
package model;

/**
 * A device this phone knows: its name, its token (a push token, or the base URL of a desktop
 * device) and its type (6 is a desktop device).
 */
public final class DeviceInfo {
    public String name;
    public String token;
    public int type;
}
