/*
 * Robolectric tests for the tournament screen that drive the real UI against a stub server. Each
 * test first edits the server's tables in place, then calls open to log in as a user id and tap a
 * tournament by name. It then clicks views, waits with the inherited waitUntil and idle helpers,
 * and asserts on the shown texts and on the server's rows. The rows, names, find and dialog
 * helpers read RecyclerView rows, search view trees and look up child dialog fragments by tag. The
 * server.override calls swap one method and path's reply for a failing or bare one, to cover error
 * paths.
 */
package com.bean.matourna.ui.tourna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkManager;

import com.bean.matourna.AppHost;
import com.bean.matourna.R;
import com.bean.matourna.ui.standings.TournaParticipationsViewModel;
import com.bean.matourna.ui.tourna_seasons.FetchTournaSeasonsWorker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.StubServer;

/**
 * The fields controller, activity and server, and the helpers view, page, tap, texts and showTab,
 * come from AppHost rather than from this class.
 */
public class TournaFragmentTest extends AppHost {

    /** Logs the user in, starts the app and taps the tournament in the list. */
    private void open(int userId, String name) {
        // Tearing down a running launch in lifecycle order lets one test call open twice as
        // different users, for example user 1 and then the organiser, user 3.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        logIn(userId);
        launch();
        RecyclerView list = view(R.id.tournas_list);
        // Tapping is held back until all four tournaments are bound, so the named row exists when
        // tap looks for it.
        waitUntil("the tournaments", () -> list.getAdapter().getItemCount() == 4);
        tap(list, name);
        // Both conditions are needed because callers read page(0) straight after open returns.
        waitUntil("the tournament screen", () -> destination() == R.id.navigation_tourna && page(0) != null);
    }

