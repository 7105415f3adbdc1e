/*
 * Loads the reports for one match into a LiveData that is returned at once and filled later by the
 * Retrofit callback. The body is turned back into JSON text and parsed, and each element of its
 * "data" array is mapped to a MatchReport. Any other shape, or a failed call, sets null.
 */
package com.bean.matourna.ui.report_result;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.MatchReport;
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

public class MatchReportsRepository {

    /**
     * Each call creates a new LiveData, so callers must observe the returned instance; a value set
     * before anyone observes is still delivered once an observer starts.
     */
    public MutableLiveData<List<MatchReport>> getMatchReports(int matchID) {
        MutableLiveData<List<MatchReport>> data = new MutableLiveData<>();

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getMatchReports(matchID).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Gson gson = new Gson();
                String fetchMatchReportsRes = gson.toJson(response.body());

                JsonElement fetchMatchReportsJSON = JsonParser.parseString(fetchMatchReportsRes);
                // Without a "data" array, or when the body is not an object (an HTTP error
                // status leaves it null), the LiveData gets null, as on a failure.
                if (fetchMatchReportsJSON instanceof JsonObject) {
                    if (((JsonObject) fetchMatchReportsJSON).has("data")
                            && ((JsonObject) fetchMatchReportsJSON).get("data").isJsonArray()) {
                        Log.d("matchReportsAsString 3",
                                ((JsonObject) fetchMatchReportsJSON).get("data").toString());
                        // The isJsonArray check above guarantees that this cast succeeds.
                        JsonArray jArray = (JsonArray) ((JsonObject) fetchMatchReportsJSON).get("data");
                        List<MatchReport> matchReports = new ArrayList<>();
                        if (jArray != null) {
                            for (int i = 0; i < jArray.size(); i++) {
                                MatchReport matchReport = gson.fromJson(
                                        jArray.get(i), MatchReport.class);
                                matchReports.add(matchReport);
                            }
                        }
                        // setValue is allowed here because Retrofit on Android runs callbacks on
                        // the main thread; the return keeps the null below from replacing the
                        // list.
                        data.setValue(matchReports);
                        return;
                    }
                }
                data.setValue(null);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Observers see the same null as for a malformed body, so a failed call and a bad
                // response cannot be told apart.
                data.setValue(null);
            }
        });
        return data;
    }

}
