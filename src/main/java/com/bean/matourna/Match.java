package com.bean.matourna;

import java.io.Serializable;

/**
 * Serializable, so a whole Match can be put into a Bundle or Intent extra.
 */
public class Match implements Serializable {
    public Integer id;
    public String code;
    public String player_one;
    public Integer player_one_id;
    public String player_two;
    public Integer player_two_id;
    public String  player_one_username;
    public String player_two_username;
    public String tourna_name;
    public Integer victor_id;
    public Integer loser_id;
    /**
     * These start as empty strings, so they are not null before a result is assigned.
     */
    public String victor = "";
    public String loser = "";
    public int player_one_score;
    public int player_two_score;
    public String registrationDate;
    public String startDate;
    public String status;
    public int season;
    public int round;

    public String createdAt;
    public String updatedAt;
    public String deletedAt;



}
