/*
 * Holds the profile screen's ratings list and wallet as LiveData and fills them from
 * ProfileRepository. Each fetch subscribes to a repository Observable on the IO scheduler,
 * receives the result on the main thread and writes it with setValue. Any error writes null
 * instead, so observers must treat null as a failed fetch. All subscriptions are gathered in one
 * CompositeDisposable.
 */
package com.bean.matourna.ui.profile;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.bean.matourna.Wallet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ProfileViewModel extends AndroidViewModel {

    private final CompositeDisposable disposable = new CompositeDisposable();
    private static final String KEY_USERNAMES = "usernames";
    private static final String KEY_WALLET = "wallet";
    private ProfileRepository profileRepository;

    private SavedStateHandle savedStateHandle;

    private MutableLiveData<List<UserGameRating>> userGameRatingsListLive = new MutableLiveData<>();
    private MutableLiveData<Wallet[]> userWalletArrayLive = new MutableLiveData<>();


    public ProfileViewModel(Application application) {
        super(application);
        profileRepository = new ProfileRepository(application.getApplicationContext());
    }


    public void setUserGameRatingsListLive(List<UserGameRating> userGameRatingList) {
        if(userGameRatingsListLive == null){
            userGameRatingsListLive = new MutableLiveData<>();
        }
        userGameRatingsListLive.setValue(userGameRatingList);
    }


    public LiveData<List<UserGameRating>> getUserGameRatingsList(int userID) {
       return userGameRatingsListLive;
    }


    /**
     * Each call starts a new request and adds another subscription; whichever result arrives last
     * overwrites the LiveData value.
     */
    public void getUserGameRatings(int userID) {
        try {
            // observeOn the main thread is needed because setValue throws when called from any
            // other thread.
            disposable.add(profileRepository.getUserGameRatings(userID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userGameRatingsListLive::setValue,
                            throwable -> userGameRatingsListLive.setValue(null)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void getUserWallet(int userID) {
        try {
            // The value set is the repository's one-element array, so observers read slot zero,
            // which can be null when the server sent no wallet.
            disposable.add(profileRepository.getUserWallet(userID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userWalletArrayLive::setValue,
                            throwable -> userWalletArrayLive.setValue(null)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public LiveData<Wallet[]> getUserWalletArrayValue(){
        return userWalletArrayLive;
    }


}
