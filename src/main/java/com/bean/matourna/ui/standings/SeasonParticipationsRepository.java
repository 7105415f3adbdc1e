/*
 * Turns one request for a season's participations into an RxJava Observable. Each subscription
 * builds the API interface and enqueues the request. When the response arrives, the "data" array
 * becomes SeasonParticipation objects, and that list is emitted once before the stream completes.
 * A failed call is passed on as an error instead.
 */
package com.bean.matourna.ui.standings;

import android.util.Log;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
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

public class SeasonParticipationsRepository {

    public Observable<List<SeasonParticipation>> getSeasonParticipationsObervable(int seasonID) {
        // Nothing is requested until something subscribes, and each subscription sends its own
        // request.
        return Observable.create(emitter -> {
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            apiInterface.getSeasonParticipations(seasonID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    List<SeasonParticipation> seasonParticipations = new ArrayList<>();
                    Gson gson = new Gson();
                    // The body is written back to JSON text and parsed as a tree, so that "data"
                    // can be checked before mapping. A null body becomes "null", which is not a
                    // JsonObject, so an empty list is emitted.
                    String fetchSeasonParticipationsRes = gson.toJson(response.body());
                    JsonElement fetchSeasonParticipationsJSON = JsonParser.parseString(fetchSeasonParticipationsRes);
                    if(fetchSeasonParticipationsJSON instanceof JsonObject) {
                        if(((JsonObject) fetchSeasonParticipationsJSON).has("data")) {
                            Log.d("seasonsArrayAsString 3", ((JsonObject) fetchSeasonParticipationsJSON).get("data").toString());
                            // "data" must be a JSON array, or this cast throws.
                            JsonArray jArray = (JsonArray) ((JsonObject) fetchSeasonParticipationsJSON).get("data");
                            if(jArray != null){
                                for (int i = 0; i < jArray.size(); i++) {
                                    SeasonParticipation seasonParticipation = gson.fromJson(jArray.get(i), SeasonParticipation.class);
                                    seasonParticipations.add(seasonParticipation);
                                }
                            }
                        }
                    }
                    // A response without "data" still emits an empty list, indistinguishable from
                    // a season with no participants.
                    emitter.onNext(seasonParticipations);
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
