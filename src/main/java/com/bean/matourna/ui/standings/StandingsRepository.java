/*
 * Turns one request for a tourna's user game ratings into an RxJava Observable. Each subscription
 * creates its own result list and API interface, then enqueues the request. When the response
 * arrives, the "data" array is mapped to UserGameRating objects, added to the list, and the list
 * is emitted once before completion. A failed call is passed on as an error.
 */
package com.bean.matourna.ui.standings;

import android.util.Log;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.ui.profile.UserGameRating;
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

public class StandingsRepository {

    public Observable<List<UserGameRating>> getTournaUserGameRatings(int tournaID) {
        return Observable.create(emitter -> {
            // Created inside create, so each subscription fills and emits its own list.
            List<UserGameRating> data = new ArrayList<>();
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            apiInterface.getTournaUserGameRatings(tournaID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    Gson gson = new Gson();
                    // The body is written back to JSON text and parsed as a tree so its keys can
                    // be checked. A null body becomes "null", which is not a JsonObject, so an
                    // empty list is emitted.
                    String fetchUserGameRatingsRes = gson.toJson(response.body());
                    JsonElement fetchUserGameRatingsJSON = JsonParser.parseString(fetchUserGameRatingsRes);
                    if(fetchUserGameRatingsJSON instanceof JsonObject) {
                        if(((JsonObject) fetchUserGameRatingsJSON).has("code")) {
                            if(((JsonObject) fetchUserGameRatingsJSON).get("code").getAsString().equals("error")){
                            }
                        }
                        if(((JsonObject) fetchUserGameRatingsJSON).has("data")) {
                            Log.d("fetchTournaUserGameRatingsString 3", ((JsonObject) fetchUserGameRatingsJSON).get("data").toString());
                            // "data" must be a JSON array, or this cast throws.
                            JsonArray jArray = (JsonArray) ((JsonObject) fetchUserGameRatingsJSON).get("data");
                            List<UserGameRating> userGameRatings = new ArrayList<>();
                            if(jArray != null){
                                for (int i = 0; i < jArray.size(); i++) {
                                    UserGameRating userGameRating = gson.fromJson(jArray.get(i), UserGameRating.class);
                                    userGameRatings.add(userGameRating);
                                }
                            }
                            // Ratings are added only after the whole array is mapped, so data
                            // holds either none of them or all of them.
                            data.addAll(userGameRatings);
                        }
                    }
                    // A response without "data" still emits an empty list, indistinguishable from
                    // a tourna with no ratings.
                    emitter.onNext(data);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Only a failed call reaches onError. Responses of any status go through
                    // onResponse.
                    emitter.onError(t);
                }
            });
        });
    }
}
