package com.bean.matourna;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import org.robolectric.RuntimeEnvironment;

import com.bean.matourna.transactions.TransactionManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Runs the app as Robolectric hosts it: MainActivity against the server replacement in stubs/,
 * started fresh from its seed for each test on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected StubServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // Port 0 lets the system pick a free port. The property points matourna.api.url at the
        // stub's address.
        System.setProperty("matourna.api.url", server.start(0));
    }

    @After
    public void stopServer() {
        // Stopped after each test, so the next one starts a fresh server from the seed.
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    }

    /** Stores the tokens and ids of a seed user, as logging in does. */
    protected void logIn(int userId) {
        // commit, so the login is on disk before launch reads it.
        prefs().edit()
                .putString("access", server.jwt.access(userId))
                .putString("refresh", server.jwt.refresh(userId))
                .putString("userIDString", String.valueOf(userId))
                .putString("phoneNumber", server.find("users", "id", userId).get("phone").getAsString())
                .commit();
    }

    /**
     * Starts MainActivity. The host does what a device does first: it starts the manifest's
     * providers (Firebase's and androidx.startup's, which starts WorkManager) in the
     * app's default process and hands the app its package file.
     */
    protected MainActivity launch() {
        // The manifest's providers run in the app's default process, which is named after the
        // package.
        app().getApplicationInfo().processName = app().getPackageName();
        // Starts the providers only when no FirebaseApp exists in this app yet, so they are not
        // initialised twice.
        if (FirebaseApp.getApps(app()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class);
            Robolectric.setupContentProvider(InitializationProvider.class);
        }
        // The app reads its own package file. MainActivityTest points this at a missing file to
        // make that read fail.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.sourceDir = new File("target/resources.ap_").getAbsolutePath();
        // A device runs one Application per process, but the view model factory and the withdrawal
        // tracker keep the first test's in statics: start each test's app without them.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ReflectionHelpers.setStaticField(TransactionManager.class, "instance", null);
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Runs what the main thread has queued, giving the server's replies time to come in. */
    protected static void idle() {
        // Five rounds of 10 ms, about 50 ms in all, for replies from the server's thread to be
        // posted to the main looper.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            sleep(10);
        }
    }

    /** Waits (at most 20 s) until the condition holds, running the main thread meanwhile. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                // Settles the work the condition's change set off before the test goes on.
                idle();
                return;
            }
            sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Broadcasts what Play services does when the SMS Retriever picks up the message, holding the
     * permission the receivers ask of senders.
     */
    protected static void smsRetrieved(String message) {
        // The receivers only accept senders holding this permission, so without it the broadcast
        // would not reach them.
        shadowOf(app()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        app().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
        idle();
    }

    /** Taps the confirm button of a join dialog's code and waits for the controls to come back. */
    protected static void confirmCode(Dialog dialog) {
        dialog.findViewById(R.id.btnConfirmCode).performClick();
        waitUntil("the controls back", () -> dialog.findViewById(R.id.antiProgressBarComponents).getVisibility() == View.VISIBLE);
    }

    /** The fragment the nav host shows. */
    protected Fragment screen() {
        // The primary navigation fragment is the current destination's fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Presses back and carries out the navigation at once, ahead of any reply still on its way. */
    protected void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Runs the pop now, instead of when the looper next idles.
        activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().executePendingTransactions();
    }

    protected int destination() {
        return androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                .getCurrentDestination().getId();
    }

    /** Taps the list row showing the text. */
    protected static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition is null for rows that aren't laid out, so each row
            // is scrolled to and laid out first.
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The view of the shown screen's tab page, or null before it is made. */
    protected View page(int tab) {
        // FragmentStateAdapter tags each page "f" followed by its item id, which by default is its
        // position.
        Fragment f = screen().getChildFragmentManager().findFragmentByTag("f" + tab);
        return f == null ? null : f.getView();
    }

    /** Selects the tab of the tab layout and returns its page once it is made. */
    protected View showTab(int tabLayout, int tab) {
        ((TabLayout) view(tabLayout)).getTabAt(tab).select();
        waitUntil("tab " + tab, () -> page(tab) != null);
        return page(tab);
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view hides its whole subtree, so the children are skipped too.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown texts of the whole screen, joined by " | ". */
    protected String screenText() {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }
}
