/*
 * Calls MatournaMessagingService's callbacks directly, through Robolectric.setupService, while
 * MainActivity runs against the stub server. A push must post a notification with its title and
 * text on the default channel and make the tournaments badge refetch its count. A new push token
 * must reach the server on the row of the logged-in user.
 */
package com.bean.matourna;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MatournaMessagingServiceTest extends AppHost {
    @Test
    public void aPushShowsANotificationAndRefreshesTheBadges() {
        logIn(1);
        launch();
        BottomNavigationView nav = view(R.id.nav_view);
        // The badge must first show 1, so the later 2 proves that a refetch happened.
        waitUntil("the first badges", () -> nav.getBadge(R.id.navigation_tournas) != null
                && nav.getBadge(R.id.navigation_tournas).getNumber() == 1);

        JsonObject message = new JsonObject();
        message.addProperty("channel_type", "tourna");
        message.addProperty("channel_id", 1);
        message.addProperty("sender_id", 3);
        message.addProperty("message", "round 3 starts tonight");
        message.addProperty("created_at", "2026-12-05T09:00:00.000000Z");
        message.add("read_by", new JsonArray());
        // The message goes into the server's table before the push, with no readers, so the
        // refetched unread count for user 1 becomes 2.
        server.insert("messages", message);
        // The push carries only a title and a message; the new count has to come from the server.
        Robolectric.setupService(MatournaMessagingService.class).onMessageReceived(new RemoteMessage.Builder("matourna@fcm")
                .addData("title", "Nairobi FIFA Cup").addData("message", "round 3 starts tonight").build());

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is the one this push produced, since nothing else posts
        // here.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Nairobi FIFA Cup", shadowOf(shown).getContentTitle().toString());
        assertEquals("round 3 starts tonight", shadowOf(shown).getContentText().toString());
        assertEquals(app().getString(R.string.default_notification_channel_id), shown.getChannelId());
        waitUntil("the new badge", () -> nav.getBadge(R.id.navigation_tournas).getNumber() == 2);
    }

    @Test
    public void aNewTokenReachesTheServerForTheLoggedInUser() {
        // User 2 is logged in so the token must land on that user's row and not on another.
        logIn(2);
        launch();
        Robolectric.setupService(MatournaMessagingService.class).onNewToken("push-token-of-baraka");
        waitUntil("the token on the server", () -> server.find("users", "id", 2).has("push_token"));
        assertEquals("push-token-of-baraka", server.find("users", "id", 2).get("push_token").getAsString());
    }
}
