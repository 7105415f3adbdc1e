/*
 * Holds a LiveData list of matches and creates a MyTournaMatchesRepository when getMyTournaMatches
 * is called. Any exception from that construction is rethrown wrapped in RuntimeException.
 */
package com.bean.matourna.ui.my_tourna_matches;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.Match;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

public class MyTournaMatchesViewModel extends ViewModel {

    private MyTournaMatchesRepository myTournaMatchesRepository;
    private MutableLiveData<List<Match>> myTournaMatchesListLive = new MutableLiveData<>();
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Returned as LiveData so callers get no setter for the list.
     */
    public LiveData<List<Match>> getMyTournaMatchesList() {
        return myTournaMatchesListLive;
    }

    public void getMyTournaMatches(int tournaID, String myPhoneNumber) {
        try {
            myTournaMatchesRepository = new MyTournaMatchesRepository();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
