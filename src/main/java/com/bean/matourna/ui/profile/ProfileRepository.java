/*
 * Fetches a user's game ratings and wallet from the server, wrapping each request in an RxJava
 * Observable so that every subscription starts its own Retrofit call. Both methods take the same
 * path: Gson turns the untyped response body back into JSON text, that text is parsed into a tree,
 * and the "data" member is mapped to model objects. The result is emitted once, followed by
 * completion. A parse exception shows a short Toast and ends the stream with that exception, and a
 * transport failure ends it with Retrofit's Throwable and the same Toast. The stored context is
 * used only for those Toasts.
 */
package com.bean.matourna.ui.profile;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.Wallet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileRepository {
    private Context context;

    public ProfileRepository(Context context) {
        // Keeping the application context rather than the passed one stops a pending callback from
        // holding an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Emits one list per subscription: the parsed ratings, or an empty list when the body is not a
     * JSON object or has no "data" member.
     */
    public Observable<List<UserGameRating>> getUserGameRatings(int userID) {
        return Observable.create(emitter -> {
            List<UserGameRating> data = new ArrayList<>();
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            apiInterface.getUserGameRatings(userID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        Gson gson = new Gson();
                        // The callback is untyped, so the body goes back through Gson to become a
                        // tree; a null body, as on an HTTP error status, becomes the text null,
                        // parses to JsonNull, fails the instanceof check and yields an empty list.
                        String fetchUserGameRatingsRes = gson.toJson(response.body());

                        JsonElement fetchUserGameRatingsJSON = JsonParser.parseString(
                                fetchUserGameRatingsRes);
                        if (fetchUserGameRatingsJSON instanceof JsonObject) {
                            // A "code" value that is a JSON object makes getAsString throw, which
                            // lands in the catch below and ends the stream with an error.
                            if (((JsonObject) fetchUserGameRatingsJSON).has("code")) {
                                String mCode = ((JsonObject) fetchUserGameRatingsJSON).get("code")
                                        .getAsString();
                                if (mCode.equals("error")) {

                                }
                            }

                            if (((JsonObject) fetchUserGameRatingsJSON).has("data")) {
                                Log.d("fetchUserGameRatingsString 3",
                                        ((JsonObject) fetchUserGameRatingsJSON).get("data")
                                                .toString());
                                // The cast throws ClassCastException when "data" is not an array,
                                // such as an object or JSON null. The catch below then passes it
                                // on as the fetch's error.
                                JsonArray jArray = (JsonArray) ((JsonObject) fetchUserGameRatingsJSON).get("data");

                                List<UserGameRating> userGameRatings = new ArrayList<>();
                                if (jArray != null) {

                                    for (int i = 0; i < jArray.size(); i++) {
                                        // Each element is mapped onto UserGameRating by matching
                                        // field names; an element whose value types do not fit
                                        // makes Gson throw, which discards the whole list and
                                        // signals the error.
                                        UserGameRating userGameRating = gson.fromJson(
                                                jArray.get(i), UserGameRating.class);
                                        userGameRatings.add(userGameRating);
                                    }

                                }
                                data.addAll(userGameRatings);
                            }
                        }
                        // onNext then onComplete, so a subscriber gets exactly one value for each
                        // request.
                        emitter.onNext(data);
                        emitter.onComplete();
                    } catch (Exception e) {
                        /**
                         *Notify user that the fetch failed
                         */
                        Toast.makeText(context, "failed to fetch game usernames",
                                Toast.LENGTH_SHORT).show();
                        // Retrofit on Android delivers these callbacks on the main thread, which
                        // is where Toast must be shown.
                        emitter.onError(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Network or conversion failures never reach the parsing code; the stream ends
                    // with Retrofit's Throwable as is.
                    emitter.onError(t);
                    Toast.makeText(context, "failed to fetch game usernames",
                            Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Emits a one-element array whose slot holds the parsed wallet, or stays null when the body is
     * not an object or lacks "data"; the array lets the inner callback fill a result declared in
     * the enclosing lambda.
     */
    public Observable<Wallet[]> getUserWallet(int userID) {
        return Observable.create(emitter -> {
            Wallet[] data = new Wallet[1];
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            apiInterface.getUserWallet(userID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        Gson gson = new Gson();
                        String fetchUserWalletRes = gson.toJson(response.body());

                        JsonElement fetchUserWalletJSON = JsonParser.parseString(
                                fetchUserWalletRes);
                        if (fetchUserWalletJSON instanceof JsonObject) {
                            if (((JsonObject) fetchUserWalletJSON).has("code")) {
                                String mCode = ((JsonObject) fetchUserWalletJSON).get("code")
                                        .getAsString();
                                if (mCode.equals("error")) {

                                }
                            }

                            if (((JsonObject) fetchUserWalletJSON).has("data")) {
                                // The log tag is shared with the ratings request, so wallet
                                // payloads appear under the ratings tag.
                                Log.d("fetchUserGameRatingsString 3",
                                        ((JsonObject) fetchUserWalletJSON).get("data")
                                                .toString());
                                JsonElement jsonElement = ((JsonObject) fetchUserWalletJSON).get("data");
                                // An object under "data" is mapped by field names, and a JSON null
                                // there gives a null Wallet.
                                Wallet userWallet = gson.fromJson(jsonElement,
                                        Wallet.class);
                                data[0] = userWallet;
                            }
                        }
                        // The array itself is always emitted, even when its only slot is still
                        // null.
                        emitter.onNext(data);
                        emitter.onComplete();
                    } catch (Exception e) {
                        /**
                         *Notify user that the fetch failed
                         */
                        Toast.makeText(context, "failed to fetch wallet details",
                                Toast.LENGTH_SHORT).show();
                        emitter.onError(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    emitter.onError(t);
                    Toast.makeText(context, "failed to fetch wallet details",
                            Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

}
