/*
 * One player's row in a standings or results table: match counts, goals, points, rating and
 * weighted scores, plus the highlightRow flag that the adapters set.
 */
package com.bean.matourna.ui.standings;

public class Standing {
    public String username;
    public int played;
    public int won;
    public int lost;
    public int drew;
    public int goalsFor;
    public int goalsAgainst;
    public int goalDifference;
    public int points;
    public int rating;
    public double weightedPoints;
    public double weightedGoalDifference = 0;
    public int userID;
    public boolean highlightRow;
    public int opponentsPoints = 0;
    public double weightedOpponentsPoints = 0;
    public double payout_amount = 0;

    /**
     * The goalsDifference argument is stored as goalDifference. Opponents' points, the weighted
     * values and the payout are left to be set after construction.
     */
    public Standing(String username, int played, int won, int lost, int drew, int goalsFor, int goalsAgainst, int goalsDifference, int points, int rating) {
        this.username = username;
        this.played = played;
        this.won = won;
        this.lost = lost;
        this.drew = drew;
        this.goalsFor = goalsFor;
        this.goalsAgainst = goalsAgainst;
        this.goalDifference = goalsDifference;
        this.points = points;
        this.rating = rating;
    }
}
