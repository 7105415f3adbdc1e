/*
 * Fetches a tourna's seasons synchronously on a WorkManager thread and hands a successful reply to
 * the app by local broadcast, not through the work result. The tourna id comes from the "tournaID"
 * input and defaults to 0 when absent. A 2xx reply whose JSON object has a "data" key is sent in
 * full as the "seasons" string, inside a "seasons" bundle, on the com.bean.SEASONS_LOADED action.
 * Other status codes put the error body text into the output data under "error".
 */
package com.bean.matourna.ui.tourna_seasons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Response;

public class FetchTournaSeasonsWorker extends Worker {

    public FetchTournaSeasonsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data toReturnData = null;

        try {
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            int tournaID = getInputData().getInt("tournaID", 0);
            Call<Object> call = apiInterface.getTournaSeasons(tournaID);
            // execute blocks until the reply arrives, which is acceptable because doWork already
            // runs off the main thread.
            Response<Object> response = call.execute();
            int responseCode = response.code();
            Log.d("response Code", String.valueOf(responseCode));

            Gson gson = new Gson();
            // Re-serializing the untyped body gives a JSON string that can be parsed into a tree;
            // for a 2xx reply without a "data" key nothing is broadcast and the output data stays
            // null.
            String fetchSeasonsRes = gson.toJson(response.body());

            try {
                if (responseCode >= 200 && responseCode < 300) {
                    JsonElement fetchSeasonsJSON = JsonParser.parseString(fetchSeasonsRes);

                    if (fetchSeasonsJSON instanceof JsonObject) {
                        if (((JsonObject) fetchSeasonsJSON).has("data")) {
                            Log.d("seasonsArrayAsString", fetchSeasonsJSON.toString());

                            // The seasons are delivered by broadcast, so the output data stays empty
                            toReturnData = new Data.Builder().build();

                            // Create a bundle containing the returned JSON
                            Bundle seasonsBundle = new Bundle();
                            seasonsBundle.putString("seasons", fetchSeasonsJSON.toString());

                            // Create an Intent and put the bundle in it
                            Intent intent = new Intent("com.bean.SEASONS_LOADED");
                            intent.putExtra("seasons", seasonsBundle);

                            // Send the intent using LocalBroadcastManager
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }
                    }

                } else {
                    Object responseErrorBody = response.errorBody().string();
                    toReturnData = new Data.Builder().put("error", responseErrorBody).build();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every path, including caught exceptions, ends in success, so WorkManager does not retry;
        // a failed request shows only in the output data or in the log.
        return Result.success(toReturnData);
    }
}
