/*
 * Exposes a tourna's user game ratings to the UI as LiveData. getUserGameRatings subscribes to the
 * repository's Observable, with the subscribe work on an IO thread and results delivered on the
 * main thread, where they are set on the LiveData. A failure sets null instead, so observers must
 * treat null as a failed load rather than an empty result.
 */
package com.bean.matourna.ui.standings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.ui.profile.UserGameRating;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class StandingsViewModel extends ViewModel {

    private StandingsRepository standingsRepository;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private MutableLiveData<List<UserGameRating>> userGameRatingsListLive = new MutableLiveData<>();

    public LiveData<List<UserGameRating>> getUserGameRatingsList() {
        return userGameRatingsListLive;
    }

    /**
     * Every call adds a new subscription; they are all cleared with the view model.
     */
    public void getUserGameRatings(int tournaID) {
        try {
            // A new repository is made on each call. It holds no state, so nothing carries over
            // between calls.
            standingsRepository = new StandingsRepository();
            disposable.add(standingsRepository.getTournaUserGameRatings(tournaID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> userGameRatingsListLive.setValue(o),
                            throwable -> userGameRatingsListLive.setValue(null)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCleared() {
        // Disposing the subscriptions drops pending deliveries, so no setValue runs after the view
        // model is cleared.
        disposable.clear();
    }
}
