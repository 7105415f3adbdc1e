/*
 * Holds one ping to an organiser for a tourna, with its message and recipient. The constructor
 * leaves user_id unset, so it holds 0 until assigned.
 */
package com.bean.matourna.ui.shared;

public class PingOrganiserPayload {
    public int tourna_id;
    public int user_id;
    public String message;
    public int recipient_id;
    public PingOrganiserPayload(int tourna_id, String message, int recipient_id) {
        this.tourna_id = tourna_id;
        this.message = message;
        this.recipient_id = recipient_id;
    }
}
