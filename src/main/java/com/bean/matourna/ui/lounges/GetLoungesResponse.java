/*
 * Wraps a Lounge list that Gson fills from the JSON field named lounges.
 */
package com.bean.matourna.ui.lounges;

import com.bean.matourna.Lounge;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLoungesResponse {
    @SerializedName("lounges")
    public List<Lounge> lounges = null;
}
