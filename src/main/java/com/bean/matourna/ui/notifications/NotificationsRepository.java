/*
 * Fetches a user's notifications from the server and delivers them through an Observable. Each
 * subscription enqueues one Retrofit request. On a reply, the body is turned into a JSON tree and
 * each element of its "data" array is mapped onto a Notification by Gson. The resulting list is
 * emitted once, followed by completion. A transport failure is passed on through onError instead.
 */
package com.bean.matourna.ui.notifications;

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

import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsRepository {


    public Observable<List<Notification>> getNotifications(int user_id) {
        return Observable.create(emitter -> {
            // A reply without a JSON object body or without a "data" key leaves this list empty,
            // so an empty list is emitted rather than an error. For example, a non-2xx reply has a
            // null body, which Gson writes as "null" and which parses to a JsonNull.
            List<Notification> data = new ArrayList<>();

            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            // Make the API call using Retrofit
            apiInterface.getNotifications(user_id).enqueue(new Callback() {
                @Override
                public void onResponse(retrofit2.Call call, Response response) {
                    Gson gson = new Gson();
                    String fetchNotificationsRes = gson.toJson(response.body());
                    JsonElement fetchNotificationsJSON = JsonParser.parseString(fetchNotificationsRes);
                    if (fetchNotificationsJSON instanceof JsonObject) {


                        if (((JsonObject) fetchNotificationsJSON).has("code")) {
                            String code = ((JsonObject) fetchNotificationsJSON).get("code").getAsString();

                            if ("error".equals(code)) {


                            }
                        }

                        if (((JsonObject) fetchNotificationsJSON).has("data")) {
                            Log.d("fetchNotificationsString 3", ((JsonObject) fetchNotificationsJSON).get("data").toString());
                            JsonArray jArray = (JsonArray) ((JsonObject) fetchNotificationsJSON).get("data");
                            List<Notification> notifications = new ArrayList<>();

                            if (jArray != null) {
                                for (int i = 0; i < jArray.size(); i++) {
                                    // Gson sets fields by name, so JSON keys such as title,
                                    // message, timestamp or id must match the Notification field
                                    // names to be filled.
                                    Notification notification = gson.fromJson(jArray.get(i), Notification.class);
                                    notifications.add(notification);
                                }
                            }
                            data.addAll(notifications);

                        }
                    }
                    // Send the result to the Observable
                    emitter.onNext(data);
                    // onNext followed by onComplete makes each subscription emit exactly one list.
                    emitter.onComplete();
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    // If an error occurs, send it to the emitter
                    emitter.onError(t);
                }
            });
        });
    }
}
