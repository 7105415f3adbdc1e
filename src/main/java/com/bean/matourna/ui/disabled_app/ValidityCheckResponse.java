/*
 * Carries one deprecation check result: Gson fills deprecatedAt from the server's "deprecated_at"
 * field, while the code that builds the result sets isAppDeprecated and details directly.
 */
package com.bean.matourna.ui.disabled_app;

import com.google.gson.annotations.SerializedName;

public class ValidityCheckResponse {
    @SerializedName("deprecated_at")
    private String deprecatedAt;
    public boolean isAppDeprecated;
    public String details;

    public ValidityCheckResponse(){}

    public ValidityCheckResponse(boolean isAppDeprecated, String details) {
        this.isAppDeprecated = isAppDeprecated;
        this.details = details;
    }

    public String getDeprecatedAt () {
        return deprecatedAt;
    }

    public boolean getIsAppDeprecated(){return isAppDeprecated;}

    public String getDetails(){return details;}
}
