/*
 * Exercises the profile screen against the stub server as user 1: the phone, balance and pending
 * payments it shows, game usernames, logging out, and the top up and withdraw flows with their SMS
 * codes. Dialogs are found by tag in the profile screen's parent fragment manager. inDialog
 * returns null until both the fragment and its window exist, which is why waits test for null
 * before reading views. Many tests change a route with server.override or stop the server,
 * checking that failures bring a dialog's inputs back with a toast and that replies arriving after
 * a dialog closes are ignored.
 */
package com.bean.matourna.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.APIClient;
import com.bean.matourna.AppHost;
import com.bean.matourna.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import stub.Jwt;
import stub.Payments;
import stub.StubServer;

public class ProfileFragmentTest extends AppHost {
    /**
     * User 1's number. SMS codes are looked up by it, and the top up and withdraw toasts quote it.
     */
    private static final String PHONE = "+254700000001";

    @Test
    public void showsPhoneBalanceAndPendingCountAndRefreshes() {
        openProfile();
        assertEquals(PHONE, text(R.id.userNumberTextView));
        // The balance is shown with one decimal, so 1500 appears as 1500.0.
        assertEquals("account balance: 1500.0", text(R.id.text_balance));
        assertEquals("1 pending transaction", text(R.id.text_pending_transactions));

        // Changing the wallet row directly and tapping refresh shows that the screen reads the
        // balance from the server again.
        server.find("wallets", "user_id", 1).addProperty("balance", 1750);
        view(R.id.refresh_balance_icon).performClick();
        waitUntil("the new balance", () -> text(R.id.text_balance).equals("account balance: 1750.0"));
    }

