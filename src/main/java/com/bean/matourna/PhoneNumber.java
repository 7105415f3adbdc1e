package com.bean.matourna;

/**
 * Request body for a login code; Gson sends the field as "number", as SecurityCode does.
 */
public class PhoneNumber {
    /**
     * Package-private; Gson still reads it by reflection.
     */
    String number;

    public PhoneNumber(String number) {
        this.number = number;
    }
}
