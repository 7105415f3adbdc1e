/*
 * Fetches the lounge list from the API through Retrofit and turns the untyped reply into Lounge
 * objects, in two forms. getLounges returns a MutableLiveData that the enqueued callback fills
 * later; getLoungesObervable wraps the same request in an RxJava Observable that LoungesViewModel
 * subscribes to. Both re-serialize the body with Gson, parse it into a JSON tree and build lounges
 * only from a top-level array, handling an object whose code is user_inactive separately. For the
 * other cases the LiveData form publishes null, while the Observable emits an empty list and sends
 * a failed request to its error path.
 */
package com.bean.matourna.ui.lounges;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.Lounge;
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

public class LoungesRepository {
    /**
     * The returned LiveData starts empty and is filled when the request finishes: with a list, or
     * with null for an inactive user, a reply that is not an array, or a failed request.
     */
    public MutableLiveData<List<Lounge>> getLounges() {
        MutableLiveData<List<Lounge>> data = new MutableLiveData<>();

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Object> getLounges = apiInterface.getLounges();

        getLounges.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Handle the response data
                Gson gson = new Gson();
                // The body arrives as a generic Object, so it is written back to JSON and parsed
                // as a tree to inspect its shape; a null body becomes the JSON literal null, which
                // is neither an object nor an array.
                String fetchLoungesRes = gson.toJson(response.body());
                Log.d("fetchLoungesRes 3223", fetchLoungesRes);

                JsonElement fetchLoungesJSON = JsonParser.parseString(fetchLoungesRes);

                if(fetchLoungesJSON instanceof JsonObject){
                    JsonObject fetchLoungesJSONObj = (JsonObject) fetchLoungesJSON;
                    // code is read with getAsString, so it must be a JSON primitive for this check
                    // to complete.
                    if(fetchLoungesJSONObj.has("code") && fetchLoungesJSONObj.get("code").getAsString().equals("user_inactive")) {

                        data.setValue(null);
                        return;
                    }
                }

                if(fetchLoungesJSON instanceof JsonArray) {
                    List<Lounge> lounges = new ArrayList<>(); // Initialize to an empty list
                    JsonArray jArray = fetchLoungesJSON.getAsJsonArray();
                    if (jArray != null) {
                        lounges.clear();
                        // Each element is mapped to Lounge with Gson; a reply of [] yields an
                        // empty list rather than null.
                        for (int i = 0; i < jArray.size(); i++) {
                            Lounge lounge = gson.fromJson(jArray.get(i), Lounge.class);
                            lounges.add(lounge);
                        }
                    }
                    data.setValue(lounges);
                }
                else{
                    Log.d("32222424", "makosa check type of " + "fetchLoungesJSON");
                    data.setValue(null);
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Handle the failure
                data.setValue(null);
                return;
            }
        });

        return data;
    }

    public Observable<List<Lounge>> getLoungesObervable(){
        // The request starts once per subscription, so each subscriber gets its own Call.
        return Observable.create(emitter -> {
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            Call<Object> getLounges = apiInterface.getLounges();
            // Disposing the subscription cancels the Retrofit call.
            emitter.setCancellable(getLounges::cancel);

            getLounges.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // Handle the response data

                    Gson gson = new Gson();
                    String fetchLoungesRes = gson.toJson(response.body());

                    JsonElement fetchLoungesJSON = JsonParser.parseString(fetchLoungesRes);

                    if(fetchLoungesJSON instanceof JsonObject){
                        JsonObject fetchLoungesJSONObj = (JsonObject) fetchLoungesJSON;
                        if(fetchLoungesJSONObj.has("code") && fetchLoungesJSONObj.get("code").getAsString().equals("user_inactive")) {
                            // An inactive user completes with an empty list rather than null, so
                            // the ViewModel shows the empty state without going through its error
                            // handler.
                            emitter.onNext(new ArrayList<Lounge>());
                            emitter.onComplete();
                            return;
                        }
                    }

                    List<Lounge> lounges = new ArrayList<>(); // Initialize to an empty list
                    if(fetchLoungesJSON instanceof JsonArray) {
                        JsonArray jArray = (JsonArray) fetchLoungesJSON;
                        if (jArray != null) {
                            lounges.clear();
                            for (int i = 0; i < jArray.size(); i++) {
                                Lounge lounge = gson.fromJson(jArray.get(i), Lounge.class);
                                lounges.add(lounge);
                            }
                        }
                    }
                    // Anything that is not an array, including a null body, also reaches here and
                    // emits the empty list.
                    emitter.onNext(lounges);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Reaches the ViewModel's error handler, which publishes null; dropped once
                    // the subscription is disposed (a cancelled call also ends here).
                    emitter.tryOnError(t);
                }
            });
        });
    }
}
