/*
 * Loads a season's matches through SeasonMatchesRepository and publishes them in
 * seasonMatchesListLive. The request starts on an IO thread and the result is posted on the main
 * thread. A transport failure posts null, while an unusable reply arrives as an empty list.
 * Pending requests are disposed in onCleared.
 */
package com.bean.matourna.ui.season_matches;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.Match;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SeasonMatchesViewModel extends ViewModel {

    private SeasonMatchesRepository seasonMatchesRepository;
    private MutableLiveData<List<Match>> seasonMatchesListLive = new MutableLiveData<>();
    private final CompositeDisposable disposable = new CompositeDisposable();

    public SeasonMatchesViewModel() {
    }

    public LiveData<List<Match>> getSeasonMatchesList() {
        return this.seasonMatchesListLive;
    }

    public void getSeasonMatches(int seasonID) {
        try {
            this.seasonMatchesRepository = new SeasonMatchesRepository();
            // observeOn(mainThread) is required because LiveData.setValue must be called on the
            // main thread.
            this.disposable.add(this.seasonMatchesRepository.getSeasonMatchesObservable(seasonID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((matches) -> {
                this.seasonMatchesListLive.setValue(matches);
            }, (throwable) -> {
                this.seasonMatchesListLive.setValue(null);
            }));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCleared() {
        // Disposing pending subscriptions keeps late replies from writing to LiveData after the
        // ViewModel is gone.
        disposable.clear();
    }

}
