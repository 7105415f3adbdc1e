/*
 * Holds the access and refresh token strings Gson reads from a login reply.
 */
package com.bean.matourna.ui.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("access")
    public String access;

    @SerializedName("refresh")
    public String refresh;
}
