package com.bean.matourna;

/**
 * All ids here are primitive, so they are never null and default to 0.
 */
public class MatchReport {
    public int id;
    public int match_id;
    public int reporter_id;
    public int player_one_score;
    public int player_two_score;
    public String reporter;
    public String match;
    public String created_at;
    public String updated_at;
    public String deleted_at;

}
