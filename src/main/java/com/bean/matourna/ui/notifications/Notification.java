/*
 * Holds one notification for the list and the detail dialog. Gson fills its fields by name from
 * each element of the server's data array. The constructor sets only the title, message,
 * timestamp, read flag and icon string. setRead is the only setter, so the read flag is the only
 * field that changes after creation.
 */
package com.bean.matourna.ui.notifications;

public class Notification {
    /**
     * The constructor never assigns this. It stays 0 unless a Gson mapping with an "id" key fills
     * it.
     */
    private int id;
    private String title;
    private String message;
    /**
     * This is compared with System.currentTimeMillis when formatted, so it is milliseconds since
     * the epoch.
     */
    private long timestamp;
    private boolean isRead;
    private int iconResId;  // Icon resource ID (drawable)
    private String created_at;
    private String iconResString;

    public Notification(String title, String message, long timestamp, boolean isRead,  String iconResString) {
        this.title = title;
        this.message = message;
        this.timestamp = timestamp;
        this.isRead = isRead;
        this.iconResString = iconResString;
    }

    // Accessors
    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public long getTimestamp() { return timestamp; }
    public boolean isRead() { return isRead; }
    public int getIconResId() { return iconResId; }
    public void setRead(boolean read) {
        isRead = read;
    }
    public String getCreated_at() { return created_at; }

    public String getIconResString() {
        return iconResString;
    }
}
