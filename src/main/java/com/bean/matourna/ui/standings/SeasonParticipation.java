/*
 * Gson target for one player's entry in a season. The field names match the JSON keys, and scores
 * arrive as floats while rating and ranking are whole numbers.
 */
package com.bean.matourna.ui.standings;

public class SeasonParticipation {
    public int id;
    public int player_id;
    public int season_id;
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
    public String season;
    public String player;
    public String username;
}
