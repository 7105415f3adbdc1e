package com.bean.matourna.ui.create_account;

/**
 * Request body for a new account; field names are serialized as is.
 */
public class CreateAccountRequest {
    /**
     * There are no getters, so the values are read only through the fields; renaming a field
     * renames its key in the request.
     */
    private String username;
    private String phone;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
