package com.bean.matourna.ui.profile;

/**
 * A game that tournaments are played in, as the server sends it.
 */
public class Game {
    /**
     * An Integer, so it stays null when no id is set.
     */
    public Integer id;
    private String name;

    public String getName() {
        return name;
    }
}
