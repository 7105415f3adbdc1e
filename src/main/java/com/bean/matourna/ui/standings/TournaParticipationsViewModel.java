/*
 * Fetches a tournament's participations through Retrofit and publishes them in a single LiveData
 * shared by all of its observers. Each call replaces the previous value, and the value carries no
 * tournament id beyond what its items hold, so the most recent response is what every observer
 * sees. The body arrives untyped and is parsed into typed objects through Gson.
 */
package com.bean.matourna.ui.standings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A tournament's participations, shared by the tournament's tabs and the join dialog. The values
 * are ArrayLists, as StandingsFragment casts them; null means the request failed.
 */
public class TournaParticipationsViewModel extends ViewModel {
    private final MutableLiveData<List<TournaParticipation>> tournaParticipationsListLive = new MutableLiveData<>();

    public LiveData<List<TournaParticipation>> getTournaParticipationsList() {
        return tournaParticipationsListLive;
    }

    public void getTournaParticipations(int tournaID) {
        APIClient.getClient().create(APIInterface.class).getTournaParticipations(tournaID).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                // The body is declared as Object, so it is turned back into a JSON tree before the
                // "data" array is parsed. A null body becomes JsonNull, fails the object check and
                // publishes an empty list rather than null.
                JsonElement root = gson.toJsonTree(response.body());
                ArrayList<TournaParticipation> participations = new ArrayList<>();
                if (root.isJsonObject() && root.getAsJsonObject().has("data")) {
                    participations = gson.fromJson(root.getAsJsonObject().get("data"),
                            new TypeToken<ArrayList<TournaParticipation>>() {}.getType());
                }
                // Calling setValue is valid here because Retrofit on Android delivers callbacks on
                // the main thread.
                tournaParticipationsListLive.setValue(participations);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Failure publishes null, which observers can tell apart from an empty list when
                // the server answers with no participations.
                tournaParticipationsListLive.setValue(null);
            }
        });
    }
}
