/*
 * Wraps one asynchronous Retrofit request for a tourna's seasons in an Observable that emits a
 * single list and completes, or errors on a transport failure. The untyped body is turned back
 * into JSON with Gson. Season objects are decoded from its "data" array only when the reply is a
 * JSON object whose "code" is "success".
 */
package com.bean.matourna.ui.tourna_seasons;

import android.util.Log;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.Season;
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

public class TournaSeasonsRepository {

    /**
     * Returns a RxJava Observable for getting a list of tourna seasons.
     * 
     * @param tournaID The ID of the tourna to get seasons for.
     * @return An Observable emitting a list of Season objects.
     */
    public Observable<List<Season>> getSeasonsObervable(int tournaID) {
        return Observable.create(emitter -> {
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            Call<Object> call = apiInterface.getTournaSeasons(tournaID);
            // The emitter is used from Retrofit's callbacks, so the list is emitted whenever the
            // reply arrives rather than inside this lambda.
            call.enqueue(new Callback<Object>() {

                @Override
                public void onResponse(Call call, Response response) {
                    List<Season> seasons = new ArrayList<>();
                    Gson gson = new Gson();
                    // For a non-2xx reply body() is null, so Gson writes "null" and the parse
                    // gives a JsonNull; the result is then an empty list rather than an error.
                    String fetchSeasonsRes = gson.toJson(response.body());
                    JsonElement fetchSeasonsJSON = JsonParser.parseString(fetchSeasonsRes);

                    if (fetchSeasonsJSON instanceof JsonObject) {
                        if (((JsonObject) fetchSeasonsJSON).has("data")) {
                            Log.d("seasonsArrayAsString 3", ((JsonObject) fetchSeasonsJSON).get("data").toString());

                            // A reply that has "data" but a different code, such as "error", also
                            // yields an empty list.
                            if (((JsonObject) fetchSeasonsJSON).get("code").getAsString().equals("success")) {
                                JsonArray jArray = (JsonArray) ((JsonObject) fetchSeasonsJSON).get("data");

                                if (jArray != null) {
                                    for (int i=0;i<jArray.size();i++){
                                        seasons.add(gson.fromJson(jArray.get(i), Season.class));
                                    }
                                }
                            }
                        }
                    }

                    // Emit the result
                    emitter.onNext(seasons);
                    // Because the Observable completes after its single emission, each
                    // subscription makes exactly one request.
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Emit the error
                    emitter.onError(t);
                }
            });
        });
    }

}
