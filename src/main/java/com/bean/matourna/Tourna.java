/*
 * Holds one tournament as Gson fills it from the server's JSON, each field matched to the key with
 * exactly the same name. Implementing Serializable lets a whole Tourna be put into a Bundle or
 * Intent extra.
 */
package com.bean.matourna;

import java.io.Serializable;

/**
 * A tournament as the server sends it; field names are the JSON keys.
 */
public class Tourna implements Serializable {
    public int id;
    public String name;
    public String description;
    public int game_id;
    public String game_name;
    public int organiser_id;
    public String organiser_username;
    public int entryFee;
    public double payout;
    public double percentileRewarded;
    public int numberOfParticipants;
    public int joinedParticipantsCount;
    public String registrationDate;
    public String startDate;
    public String status;
    public int round;
    public boolean user_join_status;
    public int mnyonge_anyongaye_id;
    public int org_pings_per_round;
}
