/*
 * Shows the notification list of the user whose id is stored in shared preferences, loading it
 * through the activity-scoped view model and letting the user refresh it or open an item.
 * onViewCreated wires the adapter, reads the user id, gets the shared view model and then starts
 * the first fetch. fetchNotifications swaps a progress bar for the content until the view model's
 * list LiveData emits. Tapping an item opens a detail dialog and asks the server to mark the item
 * read if it was unread. It then flips the local read flag so the unread count is recomputed.
 */
package com.bean.matourna.ui.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.R;
import com.bean.matourna.databinding.FragmentNotificationsBinding;
import com.bean.matourna.ui.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsFragment extends BaseFragment {
    /**
     * This is set in onCreateView and cleared in onDestroyView so the fragment does not keep a
     * destroyed view hierarchy alive. Outside that window it is null.
     */
    private FragmentNotificationsBinding binding;
    private RecyclerView recyclerView;
    private NotificationsAdapter notificationsAdapter;
    private NotificationsViewModel notificationsViewModel;
    private SharedPreferences sharedPreferences;
    private int userID;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        NotificationsViewModel fragmentScopedViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);

        binding = FragmentNotificationsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view_notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The callback runs only when a row is tapped, and by then notificationsViewModel has been
        // assigned below. showNotificationDetails must run first because it checks the read flag
        // before markNotificationAsRead sets it. Swapping the two would skip the server request
        // for unread items.
        notificationsAdapter = new NotificationsAdapter(new ArrayList<>(), position -> {
            showNotificationDetails(position);  // Open full screen details
            notificationsViewModel.markNotificationAsRead(position);  // Mark as read
        }, getContext());


        recyclerView.setAdapter(notificationsAdapter);

        sharedPreferences = getContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // The id is stored as a string. A missing key gives the default "0", so notifications for
        // user 0 are requested.
        userID = Integer.valueOf(sharedPreferences.getString("userIDString", String.valueOf(0)));

        // The view model is scoped to the hosting activity, so the list and unread count last as
        // long as the activity and are shared with any fragment there that asks for it. It must be
        // assigned before the first fetchNotifications call below.
        notificationsViewModel = new ViewModelProvider(requireActivity()).get(NotificationsViewModel.class);


        Button refetchNotificationsBtn = view.findViewById(R.id.refetchNotificationsBtn);
        refetchNotificationsBtn.setOnClickListener((v) -> {
            fetchNotifications();

        });
        // Only exceptions thrown while starting the request reach this catch, such as the
        // RuntimeException rethrown by the view model. A failed network call arrives later as an
        // empty list instead.
        try {
            fetchNotifications();
        } catch (Exception e) {
            // Handle exception and show a toast message
            Toast.makeText(getContext(), "failed to fetch notifications", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    private void showNotificationDetails(int position) {
        // Get the notification details
        Notification notification = notificationsViewModel.getNotificationsList(userID).getValue().get(position);

        // Create a new instance of the fragment with the notification details
        NotificationDetailDialogFragment dialogFragment = NotificationDetailDialogFragment.newInstance(
                notification.getTitle(),
                notification.getMessage(),
                formatTime(notification.getTimestamp())
        );

        // Show the dialog
        dialogFragment.show(getChildFragmentManager(), "notificationDetails");

        // Only unread items trigger a server request. Reopening a read item just shows the dialog.
        if (!notification.isRead()) {
            markNotificationRead(notification.getId());
        }

    }

    /**
     * Anything under 60,000 ms old gives "just now", including a future timestamp whose difference
     * is negative. Older items show only the time of day with no date. For example, one from 30
     * seconds ago reads "just now", while one from yesterday at 3:05 pm reads "03:05 PM" in an
     * English locale.
     */
    private String formatTime(long timestamp) {
        // Get the current time
        long currentTime = System.currentTimeMillis();

        // Calculate the difference in milliseconds
        long diffInMillis = currentTime - timestamp;

        // Less than a minute ago
        if (diffInMillis < TimeUnit.MINUTES.toMillis(1)) {
            return "just now";
        } else {
            // Format the timestamp into hh:mm a format if more than 1 minute ago
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            return sdf.format(new Date(timestamp));
        }
    }

    /**
     * This must run while the view exists, because it looks up views through getView().
     */
    private void fetchNotifications() {
        View emptyNotificationsListLayout = getView().findViewById(R.id.emptyNotificationsListLayout);
        View recyclerViewNotifications = getView().findViewById(R.id.recycler_view_notifications);
        View notificationsProgressBar = getView().findViewById(R.id.notificationsProgressBar);
        View fragmentComponents = getView().findViewById(R.id.fragmentComponents);
        // The content stays hidden and the progress bar stays visible until the observer below
        // receives a list.
        fragmentComponents.setVisibility(View.GONE);
        notificationsProgressBar.setVisibility(View.VISIBLE);

        // Starts the request. Its result arrives later by replacing the LiveData value, which the
        // observer registered below picks up.
        notificationsViewModel.getNotifications(userID);
        // Drops observers added by earlier fetches, so repeated refresh taps leave one observer
        // and each emission updates the screen once.
        notificationsViewModel.getNotificationsList(userID).removeObservers(getViewLifecycleOwner());

        // Once the view is started, this observer also receives the list the LiveData already
        // holds. It fires again whenever the view model sets a value, including after
        // markNotificationAsRead.
        notificationsViewModel.getNotificationsList(userID).observe(getViewLifecycleOwner(), notificationsList -> {
            fragmentComponents.setVisibility(View.VISIBLE);
            notificationsProgressBar.setVisibility(View.GONE);
            // A failed request leaves an empty list, shown as no notifications.
            if (notificationsList == null ||  notificationsList.size() == 0) {
                emptyNotificationsListLayout.setVisibility(View.VISIBLE);
                recyclerViewNotifications.setVisibility(View.GONE);
            } else {
                // The unread count is recomputed here because a fresh list can change which items
                // are unread.
                notificationsAdapter.setNotificationsList(notificationsList);
                notificationsViewModel.updateUnreadCount();
                emptyNotificationsListLayout.setVisibility(View.GONE);
                recyclerViewNotifications.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fire-and-forget request; the local read flag is already set, so a failure only shows a
     * toast, and a reply after the screen is left shows nothing.
     */
    public void markNotificationRead(int notificationID) {
        // A new Retrofit service is created from the shared client for each call.
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Object> call = apiInterface.markNotificationRead(notificationID);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The reply can arrive after the fragment is detached. Without a context no toast
                // can be shown, so the reply is dropped.
                if (getContext() == null) return;
                // A reply with an HTTP status outside 200–299 shows nothing.
                if (response.isSuccessful()) {
                    String markNotificationReadString = response.body().toString();
                    try {
                        Gson gson = new Gson();
                        // The body was deserialized as a plain Object, so it is written back to
                        // JSON text and parsed into a tree to read its fields by name.
                        String markNotificationReadRes = gson.toJson(response.body());
                        JsonElement markNotificationReadResJSON = JsonParser.parseString(markNotificationReadRes);
                        if (markNotificationReadResJSON instanceof JsonObject) {
                            JsonObject markNotificationReadResJSONObj = (JsonObject) markNotificationReadResJSON;

                            // Check for 'code'
                            if (markNotificationReadResJSONObj.has("code")) {
                                String code = markNotificationReadResJSONObj.get("code").getAsString();

                                if ("success".equals(code) || "error".equals(code)) {


                                } else if ("token_not_valid".equals(code)) {
                                }
                            }

                            // Shows the server's detail text whatever the code was; a reply
                            // without "detail" shows nothing.
                            if (markNotificationReadResJSONObj.has("detail")) {
                                Toast.makeText(getContext(), markNotificationReadResJSONObj.get("detail").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getContext() == null) return;
                // This path is reached on a network or conversion failure, not on an error status.
                Toast.makeText(getContext(), "failed to mark notification read", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
