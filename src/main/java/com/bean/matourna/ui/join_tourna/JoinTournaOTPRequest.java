/*
 * Request body for both join-tournament calls. Gson writes each field under its serialized name;
 * join_otp is set only when confirming the code.
 */
package com.bean.matourna.ui.join_tourna;

import com.google.gson.annotations.SerializedName;

public class JoinTournaOTPRequest {

    @SerializedName("player_id")
    private int player_id;

    @SerializedName("tourna_id")
    private int tourna_id;


    @SerializedName("join_otp")
    private String join_otp;

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public void setTourna_id(int tourna_id) {
        this.tourna_id = tourna_id;
    }

    public void setJoin_otp(String join_otp) {
        this.join_otp = join_otp;
    }
}
