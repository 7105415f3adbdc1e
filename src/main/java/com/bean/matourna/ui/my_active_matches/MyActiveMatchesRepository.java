/*
 * Wraps one Retrofit request for a user's active matches in an RxJava Observable. Each
 * subscription creates an API interface and enqueues a call. The callback turns the response body
 * back into a Gson tree, checks its "code" field and maps the "data" array to Match objects. It
 * then emits that list once followed by completion, or emits an error.
 */
package com.bean.matourna.ui.my_active_matches;

import android.util.Log;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.Match;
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

public class MyActiveMatchesRepository {

    public Observable<List<Match>> getMyActiveMatchesObservable(int userID) {
        return Observable.create(emitter -> {
            List<Match> data = new ArrayList<>();
            // Built per subscription, so every load makes its own call object.
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

            Call call = apiInterface.getMyActiveMatches(userID);

            // enqueue delivers callbacks on Retrofit's threads, so the emitter is driven from
            // there rather than from the subscribeOn scheduler.
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    Gson gson = new Gson();
                    // The raw Call gives an untyped body, so it is re-serialized and parsed as a
                    // tree to read fields by name. A null body becomes "null", parses to JsonNull
                    // and fails the instanceof check.
                    String fetchMatchesRes = gson.toJson(response.body());
                    JsonElement fetchMatchesJSON = JsonParser.parseString(fetchMatchesRes);

                    // Only an object with a "code" other than "error" gives matches. Any other
                    // shape, or a null body, is an error.
                    if (
                            fetchMatchesJSON instanceof JsonObject &&
                            ((JsonObject) fetchMatchesJSON).has("code") &&
                            !(((JsonObject) fetchMatchesJSON).get("code").getAsString()).equals("error")
                    ) {
                        Log.d("matchesArrayAsString 3", String.valueOf(((JsonObject) fetchMatchesJSON).get("data")));
                        // The cast expects "data" to be an array or absent. When it is absent,
                        // jArray is null and an empty list is emitted.
                        JsonArray jArray = (JsonArray) ((JsonObject) fetchMatchesJSON).get("data");

                        if (jArray != null) {
                            for (int i = 0; i < jArray.size(); i++) {
                                Match match = gson.fromJson(jArray.get(i), Match.class);
                                data.add(match);
                            }
                        }
                    } else {
                        emitter.onError(new Exception("failed to get active matches: " + fetchMatchesRes));
                        return;
                    }

                    // Emit the API call data through the Observable.
                    emitter.onNext(data);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Transport failures; error responses from the server reach onError above.
                    emitter.onError(t);
                }
            });
        });
    }
}
