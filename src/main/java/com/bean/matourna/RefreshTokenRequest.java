/*
 * Carries a refresh token string in one private field, set at construction.
 */
package com.bean.matourna;

public class RefreshTokenRequest {
    private String refresh;

    public RefreshTokenRequest(String refresh) {
        this.refresh = refresh;
    }
}
