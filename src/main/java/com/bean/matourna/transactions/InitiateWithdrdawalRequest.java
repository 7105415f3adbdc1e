/*
 * Gson request body carrying only the withdrawal amount, serialized as amount.
 */
package com.bean.matourna.transactions;

import com.google.gson.annotations.SerializedName;

public class InitiateWithdrdawalRequest {
    @SerializedName("amount")
    private String amount;
    public void setAmount(String amount) {
        this.amount = amount;}}
