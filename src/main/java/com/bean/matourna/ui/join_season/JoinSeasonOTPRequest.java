/*
 * Request body for both join-season calls. Gson writes each field under its serialized name;
 * join_otp is set only for the confirmation call and stays null when requesting the code.
 */
package com.bean.matourna.ui.join_season;

import com.google.gson.annotations.SerializedName;

public class JoinSeasonOTPRequest {

    @SerializedName("player_id")
    private int player_id;

    @SerializedName("season_id")
    private int season_id;


    @SerializedName("join_otp")
    private String join_otp;

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public void setSeason_id(int season_id) {
        this.season_id = season_id;
    }

    public void setJoin_otp(String join_otp) {
        this.join_otp = join_otp;
    }
}
