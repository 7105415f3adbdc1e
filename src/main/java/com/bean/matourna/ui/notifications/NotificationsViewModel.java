/*
 * Keeps the notification list and its unread count in LiveData so they outlive the fragment's
 * view. getNotifications subscribes to the repository on an IO scheduler and receives on the main
 * thread. It replaces the list LiveData with the result, or with an empty list on error. The
 * subscription is kept in a CompositeDisposable that onCleared clears. markNotificationAsRead and
 * addNotification change the held list in place and set it again so observers fire, and
 * updateUnreadCount recounts unread items into unreadCount.
 */
package com.bean.matourna.ui.notifications;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotificationsViewModel extends ViewModel {

    private SavedStateHandle savedStateHandle;
    private NotificationsRepository notificationsRepository;
    private final MutableLiveData<Integer> unreadCount = new MutableLiveData<>(0);
    /**
     * The list starts empty, so getValue() is not null before the first fetch.
     */
    private MutableLiveData<List<Notification>> notificationsListLive = new MutableLiveData<>(new ArrayList<>());
    private final CompositeDisposable disposable = new CompositeDisposable();

    public NotificationsViewModel(@NonNull SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
    }



    /**
     * Each call creates a new repository and a new subscription. Earlier subscriptions stay in the
     * disposable until it is cleared.
     */
    public void getNotifications(int user_id) {
        try {
            notificationsRepository = new NotificationsRepository();
            disposable.add(
                    notificationsRepository.getNotifications(user_id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    // onSuccess: Set the value for the LiveData
                                    notificationsListLive::setValue,
                                    // onError: clear the list
                                    throwable -> notificationsListLive.setValue(new ArrayList<>())
                            )
            );
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * The user id is ignored, and every caller gets the same LiveData instance.
     */
    public LiveData<List<Notification>> getNotificationsList(int user_id) {
        return notificationsListLive;
    }

    public LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    /**
     * The list is mutated and then set again, because setting a value notifies observers even when
     * it is the same instance.
     */
    public void addNotification(Notification notification) {
        List<Notification> currentNotifications = notificationsListLive.getValue();
        currentNotifications.add(notification);
        notificationsListLive.setValue(currentNotifications);
    }

    /**
     * Position must be within the current list; an out-of-range position throws.
     */
    public void markNotificationAsRead(int position) {
        Log.d("errorrr", String.valueOf(position));
        Log.d("2", notificationsListLive.getValue().toString());

        List<Notification> currentNotifications = notificationsListLive.getValue();
        if (!currentNotifications.get(position).isRead()) {
            currentNotifications.get(position).setRead(true);  // Mark as read
            notificationsListLive.setValue(currentNotifications);  // Update live data
            updateUnreadCount();
        }
    }

    /**
     * Counts notifications whose read flag is false and publishes the result. For example, a list
     * of three with one read gives 2. setValue requires the main thread.
     */
    public void updateUnreadCount() {
        int count = 0;
        try {
            for (Notification notification : notificationsListLive.getValue()) {
                if (!notification.isRead()) count++;
            }
            unreadCount.setValue(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCleared() {
        // After disposal, a reply that arrives later is dropped by the emitter instead of reaching
        // the LiveData.
        disposable.clear();
    }

}
