/*
 * Exposes a season's participations to the UI as LiveData. getSeasonParticipations subscribes to
 * the repository's Observable, with the subscribe work on an IO thread and the result delivered on
 * the main thread. There the list is set on the LiveData, or null on failure. Subscriptions are
 * collected and disposed together when the view model is cleared.
 */
package com.bean.matourna.ui.standings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SeasonParticipationsViewModel extends ViewModel {

    private SeasonParticipationsRepository seasonParticipationsRepository;
    private MutableLiveData<List<SeasonParticipation>> seasonParticipationsListLive = new MutableLiveData<>();
    private final CompositeDisposable disposable = new CompositeDisposable();

    public LiveData<List<SeasonParticipation>> getSeasonParticipationsList() {
        return seasonParticipationsListLive;
    }

    /**
     * Each call adds a new subscription. If calls overlap, the one that finishes last sets the
     * value. Observers must read null as a failed load.
     */
    public void getSeasonParticipations(int seasonID) {
        try {
            seasonParticipationsRepository = new SeasonParticipationsRepository();
            disposable.add(seasonParticipationsRepository.getSeasonParticipationsObervable(seasonID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> seasonParticipationsListLive.setValue(o),
                            throwable -> seasonParticipationsListLive.setValue(null)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCleared() {
        // Disposing the subscriptions drops pending deliveries, so no setValue runs after the view
        // model is gone.
        disposable.clear();
    }
}
