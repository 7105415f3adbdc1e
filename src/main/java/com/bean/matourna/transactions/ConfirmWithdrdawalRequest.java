/*
 * Gson body for confirming a withdrawal: amount under amount, and the OTP under its field name
 * otp_code.
 */
package com.bean.matourna.transactions;

import com.google.gson.annotations.SerializedName;

public class ConfirmWithdrdawalRequest {
    @SerializedName("amount")
    private String amount;
    private String otp_code;
    public void setAmount(String amount) {
        this.amount = amount;}
    public void setOTPCode(String otp_code) {
        this.otp_code = otp_code;}}
