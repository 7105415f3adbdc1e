package com.bean.matourna.ui.tourna_matches;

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

/**
 * Builds a cold Observable that runs one matches request for each subscription.
 */
public class TournaMatchesRepository {

    /**
     * Returns a RxJava Observable for getting a list of tourna matches.
     *
     * @param tournaID The ID of the tourna to get matches for.
     * @return An Observable emitting a list of Match objects.
     */
    public Observable<List<Match>> getTournaMatchesObservable(int tournaID) {
        // Each subscriber starts its own network call; the list is created per subscription, so
        // results are never shared between them.
        return Observable.create(emitter -> {
            List<Match> data = new ArrayList<>();
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            Call<Object> call = apiInterface.getTournaMatches(tournaID);
            emitter.setCancellable(call::cancel);
            call.enqueue(new Callback<Object>() {

                @Override
                public void onResponse(Call call, Response response) {
                    Gson gson = new Gson();
                    // The body arrives as an untyped Object, so it is serialized back to JSON text
                    // and re-parsed to walk it as a tree.
                    String fetchMatchesRes = gson.toJson(response.body());
                    JsonElement fetchMatchesJSON = JsonParser.parseString(fetchMatchesRes);

                    Match match;

                    if (fetchMatchesJSON instanceof JsonObject) {
                        if (((JsonObject) fetchMatchesJSON).has("data")) {
                            Log.d("matchesArrayAsString 3", ((JsonObject) fetchMatchesJSON).get("data").toString());

                            // The cast assumes "data" is an array; any other JSON type throws here
                            // inside the callback.
                            JsonArray jArray = (JsonArray) ((JsonObject) fetchMatchesJSON).get("data");

                            if (jArray != null) {
                                for (int i=0;i<jArray.size();i++){

                                    match = gson.fromJson(jArray.get(i), Match.class);
                                    data.add(match);
                                }
                            }
                        }
                    }

                    // Emit the result
                    emitter.onNext(data);
                    // A response with no "data" array, including a non-2xx one with a null body,
                    // still completes with an empty list rather than an error.
                    emitter.onComplete();
                }

                // Only transport failures reach onError; HTTP error codes arrive through
                // onResponse. A disposed subscription (its call cancelled) drops the error.
                @Override
                public void onFailure(Call call, Throwable t) {
                    // Emit the error
                    emitter.tryOnError(t);
                }
            });
        });
    }

}
