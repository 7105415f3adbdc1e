package com.bean.matourna.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bean.matourna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationDetailDialogFragmentTest {
    @Test
    public void showsTheNotificationAndClosesOnItsButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_Matourna);
        NotificationDetailDialogFragment.newInstance("top up initiation", "a payment push request was made", "just now")
                .show(activity.getSupportFragmentManager(), "notificationDetails");
        ShadowLooper.idleMainLooper();

        NotificationDetailDialogFragment dialog = (NotificationDetailDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("notificationDetails");
        View view = dialog.requireView();
        assertEquals("top up initiation", ((TextView) view.findViewById(R.id.notification_detail_title)).getText().toString());
        assertEquals("a payment push request was made", ((TextView) view.findViewById(R.id.notification_detail_message)).getText().toString());
        assertEquals("just now", ((TextView) view.findViewById(R.id.notification_detail_time)).getText().toString());

        view.findViewById(R.id.button_close).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("notificationDetails"));
    }
}
