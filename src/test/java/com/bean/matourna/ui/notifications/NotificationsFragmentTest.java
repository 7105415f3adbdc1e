/*
 * Checks the notifications screen against the stub server: the unread badge on the bottom
 * navigation, the list of notifications, the detail dialog a row opens and the mark-read request
 * that opening sends. Two tests replace the mark-read route and check that a reply without a
 * success message, or one arriving after the user left, does not disturb the screen.
 */
package com.bean.matourna.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.AppHost;
import com.bean.matourna.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stub.StubServer;

public class NotificationsFragmentTest extends AppHost {
    @Test
    public void listsTheServersNotificationsAndOpeningOneMarksItRead() {
        logIn(1);
        launch();
        BadgeDrawable badge = ((BottomNavigationView) view(R.id.nav_view)).getBadge(R.id.navigation_notifications);
        // The badge reads 2 before the screen is opened. After notification 1 is read below, it
        // must drop to 1.
        waitUntil("the unread badge", () -> badge != null && badge.getNumber() == 2);
        view(R.id.navigation_notifications).performClick();
        waitUntil("the notifications screen", () -> screen() instanceof NotificationsFragment);
        RecyclerView list = view(R.id.recycler_view_notifications);
        waitUntil("the notifications", () -> list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(0) != null);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        List<String> shown = texts(row);
        assertEquals("new tourna", shown.get(0));
        assertEquals("eFootball Weekend is open for registration", shown.get(1));
        assertEquals(R.drawable.ic_new_tourna,
                shadowOf(((ImageView) row.findViewById(R.id.notification_icon)).getDrawable()).getCreatedFromResId());

        row.performClick();
        waitUntil("the detail dialog", () -> detail() != null && detail().getView() != null);
        View dialog = detail().getView();
        assertEquals("new tourna", ((TextView) dialog.findViewById(R.id.notification_detail_title)).getText().toString());
        assertEquals("eFootball Weekend is open for registration",
                ((TextView) dialog.findViewById(R.id.notification_detail_message)).getText().toString());
        assertFalse(((TextView) dialog.findViewById(R.id.notification_detail_time)).getText().toString().isEmpty());
        // This toast comes from the server's mark-read reply. By then notification 1 has isRead
        // set on the server.
        waitUntil("the server's answer", () -> "notification marked as read".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.find("notifications", "id", 1).get("isRead").getAsBoolean());
        assertEquals(1, badge.getNumber());

        dialog.findViewById(R.id.button_close).performClick();
        idle();
        // Closing the dialog removes its fragment, so the tag lookup finds nothing.
        assertNull(detail());
    }

    @Test
    public void aMarkReadReplyWithoutDetailShowsNothing() {
        AtomicBoolean answered = new AtomicBoolean();
        // The flag only records that the stub answered. The reply is an empty object without the
        // success message, and the open dialog must survive it.
        server.override("POST", "notifications/\\d+/read/", r -> {
            answered.set(true);
            return StubServer.ok(new JsonObject());
        });
        openFirstNotification();
        waitUntil("the answer", answered::get);
        idle();
        assertNotNull(detail());
    }

    @Test
    public void aMarkReadReplyAfterLeavingTheScreenShowsNothing() {
        AtomicBoolean answered = new AtomicBoolean();
        server.override("POST", "notifications/\\d+/read/", r -> {
            // The 300 ms delay gives the test time to switch to the tournaments tab before the
            // reply arrives. The destination must stay there afterwards.
            Thread.sleep(300);
            answered.set(true);
            return StubServer.ok(StubServer.success("notification marked as read", null));
        });
        openFirstNotification();
        view(R.id.navigation_tournas).performClick();
        waitUntil("the answer", answered::get);
        idle();
        assertEquals(R.id.navigation_tournas, destination());
    }

    /**
     * Logs in as user 1, opens the notifications tab and taps the first row. It returns with the
     * detail dialog opening and the mark-read request under way.
     */
    private void openFirstNotification() {
        logIn(1);
        launch();
        view(R.id.navigation_notifications).performClick();
        waitUntil("the notifications screen", () -> screen() instanceof NotificationsFragment);
        RecyclerView list = view(R.id.recycler_view_notifications);
        waitUntil("the notifications", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private DialogFragment detail() {
        // The detail dialog is a child fragment of the current screen tagged notificationDetails.
        // The lookup returns null once the dialog is closed.
        return (DialogFragment) screen().getChildFragmentManager().findFragmentByTag("notificationDetails");
    }
}
