/*
 * Request body linking a game username to a user id and a game id. The @SerializedName annotations
 * fix the JSON keys Gson writes, so renaming the Java fields leaves them unchanged. Values come
 * from the constructor and can be replaced through the setters.
 */
package com.bean.matourna.ui.profile;

import com.google.gson.annotations.SerializedName;

public class GameUsernameRequest {

    @SerializedName("username")
    private String username;
    @SerializedName("userID")
    private int userID;
    @SerializedName("gameID")
    private int gameID;

    public GameUsernameRequest(String username, int userID, int gameID){
         this.username = username;
         this.userID = userID;
         this.gameID = gameID;
    }

    public void setUsername(String username){
        this.username = username;
    }

    public void setUserID(int userID){
        this.userID = userID;
    }

    public void setGameID(int gameID){
        this.gameID = gameID;
    }
}
