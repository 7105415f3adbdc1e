/*
 * Handles Firebase Cloud Messaging callbacks. A new push token goes to TokenUtils, which stores it
 * and sends it to the server when the user is logged in. Every incoming message becomes a
 * notification. It is also passed to TransactionManager when it names a transaction and a status.
 * Finally it starts a fresh unread-count fetch and sends a local broadcast so open screens can
 * update their badges.
 */
package com.bean.matourna;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bean.matourna.transactions.TransactionManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the server's push messages: shows them on the default channel and refreshes the
 * unread badges; a message about a transaction also goes to the TransactionManager.
 */
public class MatournaMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(@NonNull String token) {
        new TokenUtils(this).saveAndSyncToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Map<String, String> data = message.getData();
        // A message with a notification part takes its title and body from that part. A data-only
        // message falls back to the "title" and "message" keys, and either value may be null.
        String title = message.getNotification() != null ? message.getNotification().getTitle() : data.get("title");
        String body = message.getNotification() != null ? message.getNotification().getBody() : data.get("message");
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.mixkit_message_pop_alert_2354))
                .setAutoCancel(true);
        // The current time, cut to an int, is the notification id, so each message gets its own
        // notification instead of replacing the last one.
        NotificationManagerCompat.from(this).notify((int) System.currentTimeMillis(), notification.build());

        // Both keys must be present; a message that carries only one of them is not forwarded.
        if (data.containsKey("transaction_id") && data.containsKey("status")) {
            TransactionManager.getInstance(APIClient.getClient().create(APIInterface.class))
                    .onExternalUpdate(data.get("transaction_id"), data.get("status"));
        }
        // The fetch is asynchronous, so the broadcast sent next can reach receivers before the new
        // counts reach the repository's LiveData.
        UnreadCountsRepository.getInstance().fetchUnreadCounts();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("UPDATE_UNREAD_BADGES"));
    }
}
