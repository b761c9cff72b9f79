/*
 * Plain holder for one history entry, with public fields that are set directly.
 */
package model;

/**
 * One event of the history: a title, its type (2 is a downloaded file) and the file's path.
 */
public final class NotificationData {
    public String title;
    public int type;
    public String path;
}