    @Test
    public void addsAGameUsernameAndRefusesAnEmptyOne() {
        openProfile();
        RecyclerView list = view(R.id.recycler_usernames);
        waitUntil("the usernames", () -> list.getAdapter().getItemCount() == 3);
        assertTrue(screenText().contains("FIFA 24 | amani_fc"));

        view(R.id.button_add_username).performClick();
        waitUntil("the games", () -> inDialog("AddUsernameFragment", R.id.antiProgressBarComponents) != null
                && inDialog("AddUsernameFragment", R.id.antiProgressBarComponents).getVisibility() == View.VISIBLE);
        Spinner games = (Spinner) inDialog("AddUsernameFragment", R.id.platformSpinner);
        // Four games are offered. The toast after adding shows that index 3 is Tekken 8.
        assertEquals(4, games.getCount());
        games.setSelection(3);
        inDialog("AddUsernameFragment", R.id.addGameUsernameButton).performClick();
        waitUntil("the refusal", () -> "enter your username in the game".equals(ShadowToast.getTextOfLatestToast()));
        // The empty name is refused before any row is added, so user 1 still has three usernames
        // on the server.
        assertEquals(3, server.where("usernames", u -> u.get("user_id").getAsInt() == 1).size());

        ((TextView) inDialog("AddUsernameFragment", R.id.usernameEditText)).setText("amani_tk");
        inDialog("AddUsernameFragment", R.id.addGameUsernameButton).performClick();
        waitUntil("the new username", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("username amani_tk added for Tekken 8", ShadowToast.getTextOfLatestToast());
        // Scrolled to position 3 and laid out so the new fourth row is bound before its text is
        // read.
        list.scrollToPosition(3);
        idle();
        assertTrue(String.join(" | ", texts(list)).contains("Tekken 8 | amani_tk"));
        // The server gives the new username a rating of 1200.
        assertEquals(1200, server.find("usernames", "username", "amani_tk").get("rating").getAsInt());
    }

    @Test
    public void theUsernameDialogOutlivesAFailedGameListAndDropsALateOne() {
        openProfile();
        // the game list comes only once the dialog is closed
        CountDownLatch closed = new CountDownLatch(1);
        // The games request blocks until the latch opens, which happens only after the dialog has
        // been dismissed. The late list must arrive without disturbing anything.
        server.override("GET", "games/", r -> {
            closed.await();
            return StubServer.ok(server.table("games"));
        });
        view(R.id.button_add_username).performClick();
        idle();
        dialog("AddUsernameFragment").dismiss();
        idle();
        closed.countDown();
        // No running calls in the dispatcher means the late games reply has been delivered before
        // the route is swapped.
        waitUntil("the game list", () -> ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0);
        // Then a 500 and then no server at all. Each time a freshly opened dialog must bring its
        // inputs back with a failure toast.
        server.override("GET", "games/", r -> new StubServer.Reply(500, StubServer.error("server error")));
        addUsernameInputsBack();
        dialog("AddUsernameFragment").dismiss();
        server.stop();
        addUsernameInputsBack();
    }

    /** Opens the add username dialog and waits for its inputs to come back after a failed game list. */
    private void addUsernameInputsBack() {
        // Clearing toasts first means the assertion sees only this attempt's toast.
        ShadowToast.reset();
        view(R.id.button_add_username).performClick();
        waitUntil("the inputs", () -> inDialog("AddUsernameFragment", R.id.antiProgressBarComponents) != null
                && inDialog("AddUsernameFragment", R.id.antiProgressBarComponents).getVisibility() == View.VISIBLE);
        assertEquals("failed to fetch games", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheTokensAndShowsTheLoggedOutScreen() {
        openProfile();
        assertEquals("log out", text(R.id.loginLogoutButton));
        view(R.id.loginLogoutButton).performClick();
        idle();
        assertEquals(R.id.navigation_logged_out_info, destination());
        // Logging out removes all four stored keys, the two tokens included, and not just the
        // screen's state.
        assertFalse(prefs().contains("access"));
        assertFalse(prefs().contains("refresh"));
        assertFalse(prefs().contains("userIDString"));
        assertFalse(prefs().contains("phoneNumber"));
    }

    @Test
    public void topUpSendsAPaymentRequestAndThePaidRequestCreditsTheWallet() {
        openProfile();
        BadgeDrawable badge = ((BottomNavigationView) view(R.id.nav_view)).getBadge(R.id.navigation_notifications);
        // The badge starts at 2. The top up below adds a notification, which takes it to 3.
        waitUntil("the unread badge", () -> badge != null && badge.getNumber() == 2);

        topUp("500");
        waitUntil("the dialog to close", () -> dialog("LoadCreditFragment") == null);
        assertEquals("a payment request of 500 has been sent to " + PHONE + ". enter your PIN on the phone to pay",
                ShadowToast.getTextOfLatestToast());
        assertEquals(3, badge.getNumber());

        view(R.id.refresh_balance_icon).performClick();
        // The new request is still pending: two pending transactions now, with the balance
        // unchanged at 1500.
        waitUntil("two pending", () -> text(R.id.text_pending_transactions).equals("2 pending transactions"));
        assertEquals("account balance: 1500.0", text(R.id.text_balance));

        // markPaid settles the 500 request on the server. The refresh then shows 1500 + 500 = 2000
        // with one pending transaction left.
        Payments.markPaid(server, server.find("payment_requests", "amount", 500).get("id").getAsInt());
        view(R.id.refresh_balance_icon).performClick();
        waitUntil("the paid balance", () -> text(R.id.text_balance).equals("account balance: 2000.0"));
        assertEquals("1 pending transaction", text(R.id.text_pending_transactions));
    }

    @Test
    public void withdrawDialogTakesTheMoneyWithTheSmsCode() {
        openProfile();
        view(R.id.button_withdraw).performClick();
        waitUntil("the withdraw dialog", () -> inDialog("WithdrawCreditFragment", R.id.amount_edit_text) != null);
        ((TextView) inDialog("WithdrawCreditFragment", R.id.amount_edit_text)).setText("2000");
        inDialog("WithdrawCreditFragment", R.id.button_initiate_withdrawal).performClick();
        // 2000 exceeds the balance of 1500, so the request is refused and no code is texted.
        waitUntil("the refusal", () -> "your balance of 1500 is not enough to withdraw 2000".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.sms.lastCodeTo(PHONE));

        ((TextView) inDialog("WithdrawCreditFragment", R.id.amount_edit_text)).setText("300");
        inDialog("WithdrawCreditFragment", R.id.button_initiate_withdrawal).performClick();
        waitUntil("the code step", () -> inDialog("WithdrawCreditFragment", R.id.otp_edit_text) != null);
        assertEquals("300", ((TextView) inDialog("WithdrawCreditFragment", R.id.amount_display_text)).getText().toString());
        ((TextView) inDialog("WithdrawCreditFragment", R.id.otp_edit_text)).setText("12345");
        inDialog("WithdrawCreditFragment", R.id.confirm_withdraw_button).performClick();
        // A wrong code of 12345 is refused and leaves the balance at 1500.
        waitUntil("the wrong code", () -> "the code is not correct".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1500, server.find("wallets", "user_id", 1).get("balance").getAsInt());

        ((TextView) inDialog("WithdrawCreditFragment", R.id.otp_edit_text)).setText(server.sms.lastCodeTo(PHONE));
        inDialog("WithdrawCreditFragment", R.id.confirm_withdraw_button).performClick();
        waitUntil("the dialog to close", () -> dialog("WithdrawCreditFragment") == null);
        assertEquals("withdrawal of 300 received", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((BottomNavigationView) view(R.id.nav_view)).getBadge(R.id.navigation_notifications).getNumber());
        view(R.id.refresh_balance_icon).performClick();
        waitUntil("the lower balance", () -> text(R.id.text_balance).equals("account balance: 1200.0"));
    }

    @Test
    public void withdrawSheetConfirmsWithTheSmsCode() {
        openProfile();
        ((ProfileFragment) screen()).showWithdrawSheet();
        waitUntil("the sheet", () -> inDialog("WithdrawBottomSheet", R.id.amount_edit_text) != null);
        ((TextView) inDialog("WithdrawBottomSheet", R.id.amount_edit_text)).setText("400");
        inDialog("WithdrawBottomSheet", R.id.initiate_button).performClick();
        waitUntil("the code field", () -> inDialog("WithdrawBottomSheet", R.id.otp_edit_text).getVisibility() == View.VISIBLE);
        ((TextView) inDialog("WithdrawBottomSheet", R.id.otp_edit_text)).setText(server.sms.lastCodeTo(PHONE));
        inDialog("WithdrawBottomSheet", R.id.confirm_button).performClick();
        waitUntil("the sheet to close", () -> dialog("WithdrawBottomSheet") == null);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // The confirmed withdrawal takes 400 from 1500, leaving 1100.
        assertEquals(1100, server.find("wallets", "user_id", 1).get("balance").getAsInt());
    }

    @Test
    public void refusedCallsLeaveTheirDialogOrSaySo() {
        openProfile();
        // An amount of 0 is refused by the app before any request: the inputs stay visible and
        // payment_requests keeps its single existing row.
        topUp("0");
        waitUntil("the refusal", () -> "enter an amount of at least 1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, inDialog("LoadCreditFragment", R.id.antiProgressBarComponents).getVisibility());
        assertEquals(1, server.table("payment_requests").size());

        // A token the server no longer accepts: the wallet can't be read.
        prefs().edit().putString("access", new Jwt().access(1)).commit();
        view(R.id.refresh_balance_icon).performClick();
        waitUntil("the failure", () -> text(R.id.text_balance).equals("failed to refresh account information"));
    }

    @Test
    public void aTopUpRefusedOrCutOffShowsTheFormAgain() {
        openProfile();
        // A 500 from the top up route brings the generic toast and the form back.
        server.override("POST", "wallet/top_up/", r -> new StubServer.Reply(500, StubServer.error("server error")));
        topUp("500");
        waitUntil("the refusal", () -> "something went wrong. try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, inDialog("LoadCreditFragment", R.id.antiProgressBarComponents).getVisibility());

        server.stop();
        // With the server stopped, tapping load again fails at the network level and shows a
        // different toast.
        inDialog("LoadCreditFragment", R.id.button_load_amount).performClick();
        waitUntil("the network failure", () -> "network error. please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, inDialog("LoadCreditFragment", R.id.antiProgressBarComponents).getVisibility());
    }

    @Test
    public void aTopUpAfterTheNotificationsFailedToLoadIsNoted() {
        // A reply that is not JSON fails the notifications request.
        server.override("GET", "users/\\d+/notifications/", r -> StubServer.ok(new JsonPrimitive(Double.NaN)));
        openProfile();
        topUp("500");
        waitUntil("the dialog to close", () -> dialog("LoadCreditFragment") == null);
        // The badge reads 1 here against the 3 seen when the notifications load, so the top up is
        // still counted after the list failed.
        assertEquals(1, ((BottomNavigationView) view(R.id.nav_view)).getBadge(R.id.navigation_notifications).getNumber());
    }

    @Test
    public void aRefusedWithdrawalCodeShowsTheCodeFormAgain() {
        openProfile();
        // The server's own message matches the app's wrong code toast, yet the app shows its
        // generic failure toast and the code form again.
        server.override("POST", "wallet/withdraw/confirm/", r -> new StubServer.Reply(400, StubServer.error("the code is not correct")));
        view(R.id.button_withdraw).performClick();
        waitUntil("the withdraw dialog", () -> inDialog("WithdrawCreditFragment", R.id.amount_edit_text) != null);
        ((TextView) inDialog("WithdrawCreditFragment", R.id.amount_edit_text)).setText("300");
        inDialog("WithdrawCreditFragment", R.id.button_initiate_withdrawal).performClick();
        waitUntil("the code step", () -> inDialog("WithdrawCreditFragment", R.id.otp_edit_text) != null);
        ((TextView) inDialog("WithdrawCreditFragment", R.id.otp_edit_text)).setText("12345");
        inDialog("WithdrawCreditFragment", R.id.confirm_withdraw_button).performClick();
        waitUntil("the refusal", () -> "something went wrong. try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, inDialog("WithdrawCreditFragment", R.id.antiProgressBarComponents).getVisibility());
    }

    @Test
    public void aWithdrawalAnsweredAfterItsDialogIsCancelledIsLeftAlone() {
        openProfile();
        AtomicBoolean answered = new AtomicBoolean();
        server.override("POST", "wallet/withdraw/", r -> {
            Thread.sleep(300);
            answered.set(true);
            return StubServer.ok(StubServer.success("a code has been sent to " + PHONE, null));
        });
        view(R.id.button_withdraw).performClick();
        waitUntil("the withdraw dialog", () -> inDialog("WithdrawCreditFragment", R.id.amount_edit_text) != null);
        ((TextView) inDialog("WithdrawCreditFragment", R.id.amount_edit_text)).setText("300");
        inDialog("WithdrawCreditFragment", R.id.button_initiate_withdrawal).performClick();
        // Cancel is tapped while the 300 ms reply is still pending. After the reply arrives, the
        // dialog must stay gone.
        inDialog("WithdrawCreditFragment", R.id.button_cancel).performClick();
        waitUntil("the answer", answered::get);
        idle();
        assertNull(dialog("WithdrawCreditFragment"));
    }

    @Test
    public void aWithdrawSheetWhoseStartTimesOutOrIsRefusedSaysItFailed() {
        openProfile();
        server.override("POST", "wallet/withdraw/", r -> {
            Thread.sleep(500);
            return new StubServer.Reply(400, StubServer.error("server error"));
        });
        ((ProfileFragment) screen()).showWithdrawSheet();
        waitUntil("the sheet", () -> inDialog("WithdrawBottomSheet", R.id.amount_edit_text) != null);
        ((TextView) inDialog("WithdrawBottomSheet", R.id.amount_edit_text)).setText("400");
        inDialog("WithdrawBottomSheet", R.id.initiate_button).performClick();
        // Advances the main looper's clock by 15 seconds without waiting in real time, so a
        // timeout the sheet has scheduled can fire before the 500 ms reply arrives.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        idle();
        assertEquals("something went wrong. try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, inDialog("WithdrawBottomSheet", R.id.input_layout).getVisibility());

        // After the reset, the 400 reply arrives and must show the same failure toast a second
        // time.
        ShadowToast.reset();
        waitUntil("the refusal", () -> "something went wrong. try again.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the top up dialog, taps "load credit", enters the amount and asks to load it. */
    private void topUp(String amount) {
        view(R.id.button_top_up).performClick();
        waitUntil("the top up dialog", () -> inDialog("LoadCreditFragment", R.id.button_naload) != null);
        // The first step of the dialog is the load credit button, which brings up the amount field
        // that is filled next.
        inDialog("LoadCreditFragment", R.id.button_naload).performClick();
        ((TextView) inDialog("LoadCreditFragment", R.id.input_amount)).setText(amount);
        inDialog("LoadCreditFragment", R.id.button_load_amount).performClick();
    }

    private void openProfile() {
        logIn(1);
        launch();
        view(R.id.navigation_profile).performClick();
        // Waits for the balance text, so every test starts with the wallet already loaded.
        waitUntil("the balance", () -> text(R.id.text_balance).startsWith("account balance"));
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private DialogFragment dialog(String tag) {
        // These dialogs sit in the parent fragment manager of the current screen, not in its child
        // manager.
        return (DialogFragment) screen().getParentFragmentManager().findFragmentByTag(tag);
    }

    private View inDialog(String tag, int id) {
        DialogFragment dialog = dialog(tag);
        // Returns null when the dialog is absent or its window has not been created yet, so waits
        // can test for null instead of throwing.
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().findViewById(id);
    }
}
