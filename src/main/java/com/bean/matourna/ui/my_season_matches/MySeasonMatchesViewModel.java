/*
 * Holds a LiveData list of matches for the UI to observe and exposes it only as the read-only
 * type. getMySeasonMatches builds a fresh repository on each call and rethrows any construction
 * failure wrapped in a RuntimeException.
 */
package com.bean.matourna.ui.my_season_matches;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.Match;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

public class MySeasonMatchesViewModel extends ViewModel {

    // list for observing data changes
    private MutableLiveData<List<Match>> mySeasonMatchesListLive = new MutableLiveData<>();
    private MySeasonMatchesRepository mySeasonMatchesRepository;

    private final CompositeDisposable disposable = new CompositeDisposable();

    // live data for listening in the UI
    public LiveData<List<Match>> getMySeasonMatchesList() {
        // Returns the mutable holder under its LiveData type, so observers cannot post values.
        return mySeasonMatchesListLive;
    }

    public void getMySeasonMatches(int seasonID, String phoneNumber) {
        try {
            mySeasonMatchesRepository = new MySeasonMatchesRepository();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
