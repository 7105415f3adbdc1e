/*
 * Request body for the top-up call; Gson writes the amount string under the key "amount".
 */
package com.bean.matourna.ui.load_credit;

import com.google.gson.annotations.SerializedName;

public class LoadCreditRequest {

    @SerializedName("amount")
    private String amount;

    public void setAmount(String amount) {
        this.amount = amount;
    }




}
