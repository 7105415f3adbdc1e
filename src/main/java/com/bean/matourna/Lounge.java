package com.bean.matourna;

/**
 * A chat lounge as the server sends it; field names are the JSON keys.
 */
public class Lounge {
    /**
     * Gson fills these by name; missing keys leave 0 or null.
     */
    public int id;
    public String name;
    public String game_name;
    public String description;
}
