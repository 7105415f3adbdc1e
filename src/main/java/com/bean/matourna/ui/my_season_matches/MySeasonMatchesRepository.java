/*
 * Declares one void method that accepts a season ID and a phone number.
 */
package com.bean.matourna.ui.my_season_matches;

public class MySeasonMatchesRepository {

    public void getMySeasonMatchesObervable (int seasonID, String phoneNumber) {
    }
}
