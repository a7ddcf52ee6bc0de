/*
 * A plain entity for the last message of one conversation. It is keyed by the peer account and
 * holds the message text, time, type and unread count, with hand-written getters and setters for
 * each field.
 */
package com.soltalia.qyyz.model;

/**
 * Entity of greenDAO's LAST_MESSAGE table: the latest message of one conversation.
 */
public class LastMessage {
    private String accid;
    private String message;
    private long timestamp;
    private int type;
    private int unread;

    public LastMessage() {
    }

    /**
     * Takes the fields in declaration order: accid, message, timestamp, type, unread.
     */
    public LastMessage(String accid, String message, long timestamp, int type, int unread) {
        this.accid = accid;
        this.message = message;
        this.timestamp = timestamp;
        this.type = type;
        this.unread = unread;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        // The value is stored as given, so callers do any incrementing or clearing of the unread
        // count.
        this.unread = unread;
    }
}
