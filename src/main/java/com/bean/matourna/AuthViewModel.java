package com.bean.matourna;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Whether the stored access token is valid, told each time a login or logout changes it; it has no
 * value until then, so a screen shown for a token the server refused is not left at once.
 */
public class AuthViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> tokenValid = new MutableLiveData<>();
    private final SharedPreferences sharedPreferences;
    // Kept in a field because SharedPreferences holds its listeners only weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
        // Other keys in the same preferences file, such as pushToken, do not change validity.
        if ("access".equals(key)) {
            // SharedPreferences runs this listener on the main thread, which setValue requires.
            tokenValid.setValue(TokenUtils.isTokenValid(getApplication()));
        }
    };

    public AuthViewModel(Application application) {
        super(application);
        sharedPreferences = application.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public LiveData<Boolean> isTokenValid() {
        return tokenValid;
    }

    @Override
    protected void onCleared() {
        // Without this the preferences would keep calling a cleared model.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
