package com.bean.matourna;

import android.content.Context;
import android.content.SharedPreferences;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The stored tokens: the access token's validity and the push token kept on the server.
 */
public class TokenUtils {
    /** The phone number being logged in, handed from the number screen to the code screen. */
    public static String phoneNumber;

    private final Context context;

    public TokenUtils(Context context) {
        this.context = context;
    }

    /** Keeps the push token and, for a logged-in user, sends it to the server. */
    public void saveAndSyncToken(String token) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // Stored before the login check, so the token is kept even when it cannot be sent yet.
        prefs.edit().putString("pushToken", token).apply();
        if (!isTokenValid(context)) {
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("token", token);
        // The reply is ignored and a failed send is not retried.
        APIClient.getClient().create(APIInterface.class).syncPushToken(body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    /** True when an access token is stored and has not expired. */
    public static boolean isTokenValid(Context context) {
        String access = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                .getString("access", "None");
        // "None" is the default for a missing token, the same value APIClient checks.
        if (access.equals("None")) {
            return false;
        }
        try {
            // Leeway 0: the token counts as expired from its exp time on.
            return !new JWT(access).isExpired(0);
        } catch (DecodeException e) {
            return false;
        }
    }
}
