package com.bean.matourna;

/**
 * The server's reply envelope: {"code", "detail", "data"}.
 */
public class APIResponse<T> {
    /**
     * Gson fills these by field name; a key missing from the reply leaves null.
     */
    private String code;
    private String detail;
    private T data;

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public T getData() {
        return data;
    }
}
