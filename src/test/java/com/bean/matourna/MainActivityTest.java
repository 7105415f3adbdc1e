/*
 * Covers MainActivity's startup work against the stub server: the version deprecation check, the
 * unread badges in the bottom navigation, and a destroyed activity ignoring badge broadcasts.
 * Deprecation tests add an app_versions row for version code 1 with a deprecated_at time in the
 * past or the future. A past time must land on the deprecated screen, which a reload clears once
 * the row is gone. A future time must only show a warning toast, and not again on the next resume.
 */
package com.bean.matourna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

import stub.StubServer;

public class MainActivityTest extends AppHost {
    /**
     * Adds a row for version code 1, the version the deprecated screen's text expects as 1.0,
     * deprecated at the given instant.
     */
    private void deprecate(Instant at) {
        JsonObject version = new JsonObject();
        version.addProperty("version_code", 1);
        version.addProperty("deprecated_at", StubServer.timestamp(at));
        server.table("app_versions").add(version);
    }

    @Test
    public void aDeprecatedVersionLandsOnTheDeprecatedScreenAndReloadChecksAgain() {
        deprecate(Instant.now().minus(1, ChronoUnit.DAYS));
        launch();
        waitUntil("the deprecated screen", () -> destination() == R.id.navigation_deprecated_app);
        assertEquals("version 1.0 is no longer supported. please download the latest version.",
                ((TextView) view(R.id.detailsTextView)).getText().toString());

        // Removes the row deprecate added, the last one, so the check run by the reload finds
        // nothing deprecated.
        server.table("app_versions").remove(server.table("app_versions").size() - 1);
        view(R.id.clearCacheAndReloadButton).performClick();
        waitUntil("the tournaments again", () -> destination() == R.id.navigation_tournas);
    }

    @Test
    public void aVersionSoonDeprecatedWarnsOnceADay() {
        // Five days and an hour ahead: the app must warn but stay on the tournaments list.
        deprecate(Instant.now().plus(5, ChronoUnit.DAYS).plus(1, ChronoUnit.HOURS));
        launch();
        waitUntil("the warning", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("this version of the app will be deprecated on"));
        assertEquals(R.id.navigation_tournas, destination());
        // After the reset, a second warning on resume would show up as the latest toast;
        // String.valueOf turns a null, meaning no toast, into "null", which passes.
        ShadowToast.reset();
        controller.pause().resume();
        idle();
        idle();
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()),
                String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("this version"));
    }

    @Test
    public void badgesShowTheServersUnreadCountsAndUnreadNotifications() {
        logIn(1);
        launch();
        BottomNavigationView nav = view(R.id.nav_view);
        waitUntil("the badges", () -> nav.getBadge(R.id.navigation_notifications) != null
                && nav.getBadge(R.id.navigation_chats) != null);
        // user 1 has one unread message in tourna 1, match 3 and lounge 1, and two unread notifications
        assertBadge(nav, R.id.navigation_tournas, 1);
        assertBadge(nav, R.id.navigation_my_active_matches, 1);
        assertBadge(nav, R.id.navigation_chats, 1);
        assertBadge(nav, R.id.navigation_notifications, 2);
    }

    @Test
    public void aDestroyedActivityTakesNoMoreBadgeUpdates() {
        launch();
        BadgeDrawable badge = ((BottomNavigationView) view(R.id.nav_view)).getOrCreateBadge(R.id.navigation_tournas);
        // The number shown before the activity is destroyed; it must not change after the
        // broadcast below.
        int shown = badge.getNumber();
        controller.pause().stop().destroy();
        // A new unread count is stored and the update broadcast is sent after destroy, so a
        // receiver still registered would change the badge.
        app().getSharedPreferences("unread_counts", Context.MODE_PRIVATE).edit().putInt("tourna_99", 40).commit();
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("UPDATE_UNREAD_BADGES"));
        idle();
        assertEquals(shown, badge.getNumber());
    }

    @Test
    public void aDeprecationCheckThatFailsLandsOnTheDeprecatedScreen() {
        launch();
        // Pointing the package file at a path that does not exist makes the check run on resume
        // fail, and a failed check must also land on the deprecated screen.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.sourceDir = new File("target/no-such.apk").getAbsolutePath();
        controller.pause().resume();
        idle();
        assertEquals(R.id.navigation_deprecated_app, destination());
    }

    /**
     * A badge counts as shown only if it is visible and carries the exact number.
     */
    private static void assertBadge(BottomNavigationView nav, int item, int count) {
        BadgeDrawable badge = nav.getBadge(item);
        assertTrue(badge.isVisible());
        assertEquals(count, badge.getNumber());
    }
}
