package com.bean.matourna;

/**
 * A user's wallet as the server sends it; field names are the JSON keys.
 */
public class Wallet {
    /**
     * Gson fills these by name; missing keys leave 0.
     */
    public double balance;
    public int incomplete_transactions_count;
}
