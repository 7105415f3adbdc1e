/*
 * Keeps one process-wide LiveData of the user's unread counts. fetchUnreadCounts asks the server
 * and replaces the whole map when the reply is good, and screens observe the map through
 * getUnreadCountsLive. The push service and the chat page both trigger the fetch, so every
 * observer sees the same latest counts.
 */
package com.bean.matourna;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's unread message counts, keyed tourna_<id>, match_<id> and lounge_<id>.
 */
public class UnreadCountsRepository {
    /**
     * Created on first use and then kept for the life of the process, so its LiveData outlives any
     * single screen.
     */
    private static UnreadCountsRepository instance;
    private final MutableLiveData<Map<String, Integer>> unreadCounts = new MutableLiveData<>();

    public static UnreadCountsRepository getInstance() {
        if (instance == null) {
            instance = new UnreadCountsRepository();
        }
        return instance;
    }

    public void fetchUnreadCounts() {
        APIClient.getClient().create(APIInterface.class).getUnreadCounts()
                .enqueue(new Callback<APIResponse<Map<String, Integer>>>() {
                    @Override
                    public void onResponse(Call<APIResponse<Map<String, Integer>>> call,
                                           Response<APIResponse<Map<String, Integer>>> response) {
                        // A failed status, empty body or missing data leaves the previous counts
                        // in place rather than clearing them.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            unreadCounts.setValue(response.body().getData());
                        }
                    }

                    // Network failures are ignored as well: observers keep the previous map, or no
                    // value if none has arrived yet.
                    @Override
                    public void onFailure(Call<APIResponse<Map<String, Integer>>> call, Throwable t) {
                    }
                });
    }

    public LiveData<Map<String, Integer>> getUnreadCountsLive() {
        return unreadCounts;
    }
}
