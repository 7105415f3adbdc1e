/*
 * Loads a tournament's matches on an IO thread, switches back to the main thread and publishes the
 * number of disputed matches in the latest round through one LiveData. Each call adds a
 * subscription to a CompositeDisposable that is cleared together with the model.
 */
package com.bean.matourna.ui.tourna;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.Match;
import com.bean.matourna.ui.tourna_matches.TournaMatchesRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The tournament screen's figures computed from the tournament's matches.
 */
public class TournaViewModel extends ViewModel {
    private final MutableLiveData<Integer> conflictsCountLive = new MutableLiveData<>();
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * The number of matches in dispute in the tournament's current round, the highest round its
     * matches have reached.
     */
    public LiveData<Integer> getConflictsCount(int tournaID) {
        // Each call starts a new fetch and returns the same LiveData; earlier fetches are not
        // cancelled, so the last response to arrive sets the value.
        disposable.add(new TournaMatchesRepository().getTournaMatchesObservable(tournaID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matches -> {
                    // Two passes: the first finds the highest round, the second counts the
                    // disputed matches in it. Rounds 1, 1, 2, 2 with one round-1 match and one
                    // round-2 match disputed give round 2 and a count of 1. An empty list gives
                    // round 0 and a count of 0.
                    int round = 0;
                    int conflicts = 0;
                    for (Match match : matches) {
                        round = Math.max(round, match.round);
                    }
                    for (Match match : matches) {
                        if (match.round == round && "disputed".equals(match.status)) {
                            conflicts++;
                        }
                    }
                    conflictsCountLive.setValue(conflicts);
                }, throwable -> conflictsCountLive.setValue(null)));
        return conflictsCountLive;
    }

    @Override
    protected void onCleared() {
        // Clearing disposes pending subscriptions, so no value is set after the model is cleared.
        disposable.clear();
    }
}
