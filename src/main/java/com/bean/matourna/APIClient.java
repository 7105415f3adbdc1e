package com.bean.matourna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients for the app's server.
 */
public class APIClient {
    /** The activity the app runs in; it gives the stored token and shows the logged-out modal. */
    public static Context context;

    /**
     * The server's address: this machine, unless the system property "matourna.api.url" says
     * otherwise.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8000/";

    /**
     * Read on every build, so a property set before a client is built decides that client's
     * server.
     */
    private static String baseUrl() {
        return System.getProperty("matourna.api.url", DEFAULT_BASE_URL);
    }

    /**
     * Sends the stored access token, read at each call; a 401 reply to a call that carried one
     * shows the logged-out modal. Both HTTP clients are built once and shared by every call.
     */
    private static final OkHttpClient TOKEN_CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                // With no activity yet there are no preferences to read, so the call goes out
                // without a token.
                String access = context == null ? "None" : context
                        .getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                        .getString("access", "None");
                // "None" is the stored value when no token is kept, and TokenUtils checks for the
                // same value.
                if (access.equals("None")) {
                    return chain.proceed(request);
                }
                Response response = chain.proceed(request.newBuilder()
                        .header("Authorization", "Bearer " + access).build());
                // Only calls that carried a token get here, so a 401 on a call sent without one
                // never shows the modal.
                if (response.code() == 401 && context instanceof MainActivity) {
                    MainActivity activity = (MainActivity) context;
                    // Interceptors run on OkHttp's worker threads, and the modal touches views, so
                    // it is posted to the main thread.
                    new Handler(Looper.getMainLooper()).post(activity::showLoggedOutStrip);
                }
                return response;
            })
            .build();

    /** Without the token, for the login calls. */
    private static final OkHttpClient PLAIN_CLIENT = new OkHttpClient();

    /** A client that sends the stored access token. */
    public static Retrofit getClient() {
        return build(TOKEN_CLIENT);
    }

    /** A client without the token, for the login calls. */
    public static Retrofit getRefreshClient() {
        return build(PLAIN_CLIENT);
    }

    /** Callbacks run on the main thread, where the callers set LiveData values and show toasts. */
    private static Retrofit build(OkHttpClient client) {
        // A new Retrofit is built on every call, but the shared OkHttpClient keeps one connection
        // pool for all of them.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
