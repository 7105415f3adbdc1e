/*
 * Holds the lounge list as LiveData for LoungesFragment and refreshes it from LoungesRepository.
 * getLounges subscribes on an IO thread and publishes on the main thread, where setValue must run;
 * a successful fetch stores the list and any error stores null.
 */
package com.bean.matourna.ui.lounges;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.Lounge;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class LoungesViewModel extends ViewModel {
    /**
     * Written by every fetch, so the last one to finish decides the value; it lives as long as the
     * ViewModel, beyond the fragment's view.
     */
    private MutableLiveData<List<Lounge>> loungesListLive;
    private SavedStateHandle savedStateHandle;
    private LoungesRepository loungesRepository;
    private static final String KEY_LOUNGES = "lounges";
    /**
     * Collects every fetch subscription; cleared with the ViewModel, which cancels a fetch still
     * running.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public LoungesViewModel(SavedStateHandle savedStateHandle) {
        loungesListLive = new MutableLiveData<>();
        this.savedStateHandle = savedStateHandle;
    }

    public LiveData<List<Lounge>> getLoungesList() {
        return loungesListLive;
    }

    /**
     * Each call builds a fresh repository and adds another subscription without disposing earlier
     * ones, so overlapping fetches each publish their result.
     */
    public void getLounges() {
        try {
            loungesRepository = new LoungesRepository();

            disposable.add(
                    loungesRepository.getLoungesObervable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    loungesListLive::setValue,
                                    throwable -> {
                                        loungesListLive.setValue(null);
                                    }
                            )
            );
        } catch (Exception err){
            // Wraps failures raised while setting up the subscription; LoungesFragment catches
            // this around the fetch it starts in onViewCreated.
            throw new RuntimeException(err);
        }
    }

    @Override
    protected void onCleared() {
        disposable.clear();
    }

}
