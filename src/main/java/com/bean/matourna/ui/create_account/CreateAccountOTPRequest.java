/*
 * Request body for OTP confirmation, filled only through setters; Gson's @SerializedName maps its
 * fields to the JSON keys otp_code and account_id.
 */
package com.bean.matourna.ui.create_account;

import com.google.gson.annotations.SerializedName;

public class CreateAccountOTPRequest {

    @SerializedName("otp_code")
    private String otp_code;

    @SerializedName("account_id")
    private int account_id;

    public CreateAccountOTPRequest(
    ){
    }

    public void setOtp_code(String otp_code) {
        this.otp_code = otp_code;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }
}
