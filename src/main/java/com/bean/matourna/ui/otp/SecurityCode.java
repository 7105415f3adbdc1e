/*
 * Request body pairing a phone number with the typed one-time code, built by OTPFragment.
 */
package com.bean.matourna.ui.otp;

public class SecurityCode {

    String number;
    String otp_code;


    public SecurityCode(String number, String otp_code){
         this.number = number;
         this.otp_code = otp_code;
    }
}
