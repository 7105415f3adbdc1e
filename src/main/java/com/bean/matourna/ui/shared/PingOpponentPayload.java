/*
 * Holds one ping to an opponent: the match, the sender, the message text and the recipient. The
 * constructor sets every field, and all of them are public.
 */
package com.bean.matourna.ui.shared;

public class PingOpponentPayload {
    public int match_id;
    public int user_id;
    public String message;
    public int recipient_id;
    public PingOpponentPayload(int match_id, int user_id, String message, int recipient_id) {
        this.match_id = match_id;
        this.user_id = user_id;
        this.message = message;
        this.recipient_id = recipient_id;
    }
}
