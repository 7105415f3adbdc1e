/*
 * Plain holder for one rating row, filled by Gson from JSON keys that match these field names.
 */
package com.bean.matourna.ui.profile;

public class UserGameRating {
    public int id;
    public int user_id;
    public int game_id;
    public int rating;
    public String deleted_at;
    public String created_at;
    public String updated_at;
    public String username;
    public String game_name;
    public String user;
    public String game;

}
