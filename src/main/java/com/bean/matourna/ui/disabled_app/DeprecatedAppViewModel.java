/*
 * Lets a screen ask for a deprecation verdict and read it as LiveData. Each call to
 * checkDeprecationStatus makes a new repository, hands it the context, and replaces the held
 * LiveData with the one the repository returns; the network callback fills that object later.
 */
package com.bean.matourna.ui.disabled_app;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class DeprecatedAppViewModel extends ViewModel {

    private MutableLiveData<ValidityCheckResponse> isAppDeprecatedLive = new MutableLiveData<>();
    private DeprecatedAppRepository deprecatedAppRepository;
    private final CompositeDisposable disposable = new CompositeDisposable();

    // LiveData to observe the verification status in the UI
    public LiveData<ValidityCheckResponse> getIsAppDeprecated() {
        // Returns the object held at the time of the call, so an observer attached before
        // checkDeprecationStatus watches the replaced object.
        return isAppDeprecatedLive;
    }

    public void checkDeprecationStatus(Context context) {
        // Start the verification process when this method is called
        try {
            this.deprecatedAppRepository = new DeprecatedAppRepository();
            this.deprecatedAppRepository.setContext(context);
            this.isAppDeprecatedLive = this.deprecatedAppRepository.checkDeprecationStatus();
        } catch (Exception e) {
            // Checked failures, such as the package lookup, reach the caller as an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

}
