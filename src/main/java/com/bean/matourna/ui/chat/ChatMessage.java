package com.bean.matourna.ui.chat;

/**
 * A chat message as the server sends it; field names are the JSON keys.
 */
public class ChatMessage {
    /**
     * Compared with the stored user id to pick the bubble.
     */
    public int sender_id;
    public String sender_username;
    public String message;
    /**
     * UTC, read as yyyy-MM-dd'T'HH:mm:ss by ChatAdapter.
     */
    public String created_at;
}
