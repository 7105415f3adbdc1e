/*
 * Plain class with a constructor and a method taking tourna ID and phone number.
 */
package com.bean.matourna.ui.my_tourna_matches;

public class MyTournaMatchesRepository {

    public MyTournaMatchesRepository() {
    }
    public void getMyTournaMatchesObervable(int tournaID, String myPhoneNumber) {

    }
}
