/*
 * Gson target for one player's entry in a tourna. The field names match the JSON keys, and it
 * includes the payout and the organiser and opponent pings sent in the round as floats, alongside
 * the season-style scores.
 */
package com.bean.matourna.ui.standings;

public class TournaParticipation {
    public int id;
    public int tourna_id;
    public int player_id;
    public String join_otp;
    public String otp_resend_timeout_start;
    public float points;
    public float opponents_points;
    public float goal_difference;
    public int rating;
    public int ranking;
    public float weighted_points;
    public float weighted_opponents_points;
    public float weighted_goal_difference;
    public int attempt_count;
    public String status;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public String tourna;
    public String player;
    public String username;
    public float payout_amount;
    public float org_pings_sent_in_round;
    public float opp_pings_sent_in_round;
}
