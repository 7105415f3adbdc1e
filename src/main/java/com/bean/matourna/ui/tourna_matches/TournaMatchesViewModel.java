/*
 * Holds the match list for a screen in LiveData and fills it from TournaMatchesRepository.
 * getTournaMatches subscribes on the IO scheduler and delivers on the main thread, so setValue
 * runs where LiveData requires it. A failed request posts null instead of a list. Subscriptions
 * are collected so that onCleared disposes any still running when the ViewModel is discarded.
 */
package com.bean.matourna.ui.tourna_matches;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.Match;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class TournaMatchesViewModel extends ViewModel {
    private TournaMatchesRepository tournaMatchesRepository;
    private  MutableLiveData<List<Match>> tournaMatchesListLive;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public TournaMatchesViewModel() {
        tournaMatchesListLive = new MutableLiveData<>();
    }

    public LiveData<List<Match>> getTournaMatchesList() {
        return tournaMatchesListLive;
    }

    public void getTournaMatches(int tournaID) {

        try {

            tournaMatchesRepository = new TournaMatchesRepository();

            // Each call starts another subscription without disposing earlier ones here, so
            // several requests can post to the same LiveData.
            disposable.add(tournaMatchesRepository.getTournaMatchesObservable(tournaID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            tournaMatchesListLive::setValue, // onNext
                            throwable -> tournaMatchesListLive.setValue(null) // onError
                    )
            );

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCleared() {
        disposable.clear();
    }
}