    /** The shown texts of each row of the list, scrolled to in turn. */
    private static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // The adapter is checked on every pass, so a list with no adapter yields an empty result
        // instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for rows not laid out, so each row is
            // scrolled to and the looper drained before it is read.
            list.scrollToPosition(i);
            idle();
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    /**
     * Takes the first text of each row, which the standings tests treat as the player's name.
     */
    private static List<String> names(RecyclerView standings) {
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(standings)) {
            names.add(row.get(0));
        }
        return names;
    }

    /**
     * A depth-first search that checks the root itself before its children and returns the first
     * match, or null if none. The dialog tests use it to reach an EditText by type alone.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown tournament's join button and returns the join dialog. */
    private Dialog openJoinDialog() {
        View join = page(0).findViewById(R.id.btnJoinTourna);
        // The join button stays hidden until the tournament has loaded, so clicking at once could
        // hit a hidden view.
        waitUntil("the join button", () -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        idle();
        return dialog("JoinTournaFragment").getDialog();
    }

    private DialogFragment dialog(String tag) {
        // Returns null when no fragment has the tag, which the join tests use to assert that a
        // dialog has closed.
        return (DialogFragment) screen().getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void openingATournamentShowsItsTabsAndStandingsComputedFromTheServer() {
        open(1, "Nairobi FIFA Cup");
        TabLayout tabs = view(R.id.tournaTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // Tab order matters: later tests open my matches, seasons, chat and rules by their indexes
        // 1 to 4.
        assertEquals(Arrays.asList("standings", "my matches", "seasons", "chat", "rules"), titles);
        assertEquals("Nairobi FIFA Cup", activity.getSupportActionBar().getTitle().toString());

        RecyclerView standings = page(0).findViewById(R.id.standingsRecyclerView);
        waitUntil("the standings", () -> names(standings).equals(Arrays.asList("amani", "baraka", "dalila")));
        assertTrue(texts(page(0)).containsAll(Arrays.asList("status: ongoing", "round: 2")));
        // played, won, drew, lost, goals for, against, difference, points, opponents' points, rating
        assertEquals(Arrays.asList("amani", "1", "1", "0", "0", "2", "1", "1", "3", "3", "1320"), rows(standings).get(0));
        // User 1 is amani, so only the first row carries the user highlight; the next row has no
        // ColorDrawable background.
        assertEquals(ContextCompat.getColor(activity, R.color.user_standing_background),
                ((ColorDrawable) standings.getChildAt(0).getBackground()).getColor());
        assertFalse(standings.getChildAt(1).getBackground() instanceof ColorDrawable);
        // the user's row, bound again to another player, loses the highlight
        standings.getAdapter().bindViewHolder(standings.findViewHolderForAdapterPosition(0), 1);
        assertFalse(standings.getChildAt(0).getBackground() instanceof ColorDrawable);
        // Rebinding also restores the normal text colour, which is checked against a row that was
        // never highlighted.
        assertEquals(((TextView) standings.getChildAt(1).findViewById(R.id.playedTextView)).getCurrentTextColor(),
                ((TextView) standings.getChildAt(0).findViewById(R.id.playedTextView)).getCurrentTextColor());

        // The row is edited in the stub's table, so the refresh icon's re-fetch sees match 3
        // resolved and the order becomes dalila, amani, baraka.
        JsonObject disputed = server.find("matches", "id", 3);
        disputed.addProperty("status", "resolved");
        disputed.addProperty("player_two_score", 2);
        page(0).findViewById(R.id.refresh_icon).performClick();
        waitUntil("the recomputed standings", () -> names(standings).equals(Arrays.asList("dalila", "amani", "baraka")));
    }

    @Test
    public void playersLevelOnEarlierMetricsAreRankedByWeightedPoints() {
        // amani and dalila each draw once with baraka: amani in round 1, dalila in round 2
        server.find("matches", "id", 1).addProperty("player_two_score", 2);
        // Match 2 set to pending drops out of the counts, and moving match 4's second player to id
        // 4 leaves the two draws described above.
        server.find("matches", "id", 2).addProperty("status", "pending");
        server.find("matches", "id", 4).addProperty("player_two_id", 4);
        open(1, "Nairobi FIFA Cup");
        RecyclerView standings = page(0).findViewById(R.id.standingsRecyclerView);
        // The expected order puts dalila, whose draw is in round 2, above amani, whose draw is in
        // round 1.
        waitUntil("the standings", () -> names(standings).equals(Arrays.asList("baraka", "dalila", "amani")));
    }

    @Test
    public void standingsThatCannotBeComputedStillEndTheProgress() {
        // dalila has left the tournament, but her round 1 bye stays
        server.table("tourna_participations").remove(server.find("tourna_participations", "id", 3));
        open(1, "Nairobi FIFA Cup");
        waitUntil("the progress to end", () -> page(0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) page(0).findViewById(R.id.standingsRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void roundConflictsCountOnlyTheCurrentRoundsDisputedMatches() {
        // a dispute in an earlier round is not a conflict of the current round
        server.find("matches", "id", 1).addProperty("status", "disputed");
        open(1, "Nairobi FIFA Cup");
        TextView conflicts = page(0).findViewById(R.id.conflictCountTextView);
        waitUntil("the conflicts", () -> conflicts.getVisibility() == View.VISIBLE);
        assertEquals("round conflicts: 1", conflicts.getText().toString());
    }

    @Test
    public void aCompleteTournamentShowsEachPlayersPayoutAndBackReturnsToTheStandings() {
        open(1, "Kombat Masters");
        View results = page(0).findViewById(R.id.btnViewTournaRes);
        waitUntil("the results button", () -> results.getVisibility() == View.VISIBLE);
        // A complete tournament shows the results button instead of the conflict count and the
        // join button.
        assertEquals(View.GONE, page(0).findViewById(R.id.conflictCountTextView).getVisibility());
        assertEquals(View.GONE, page(0).findViewById(R.id.btnJoinTourna).getVisibility());
        results.performClick();
        idle();
        // The payout list replaces the pager in the activity's view, so it is found through view
        // rather than page(0).
        RecyclerView payouts = view(R.id.standingsRecyclerViewInRes);
        List<List<String>> rows = rows(payouts);
        assertEquals("amani", rows.get(0).get(0));
        // Rebinding the user's row to another player clears its highlight, as in the standings
        // list.
        payouts.getAdapter().bindViewHolder(payouts.findViewHolderForAdapterPosition(0), 1);
        assertFalse(payouts.getChildAt(0).getBackground() instanceof ColorDrawable);
        // Payouts are shown as the amount followed by "/=", here 1000.0 for the first row and 0.0
        // for the second; the rows are passed as the failure message.
        assertTrue(rows.toString(), rows.get(0).contains("1000.0/=") && rows.get(1).contains("0.0/="));
        assertEquals(View.GONE, view(R.id.tournaTabLayout).getVisibility());

        view(R.id.btnBackToStandings).performClick();
        idle();
        assertEquals(View.VISIBLE, view(R.id.tournaTabLayout).getVisibility());
        assertNotNull(page(0).findViewById(R.id.standingsRecyclerView));
    }

    @Test
    public void aPlayerPingsTheOrganiserUpToTheRoundsQuotaThenIsSentToTheChat() {
        open(2, "eFootball Weekend");
        View ping = page(0).findViewById(R.id.pingOrganiser);
        waitUntil("the ping button", () -> ping.getVisibility() == View.VISIBLE);
        // An empty message sets an error on the dialog's EditText and leaves the dialog open, so
        // it has to be dismissed here.
        AlertDialog empty = ping(ping, "");
        assertEquals("message required", find(empty.getWindow().getDecorView(), EditText.class).getError().toString());
        empty.dismiss();
        AlertDialog first = ping(ping, "when do we start?");
        // A successful send closes its dialog, which is the only sign of success the test waits
        // for.
        waitUntil("the ping sent", () -> !first.isShowing());
        AlertDialog second = ping(ping, "hello?");
        waitUntil("the ping sent", () -> !second.isShowing());
        // the screen still counts the pings it loaded; the server holds to the quota
        AlertDialog third = ping(ping, "anyone?");
        waitUntil("the refusal", () -> "ping limit reached for this round".equals(ShadowToast.getTextOfLatestToast()));
        // The refused ping keeps its dialog open so the message is not lost.
        assertTrue(third.isShowing());
        third.dismiss();
        // User 3 is the organiser, as the rules test shows, so each accepted ping becomes one of
        // their notifications.
        List<JsonObject> pings = server.where("notifications", n -> n.get("user_id").getAsInt() == 3);
        assertEquals(2, pings.size());
        assertEquals("hello?", pings.get(1).get("message").getAsString());

        // The refresh reloads the participations, so the screen's own count reaches the quota of
        // 2.
        page(0).findViewById(R.id.refresh_icon).performClick();
        // A ViewModelProvider on the activity returns its activity-scoped instance, so the test
        // reads the same list the screen loaded.
        TournaParticipationsViewModel participations = new ViewModelProvider(activity).get(TournaParticipationsViewModel.class);
        waitUntil("the counted pings", () -> participations.getTournaParticipationsList().getValue().get(0).org_pings_sent_in_round == 2);
        ping.performClick();
        idle();
        // With the quota reached the ping button shows a limit dialog instead of the message
        // dialog. Its positive button switches the pager to the chat tab, index 3.
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(limit.getWindow().getDecorView()).contains("ping limit reached"));
        limit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the chat tab", () -> page(3) != null);
        assertEquals(3, ((ViewPager2) view(R.id.tournaViewPager)).getCurrentItem());
    }

    /** Taps the ping button and sends the message from its dialog. */
    private AlertDialog ping(View button, String message) {
        button.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks the quota text every time, so each call proves the message dialog opened rather
        // than the limit dialog.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("you can ping the organiser up to 2 times per round"));
        find(dialog.getWindow().getDecorView(), EditText.class).setText(message);
        // Clearing the toasts before sending means any toast a caller waits for came from this
        // send.
        ShadowToast.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog is returned whether or not it closed, so callers can tell success from
        // refusal by isShowing.
        return dialog;
    }

    @Test
    public void aPlayerReadsTheRulesAndTheOrganiserEditsThem() {
        open(1, "Nairobi FIFA Cup");
        View rules = showTab(R.id.tournaTabLayout, 4);
        assertEquals("best of one. report your score within 24 hours.",
                ((TextView) rules.findViewById(R.id.textViewRules)).getText().toString());
        // A plain player sees only the rules text; the editor and save button appear for user 3.
        assertEquals(View.GONE, rules.findViewById(R.id.editTextRules).getVisibility());
        assertEquals(View.GONE, rules.findViewById(R.id.btnSaveRules).getVisibility());

        open(3, "Nairobi FIFA Cup");
        View edit = showTab(R.id.tournaTabLayout, 4);
        EditText text = edit.findViewById(R.id.editTextRules);
        assertEquals(View.VISIBLE, text.getVisibility());
        text.setText("best of three.");
        edit.findViewById(R.id.btnSaveRules).performClick();
        // The toast alone could pass on a stale update, so the server's description is checked
        // too.
        waitUntil("the save", () -> "updated season description".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("best of three.", server.find("tournas", "id", 1).get("description").getAsString());
    }

    @Test
    public void rulesSavedJustBeforeLeavingAreKeptAndARefusedSaveIsShown() {
        open(3, "Nairobi FIFA Cup");
        View edit = showTab(R.id.tournaTabLayout, 4);
        ((EditText) edit.findViewById(R.id.editTextRules)).setText("best of three.");
        edit.findViewById(R.id.btnSaveRules).performClick();
        // Going back straight after the click checks that a save already in flight still reaches
        // the server after the screen is left.
        back();
        waitUntil("the save", () -> "best of three.".equals(server.find("tournas", "id", 1).get("description").getAsString()));
        idle();
        // The extra idle lets navigation settle on the tournament list before the destination is
        // read.
        assertEquals(R.id.navigation_tournas, destination());

        // The pattern matches a PATCH to any numeric tournament id, so every rules save now gets a
        // 500 error reply.
        server.override("PATCH", "tournas/\\d+/", r -> new StubServer.Reply(500, StubServer.error("server error")));
        open(3, "Nairobi FIFA Cup");
        showTab(R.id.tournaTabLayout, 4).findViewById(R.id.btnSaveRules).performClick();
        waitUntil("the refusal", () -> "failed to update season description".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void joiningAPendingTournamentWithTheTextedCode() {
        open(1, "eFootball Weekend");
        Dialog dialog = openJoinDialog();
        dialog.findViewById(R.id.btnConfirmJoin).performClick();
        // The confirm button gains its listener only once the code request has been answered, so
        // both conditions are waited on.
        waitUntil("the code", () -> server.sms.lastCodeTo("+254700000001") != null
                && dialog.findViewById(R.id.btnConfirmCode).hasOnClickListeners());
        EditText code = dialog.findViewById(R.id.etOtpCode);
        // Picks a code sure to differ from the one sent: 111111 if the sent code is 000000, else
        // 000000.
        code.setText("000000".equals(server.sms.lastCodeTo("+254700000001")) ? "111111" : "000000");
        dialog.findViewById(R.id.btnConfirmCode).performClick();
        waitUntil("the refusal", () -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(server.sms.lastCodeTo("+254700000001"));
        dialog.findViewById(R.id.btnConfirmCode).performClick();

        RecyclerView standings = page(0).findViewById(R.id.standingsRecyclerView);
        waitUntil("the user in the standings", () -> names(standings).contains("amani"));
        assertNull(dialog("JoinTournaFragment"));
        // A completed join charges the user's wallet, so the balance is checked on the server and
        // not only on screen.
        assertEquals(1450, server.find("wallets", "user_id", 1).get("balance").getAsInt());
    }

    @Test
    public void failedOrBareJoinRepliesBringTheControlsBackAndTheSmsFillsTheShownField() {
        open(1, "eFootball Weekend");
        Dialog dialog = openJoinDialog();
        dialog.findViewById(R.id.btnConfirmJoin).performClick();
        waitUntil("the code", () -> dialog.findViewById(R.id.btnConfirmCode).hasOnClickListeners());
        // The first override answers with an HTTP error and the second with a success reply whose
        // code is "error". Both must bring the controls back.
        server.override("POST", "tournas/join/confirm/", r -> new StubServer.Reply(500, StubServer.error("server error")));
        confirmCode(dialog);
        server.override("POST", "tournas/join/confirm/", r -> StubServer.ok(JsonParser.parseString("{\"code\": \"error\"}")));
        confirmCode(dialog);
        // A failed resend must show its toast and make the controls visible again instead of
        // leaving the progress bar up.
        server.override("POST", "tournas/join/", r -> new StubServer.Reply(500, StubServer.error("server error")));
        dialog.findViewById(R.id.btnResendCode).performClick();
        waitUntil("the controls back", () -> dialog.findViewById(R.id.antiProgressBarComponents).getVisibility() == View.VISIBLE);
        assertEquals("failed to generate otp", ShadowToast.getTextOfLatestToast());
        server.override("POST", "tournas/join/", r -> StubServer.ok(JsonParser.parseString("{\"code\": \"success\"}")));
        dialog.findViewById(R.id.btnResendCode).performClick();
        waitUntil("the code", () -> dialog.findViewById(R.id.btnConfirmCode).hasOnClickListeners());

        // The retrieved SMS's six-digit code is written into the OTP field that is shown.
        smsRetrieved("your code to join eFootball Weekend is 123456");
        assertEquals("123456", ((EditText) dialog.findViewById(R.id.etOtpCode)).getText().toString());
        // With the server stopped the confirm request fails outright, which gives the third toast
        // text.
        server.stop();
        confirmCode(dialog);
        assertEquals("failed to confirm otp", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningWithoutAGameUsernameOrTheFeeOpensTheirDialogs() {
        // Deleting this username row makes user 1's join open AddUsernameFragment instead of
        // asking for a code.
        server.table("usernames").remove(server.find("usernames", "id", 4));
        open(1, "eFootball Weekend");
        joinRefusalOpens("AddUsernameFragment");
        open(2, "Mombasa FIFA Open");
        joinRefusalOpens("LoadCreditFragment");
        // User 2's balance stays at 800 and no SMS goes out, so both refusals happen before any
        // charge or code request.
        assertEquals(800, server.find("wallets", "user_id", 2).get("balance").getAsInt());
        assertTrue(server.sms.sent.isEmpty());
    }

    private void joinRefusalOpens(String tag) {
        openJoinDialog().findViewById(R.id.btnConfirmJoin).performClick();
        // Each refusal opens its own dialog by tag and closes the join dialog.
        waitUntil(tag, () -> dialog(tag) != null);
        assertNull(dialog("JoinTournaFragment"));
    }

    @Test
    public void myMatchesListsTheUsersMatchesInThisTournamentWalkoversIncluded() {
        open(2, "Nairobi FIFA Cup");
        RecyclerView matches = showTab(R.id.tournaTabLayout, 1).findViewById(R.id.my_tourna_matches_list);
        // User 2 has exactly two matches in this tournament, one of them a walkover.
        waitUntil("the matches", () -> matches.getAdapter().getItemCount() == 2);
        List<List<String>> rows = rows(matches);
        // The score labels keep their trailing space, and the first match names amani as its
        // winner.
        assertTrue(rows.toString(), rows.get(0).containsAll(Arrays.asList("1", "resolved", "NFC-R1-1", "amani's score ",
                "2", "my score ", "1", "amani won")));
        assertTrue(rows.toString(), rows.get(1).containsAll(Arrays.asList("2", "resolved", "NFC-R2-2", "my score ")));
    }

    @Test
    public void seasonsListTheTournamentsSeasonsAlsoThroughTheWorker() {
        open(1, "Nairobi FIFA Cup");
        RecyclerView seasons = showTab(R.id.tournaTabLayout, 2).findViewById(R.id.seasons_list);
        // the page shows the seasons once the worker's reply has replaced the view model's too
        waitUntil("the worker", TournaFragmentTest::workerFinished);
        assertEquals(2, seasons.getAdapter().getItemCount());
        // The first season shows its id, status, both timestamps and a round count of 2, and the
        // second shows a round count of 1.
        assertTrue(rows(seasons).toString(), rows(seasons).get(0).containsAll(Arrays.asList("1", "ongoing",
                "2030-06-02T18:00:00Z", "2030-06-01T18:00:00Z", "2")));
        assertTrue(rows(seasons).get(1).containsAll(Arrays.asList("2", "pending", "1")));
    }

    /**
     * Looks the work up by a tag equal to the worker's class name. get() waits on the future, and
     * its checked exceptions are wrapped so the method can be a waitUntil condition.
     */
    private static boolean workerFinished() {
        try {
            return WorkManager.getInstance(app()).getWorkInfosByTag(FetchTournaSeasonsWorker.class.getName()).get()
                    .stream().anyMatch(w -> w.getState().isFinished());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void theTournamentChatListsAndSendsMessagesAndClearsItsUnreadBadge() {
        open(1, "Nairobi FIFA Cup");
        BottomNavigationView nav = view(R.id.nav_view);
        // The badge exists only once the unread count has loaded, so it is null-checked before
        // being read.
        waitUntil("the unread badge", () -> nav.getBadge(R.id.navigation_tournas) != null
                && nav.getBadge(R.id.navigation_tournas).isVisible());
        assertEquals(1, nav.getBadge(R.id.navigation_tournas).getNumber());

        View chat = showTab(R.id.tournaTabLayout, 3);
        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        waitUntil("the messages", () -> messages.getAdapter().getItemCount() == 2);
        // Each message row starts with its date, sender name and text.
        assertEquals(Arrays.asList("1 Dec 2026", "chebet", "round 2 is on. good luck!"), rows(messages).get(0).subList(0, 3));
        assertEquals(Arrays.asList("2 Dec 2026", "baraka", "thanks, see you there"), rows(messages).get(1).subList(0, 3));
        // Opening the chat hides the badge rather than removing it, so it is still found and only
        // its visibility changes.
        waitUntil("the badge cleared", () -> !nav.getBadge(R.id.navigation_tournas).isVisible());

        ((EditText) chat.findViewById(R.id.message_input)).setText("ready for round 2");
        chat.findViewById(R.id.send_button).performClick();
        waitUntil("the sent message", () -> messages.getAdapter().getItemCount() == 3);
        assertTrue(rows(messages).get(2).containsAll(Arrays.asList("amani", "ready for round 2")));
        // The message is stored on the server under user 1 on the tournament channel, not only
        // appended to the list.
        JsonObject sent = server.find("messages", "message", "ready for round 2");
        assertEquals(1, sent.get("sender_id").getAsInt());
        assertEquals("tourna", sent.get("channel_type").getAsString());
    }
}
