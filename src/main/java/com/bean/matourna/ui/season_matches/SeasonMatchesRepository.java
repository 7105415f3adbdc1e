package com.bean.matourna.ui.season_matches;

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

public class SeasonMatchesRepository {
    // function that returns a list of season matches
    public Observable<List<Match>> getSeasonMatchesObservable(int seasonID) {
        // Emits one list per subscription, as TournaMatchesRepository does: the "data" array's
        // matches, or an empty list for any other reply; only a transport failure is an error.
        return Observable.create(emitter -> {
            // get season matches
            List<Match> result = new ArrayList<Match>();
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            apiInterface.getSeasonMatches(seasonID).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    Gson gson = new Gson();
                    JsonElement fetchMatchesJSON = JsonParser.parseString(gson.toJson(response.body()));
                    if (fetchMatchesJSON instanceof JsonObject && ((JsonObject) fetchMatchesJSON).has("data")) {
                        JsonArray jArray = (JsonArray) ((JsonObject) fetchMatchesJSON).get("data");
                        for (int i = 0; i < jArray.size(); i++) {
                            result.add(gson.fromJson(jArray.get(i), Match.class));
                        }
                    }
                    emitter.onNext(result);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Dropped once the subscription is disposed.
                    emitter.tryOnError(t);
                }
            });
        });
    }
}
