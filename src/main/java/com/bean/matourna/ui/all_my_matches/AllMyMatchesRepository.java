/*
 * Fetches one resource by ID through getTournaSeasons and hands back a LiveData that the Retrofit
 * callback fills with Match objects parsed from the reply's "data" array.
 */
package com.bean.matourna.ui.all_my_matches;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.Match;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllMyMatchesRepository
{
    public MutableLiveData<List<Match>> getMyMatches(final int tournaID) {
        // Returned at once with no value; observers only see a result after the callback sets it.
        final MutableLiveData<List<Match>> data = new MutableLiveData<>();

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getTournaSeasons(tournaID);
        apiInterface.getTournaSeasons(tournaID).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Gson gson = new Gson();
                // The raw body is re-serialized and parsed into a tree; an unsuccessful reply has
                // a null body, which becomes JsonNull and sets nothing.
                String fetchSeasonsRes = gson.toJson(response.body());
                JsonElement fetchSeasonsJSON = JsonParser.parseString(fetchSeasonsRes);
                if (fetchSeasonsJSON instanceof JsonObject && ((JsonObject) fetchSeasonsJSON).has("data")) {
                    Log.d("seasonsArrayAsString 3", ((JsonObject) fetchSeasonsJSON).get("data").toString());
                    JsonArray jArray = (JsonArray) ((JsonObject) fetchSeasonsJSON).get("data");
                    List<Match> seasons = new ArrayList<>();
                    if (jArray != null) {
                        for(int i = 0; i < jArray.size(); i++) {
                            seasons.add(gson.fromJson(jArray.get(i), Match.class));
                        }
                    }
                    // An empty array still sets an empty list.
                    data.setValue(seasons);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Null marks a network failure, distinct from an empty list.
                data.setValue(null);
            }
        });
        return data;
    }
}
