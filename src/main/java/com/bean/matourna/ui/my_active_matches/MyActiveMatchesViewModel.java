/*
 * Turns the repository's Observable into a LiveData for the fragment. Each getMyActiveMatches call
 * subscribes on the IO scheduler and delivers on the main thread. It sets the match list on
 * success, or null on any error, and keeps each subscription in a CompositeDisposable.
 */
package com.bean.matourna.ui.my_active_matches;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.Match;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class MyActiveMatchesViewModel extends ViewModel {

    private MyActiveMatchesRepository myActiveMatchesRepository;
    /**
     * Holds the latest result; a null value means the last load failed.
     */
    private MutableLiveData<List<Match>> myActiveMatchesListLive = new MutableLiveData<>();

    private final CompositeDisposable disposable = new CompositeDisposable();

    public LiveData<List<Match>> getMyActiveMatchesList() {
        return myActiveMatchesListLive;
    }

    public void getMyActiveMatches(int userID) {
        try {
            myActiveMatchesRepository = new MyActiveMatchesRepository();
            // Each call adds another subscription; results from every call go to the same
            // LiveData, so the latest to finish wins.
            disposable.add(myActiveMatchesRepository.getMyActiveMatchesObservable(userID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            matches -> myActiveMatchesListLive.setValue(matches),
                            throwable -> myActiveMatchesListLive.setValue(null)
                    )
            );
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}
