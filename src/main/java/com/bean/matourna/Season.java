package com.bean.matourna;

import java.io.Serializable;

/**
 * A season of a tournament as the server sends it; field names are the JSON keys.
 */
public class Season implements Serializable {
    /**
     * Gson fills these by name; missing keys leave 0 or null.
     */
    public int id;
    public int count;
    public String status;
    public String startDate;
    public String registrationDate;
    public int joinedParticipantsCount;
}
