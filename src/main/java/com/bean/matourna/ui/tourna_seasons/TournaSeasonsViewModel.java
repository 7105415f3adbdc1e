/*
 * Keeps the season list for TournaSeasonsFragment in LiveData and fills it through
 * TournaSeasonsRepository. The request is subscribed on the IO scheduler and observed on the main
 * thread, because setValue may only be called there. An error posts null, which the fragment shows
 * as a failure message.
 */
package com.bean.matourna.ui.tourna_seasons;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.Season;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class TournaSeasonsViewModel extends ViewModel {
    private TournaSeasonsRepository tournaSeasonsRepository;
    private  MutableLiveData<List<Season>> seasonsListLive;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public TournaSeasonsViewModel() {
        seasonsListLive = new MutableLiveData<>();
    }

    public LiveData<List<Season>> getTournaSeasonsList() {
        return seasonsListLive;
    }

    public void getTournaSeasons(int tournaID) {

        try {

            tournaSeasonsRepository = new TournaSeasonsRepository();

            // Each call starts a new subscription and adds it to the composite, and onCleared
            // disposes whichever ones are still active.
            disposable.add(tournaSeasonsRepository.getSeasonsObervable(tournaID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            seasonsListLive::setValue, // onNext
                            throwable -> seasonsListLive.setValue(null) // onError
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
