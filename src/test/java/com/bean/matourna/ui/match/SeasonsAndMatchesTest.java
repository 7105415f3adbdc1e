/*
 * Drives the season and match screens end to end against the stub server in AppHost. Each test
 * logs in as a numbered user, launches the activity and moves through the app by tapping views. It
 * then checks what the screens show and what the server's tables hold afterwards. The helpers
 * chain: openMatch goes through activeMatches, which calls start, which destroys any earlier
 * activity before logging in again, so one test can act as two users in turn. Some tests swap a
 * route with server.override to force failures, bare replies or delays, and server.stop cuts the
 * network for the calls that follow.
 */
package com.bean.matourna.ui.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bean.matourna.APIClient;
import com.bean.matourna.AppHost;
import com.bean.matourna.R;
import com.bean.matourna.ui.standings.SeasonParticipationsViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

import stub.StubServer;

/**
 * Every test leans on the fields and helpers inherited from AppHost: server, controller, activity,
 * waitUntil, view, tap and page.
 */
public class SeasonsAndMatchesTest extends AppHost {

    /** Another app's files as content:// Uris; their content is registered with the resolver in evidence(). */
    public static class OtherAppsFiles extends ContentProvider {
        /**
         * Returning true reports the provider as ready. The query, insert, delete and update
         * methods are empty stubs, because reads of the evidence Uri go through the stream
         * supplier registered in evidence().
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Answers image/png for every Uri, the same type the share intent in the share test
            // declares.
            return "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Written with ISO-8859-1, which turns each of these chars into exactly one byte. The tests
     * compare the content the app sends back to this same string, so the assertion only passes if
     * the app reads and sends the bytes unchanged.
     */
    private static final String EVIDENCE = "\u0089PNG a screenshot of the final score";

    /**
     * Registers the provider under its authority and writes EVIDENCE to score.png in the app's
     * cache dir. It returns a content Uri that the picker result or the share intent hands to the
     * app. The report's file name is later asserted as score.png.
     */
    private Uri evidence() throws Exception {
        Robolectric.setupContentProvider(OtherAppsFiles.class, "com.example.files");
        File file = new File(app().getCacheDir(), "score.png");
        Files.write(file.toPath(), EVIDENCE.getBytes(StandardCharsets.ISO_8859_1));
        Uri uri = Uri.parse("content://com.example.files/score.png");
        // Robolectric can't close a provider's ParcelFileDescriptor on Java 17, so the resolver
        // hands out the file's stream directly.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                // Each open of the Uri gets a new stream that starts at the beginning of the file.
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // A Supplier cannot throw checked exceptions, so a missing file surfaces as an
                // unchecked one.
                throw new RuntimeException(e);
            }
        });
        return uri;
    }

    /**
     * Tears down the activity from an earlier start before logging in as userId and launching
     * again. This is what lets the report test act first as user 1 and then as user 2 on the same
     * match.
     */
    private void start(int userId) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        logIn(userId);
        launch();
    }

    /** Opens the active matches tab as the user. */
    private RecyclerView activeMatches(int userId) {
        start(userId);
        view(R.id.navigation_my_active_matches).performClick();
        // Waits for both the destination and a non-empty list, since rows arrive after the tab
        // opens and callers tap rows by their text right away.
        waitUntil("the active matches", () -> destination() == R.id.navigation_my_active_matches
                && ((RecyclerView) view(R.id.my_active_matches_list)).getAdapter().getItemCount() > 0);
        return view(R.id.my_active_matches_list);
    }

    /** Opens the match from the active matches tab as the user and returns its report page. */
    private View openMatch(int userId, String code) {
        // tap finds the row whose text is the match code. The wait needs page(0) as well as the
        // destination, because the pager's pages are created after the navigation.
        tap(activeMatches(userId), code);
        waitUntil("the match screen", () -> destination() == R.id.navigation_match && page(0) != null);
        return page(0);
    }

    /** Opens a season of Nairobi FIFA Cup from the tournament's seasons tab. */
    private void openSeason(int userId, String status) {
        start(userId);
        RecyclerView tournas = view(R.id.tournas_list);
        // Waiting for exactly four rows means the whole list has arrived before tap looks for
        // Nairobi FIFA Cup.
        waitUntil("the tournaments", () -> tournas.getAdapter().getItemCount() == 4);
        tap(tournas, "Nairobi FIFA Cup");
        waitUntil("the tournament screen", () -> destination() == R.id.navigation_tourna && page(0) != null);
        // Tab index 2 of the tournament tabs holds the seasons list. Its two seasons are told
        // apart by their status text, which is what status is matched against.
        RecyclerView seasons = showTab(R.id.tournaTabLayout, 2).findViewById(R.id.seasons_list);
        waitUntil("the seasons", () -> seasons.getAdapter().getItemCount() == 2);
        tap(seasons, status);
        waitUntil("the season screen", () -> destination() == R.id.navigation_season && page(0) != null);
    }

    /**
     * Fills both score fields before tapping report. The button only becomes enabled once both
     * fields hold a value, as the confirm test checks, so filling one field would leave the tap
     * doing nothing.
     */
    private static void report(View form, String mine, String theirs) {
        ((EditText) form.findViewById(R.id.editTextMyScore)).setText(mine);
        ((EditText) form.findViewById(R.id.editTextOpponentScore)).setText(theirs);
        form.findViewById(R.id.buttonReportResult).performClick();
    }

    /**
     * Reads the server's current row, so assertions see the state after the app's requests rather
     * than the state when the test began.
     */
    private JsonObject match(int id) {
        return server.find("matches", "id", id);
    }

    private JsonObject lastReport() {
        // The most recently filed report is the last row of the reports table. Calling this with
        // an empty table throws.
        return server.table("reports").get(server.table("reports").size() - 1).getAsJsonObject();
    }

    @Test
    public void aSeasonShowsTheUsersMatchesInItAndOpensOne() {
        // the season's players are odd in number in this round: one has a bye, with no second player
        JsonObject bye = match(2).deepCopy();
        // The copy keeps match 2's shape but becomes id 9 in season 1, the round's bye. The list
        // must still show only user 1's two matches without failing on it.
        bye.addProperty("id", 9);
        bye.addProperty("season", 1);
        server.table("matches").add(bye);
        openSeason(1, "ongoing");
        assertEquals("season 1", activity.getSupportActionBar().getTitle().toString());
        RecyclerView matches = page(0).findViewById(R.id.my_season_matches_list);
        waitUntil("the season's matches", () -> matches.getAdapter().getItemCount() == 2);
        // The ongoing season opens without the join dialog that the pending season shows to the
        // same user 1.
        assertNull(screen().getChildFragmentManager().findFragmentByTag("JoinSeasonFragment"));
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
        tap(matches, "S1-R1-2");
        waitUntil("the match screen", () -> destination() == R.id.navigation_match && page(0) != null);
        // The tapped match reaches the match screen as JSON in shared preferences. Id 8 is
        // S1-R1-2, the match the disputed test later reads back by that id.
        assertTrue(prefs().getString("clickedMatchJSON", "").contains("\"id\":8"));
    }

    @Test
    public void aUserWhoHasNotJoinedASeasonJoinsItWithTheTextedCode() {
        openSeason(1, "pending");
        waitUntil("the join dialog", () -> joinDialog() != null);
        Dialog dialog = joinDialog().getDialog();
        // The first tap asks the server to text a code. The wait needs both the SMS and the
        // confirm button's listener, because a tap before the listener is set would do nothing.
        dialog.findViewById(R.id.btnConfirmJoin).performClick();
        waitUntil("the code", () -> server.sms.lastCodeTo("+254700000001") != null
                && dialog.findViewById(R.id.btnConfirmCode).hasOnClickListeners());
        ((EditText) dialog.findViewById(R.id.etOtpCode)).setText(server.sms.lastCodeTo("+254700000001"));
        dialog.findViewById(R.id.btnConfirmCode).performClick();

        // The view model is scoped to the activity, so the test reads the same instance the season
        // screen refreshes after joining. User 1 shows up as the second of the two participations.
        SeasonParticipationsViewModel participations = new ViewModelProvider(activity).get(SeasonParticipationsViewModel.class);
        waitUntil("the refreshed participations", () -> participations.getSeasonParticipationsList().getValue().size() == 2);
        assertEquals(1, participations.getSeasonParticipationsList().getValue().get(1).player_id);
        assertEquals("you have joined season 2", ShadowToast.getTextOfLatestToast());
        assertNull(screen().getChildFragmentManager().findFragmentByTag("JoinSeasonFragment"));
        // The entry fee shown in the next test is 100, so user 1's wallet goes from the 1500 the
        // profile screen shows to 1500 - 100 = 1400.
        assertEquals(1400, server.find("wallets", "user_id", 1).get("balance").getAsInt());
    }

    @Test
    public void joiningASeasonWithoutAGameUsernameOrTheFeeIsRefusedWithTheirRedirects() {
        // User 5 is refused for lacking a FIFA 24 username, and the add username dialog opens
        // instead of the code step.
        openSeason(5, "pending");
        confirmJoin();
        waitUntil("the username dialog", () -> screen().getChildFragmentManager().findFragmentByTag("AddUsernameFragment") != null);
        assertEquals("add your FIFA 24 username first", ShadowToast.getTextOfLatestToast());
        // User 4 passes the username check but not the fee. The wait ends when the dialog has no
        // code button, and the toast names the fee.
        openSeason(4, "pending");
        confirmJoin();
        waitUntil("the load credit redirect", () -> joinDialog().getDialog().findViewById(R.id.btnConfirmCode) == null);
        assertEquals("your balance is below the entry fee of 100", ShadowToast.getTextOfLatestToast());
        // Neither refusal sends an SMS or adds a participation, so season 2 keeps its single row.
        assertTrue(server.sms.sent.isEmpty());
        assertEquals(1, server.where("season_participations", p -> p.get("season_id").getAsInt() == 2).size());
    }

    @Test
    public void bareOrFailedJoinSeasonRepliesBringTheControlsBackAndTheSmsFillsTheField() {
        openSeason(1, "pending");
        // The reply carries only a code field of success. The dialog must still move on to the
        // code step, which the listener wait below proves.
        server.override("POST", "seasons/join/", r -> StubServer.ok(JsonParser.parseString("{\"code\": \"success\"}")));
        waitUntil("the join dialog", () -> joinDialog() != null && joinDialog().getDialog() != null);
        Dialog dialog = joinDialog().getDialog();
        dialog.findViewById(R.id.btnConfirmJoin).performClick();
        waitUntil("the code", () -> dialog.findViewById(R.id.btnConfirmCode).hasOnClickListeners());
        // smsRetrieved hands a text message to the app, and the field must end up holding just the
        // six digits from it.
        smsRetrieved("your code to join season 2 is 123456");
        assertEquals("123456", ((EditText) dialog.findViewById(R.id.etOtpCode)).getText().toString());

        // Three failures follow in turn: an HTTP 500, a reply whose code is error, and no server
        // at all. Each must return the controls so that the next confirmCode can tap again. The
        // last one's toast is the one checked.
        server.override("POST", "seasons/join/confirm/", r -> new StubServer.Reply(500, StubServer.error("server error")));
        confirmCode(dialog);
        server.override("POST", "seasons/join/confirm/", r -> StubServer.ok(JsonParser.parseString("{\"code\": \"error\"}")));
        confirmCode(dialog);
        server.stop();
        confirmCode(dialog);
        assertEquals("failed to confirm otp", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCodeRequestBringsTheControlsBackAndOneAfterCancellingIsDropped() {
        openSeason(1, "pending");
        server.override("POST", "seasons/join/", r -> new StubServer.Reply(500, StubServer.error("server error")));
        waitUntil("the join dialog", () -> joinDialog() != null && joinDialog().getDialog() != null);
        Dialog dialog = joinDialog().getDialog();
        dialog.findViewById(R.id.btnConfirmJoin).performClick();
        // antiProgressBarComponents are the controls hidden while a request runs. Seeing them
        // visible again means the failure was handled.
        waitUntil("the controls back", () -> dialog.findViewById(R.id.antiProgressBarComponents).getVisibility() == View.VISIBLE);
        assertEquals("failed to generate otp", ShadowToast.getTextOfLatestToast());

        openSeason(1, "pending");
        waitUntil("the join dialog", () -> joinDialog() != null && joinDialog().getDialog() != null);
        Dialog second = joinDialog().getDialog();
        // the request fails only once the dialog is cancelled
        CountDownLatch cancelled = new CountDownLatch(1);
        // The handler waits on the latch, which is released only after the cancel tap. The test
        // then stops the server, so this request's outcome reaches a screen whose dialog is
        // already gone.
        server.override("POST", "seasons/join/", r -> {
            cancelled.await();
            server.stop();
            return StubServer.ok(new JsonObject());
        });
        second.findViewById(R.id.btnConfirmJoin).performClick();
        second.findViewById(R.id.btnCancelJoinProcess).performClick();
        // Lets the cancel settle on the main thread before the latch is released.
        idle();
        cancelled.countDown();
        // No running calls in OkHttp's dispatcher means the late request has finished and been
        // delivered. Only after that can the null check show the reply was dropped instead of
        // reopening the dialog.
        waitUntil("the failed request", () -> ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0);
        assertNull(joinDialog());
    }

    private DialogFragment joinDialog() {
        // The join dialog lives in the current screen's child fragment manager under this tag. The
        // lookup returns null whenever the dialog is not shown.
        return (DialogFragment) screen().getChildFragmentManager().findFragmentByTag("JoinSeasonFragment");
    }

    private void confirmJoin() {
        waitUntil("the join dialog", () -> joinDialog() != null && joinDialog().getDialog() != null);
        // Clearing toasts first makes the wait below end on the reply's toast rather than on one
        // left over from earlier.
        ShadowToast.reset();
        joinDialog().getDialog().findViewById(R.id.btnConfirmJoin).performClick();
        waitUntil("the reply", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void activeMatchesListTheUsersOpenMatchesAndOpenTheMatchScreen() {
        RecyclerView list = activeMatches(1);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view and laid out before it is read, because a
            // RecyclerView binds only visible rows and findViewHolderForAdapterPosition returns
            // null for the others.
            list.scrollToPosition(i);
            idle();
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        // rows.toString() is the failure message, so a mismatch prints every row that was read.
        assertEquals(rows.toString(), 3, rows.size());
        assertTrue(rows.toString(), rows.get(0).containsAll(Arrays.asList("NFC-R2-1", "disputed", "conflicting reports")));
        assertTrue(rows.toString(), rows.get(1).containsAll(Arrays.asList("S1-R1-1", "pending", "to be played")));
        assertTrue(rows.toString(), rows.get(2).containsAll(Arrays.asList("S1-R1-2", "reporting", "missing report")));

        tap(list, "S1-R1-1");
        waitUntil("the match screen", () -> destination() == R.id.navigation_match && page(0) != null);
        // Id 7 is S1-R1-1, the match whose status and scores the report tests check through
        // match(7).
        assertTrue(prefs().getString("clickedMatchJSON", "").contains("\"id\":7"));
        assertEquals("tourna: Nairobi FIFA Cup, opp: baraka",
                ((TextView) activity.getSupportActionBar().getCustomView()).getText().toString());
        TabLayout tabs = view(R.id.matchTabLayout);
        assertEquals("report result", tabs.getTabAt(0).getText().toString());
        assertEquals("chat", tabs.getTabAt(1).getText().toString());
        // The bottom navigation is hidden while the match screen is shown.
        assertEquals(View.GONE, view(R.id.nav_view).getVisibility());
    }

    @Test
    public void aReportedScoreIsConfirmedByTheOpponentAndResolvesTheMatch() {
        View form = openMatch(1, "S1-R1-1");
        View button = form.findViewById(R.id.buttonReportResult);
        RadioGroup won = form.findViewById(R.id.radioGroupWon);
        ((EditText) form.findViewById(R.id.editTextMyScore)).setText("3");
        assertFalse(button.isEnabled());
        ((EditText) form.findViewById(R.id.editTextOpponentScore)).setText("4");
        assertTrue(button.isEnabled());
        assertEquals(R.id.radioButtonOpponentWon, won.getCheckedRadioButtonId());
        report(form, "3", "1");
        assertEquals(R.id.radioButtonIWon, won.getCheckedRadioButtonId());
        waitUntil("back at the list", () -> destination() == R.id.navigation_my_active_matches);
        // One report leaves the match in reporting. The filed row holds reporter 1 and the scores
        // 3 and 1 in that order.
        assertEquals("reporting", match(7).get("status").getAsString());
        assertEquals(Arrays.asList(1, 3, 1), Arrays.asList(lastReport().get("reporter_id").getAsInt(),
                lastReport().get("player_one_score").getAsInt(), lastReport().get("player_two_score").getAsInt()));

        // User 2 opens the same match. The first tab becomes confirm filed report and lists
        // amani's reports, and confirming copies 3 to 1 into the match and resolves it.
        View confirm = openMatch(2, "S1-R1-1");
        assertEquals("confirm filed report", ((TabLayout) view(R.id.matchTabLayout)).getTabAt(0).getText().toString());
        waitUntil("amani's report", () -> confirm.findViewById(R.id.previousReportsLayout).getVisibility() == View.VISIBLE);
        assertTrue(texts(confirm).contains("amani's reports"));
        confirm.findViewById(R.id.confirmOpponentReportResultBtn).performClick();
        waitUntil("back at the list", () -> destination() == R.id.navigation_my_active_matches);
        JsonObject resolved = match(7);
        assertEquals("resolved", resolved.get("status").getAsString());
        assertEquals(Arrays.asList(3, 1), Arrays.asList(resolved.get("player_one_score").getAsInt(),
                resolved.get("player_two_score").getAsInt()));
    }

    @Test
    public void aDifferingReportDisputesTheMatch() {
        View form = openMatch(1, "S1-R1-2");
        waitUntil("baraka's report", () -> form.findViewById(R.id.previousReportsLayout).getVisibility() == View.VISIBLE);
        // Clearing baraka's earlier report brings up the new report form. A 1 to 1 report that
        // differs from it puts match 8 in disputed.
        form.findViewById(R.id.clearPreviousAndEnterBtn).performClick();
        report(form, "1", "1");
        waitUntil("back at the list", () -> destination() == R.id.navigation_my_active_matches);
        assertEquals("disputed", match(8).get("status").getAsString());
    }

    @Test
    public void confirmingADisputedMatchSendsTheOpponentsScoresNotOnesOwn() {
        View form = openMatch(1, "NFC-R2-1");
        waitUntil("the reports", () -> form.findViewById(R.id.previousReportsLayout).getVisibility() == View.VISIBLE);
        // Confirming a disputed match sends the opponent's reported scores, so match 3 resolves at
        // 1 and 2 regardless of what user 1 had reported.
        form.findViewById(R.id.confirmOpponentReportResultBtn).performClick();
        waitUntil("back at the list", () -> destination() == R.id.navigation_my_active_matches);
        assertEquals("resolved", match(3).get("status").getAsString());
        assertEquals(Arrays.asList(1, 2), Arrays.asList(match(3).get("player_one_score").getAsInt(),
                match(3).get("player_two_score").getAsInt()));
    }

    @Test
    public void reportsTheServerFailsToGiveLeaveTheNewReportForm() {
        // The route is a regular expression, so this override answers the reports request for any
        // match id.
        server.override("GET", "matches/\\d+/reports/", r -> new StubServer.Reply(500, StubServer.error("server error")));
        View form = openMatch(1, "S1-R1-2");
        // fragmentComponents become visible once loading ends, whether the load failed or not. The
        // new report form must then be showing.
        waitUntil("the form", () -> form.findViewById(R.id.fragmentComponents).getVisibility() == View.VISIBLE);
        assertEquals("failed to fetch match reports", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, form.findViewById(R.id.newReportLayout).getVisibility());
        // a reply whose data is no list
        server.override("GET", "matches/\\d+/reports/", r -> StubServer.ok(StubServer.success("fetched match reports", new JsonObject())));
        View again = openMatch(1, "S1-R1-2");
        waitUntil("the form", () -> again.findViewById(R.id.fragmentComponents).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.newReportLayout).getVisibility());
    }

    @Test
    public void aReportAnsweredAfterTheUserWentBackIsLeftUnshown() {
        View form = openMatch(1, "S1-R1-1");
        report(form, "3", "1");
        // Going back right after tapping report leaves the reply to arrive on a screen the user
        // has left. The app must not navigate on it, so the destination stays the list.
        back();
        waitUntil("the report filed", () -> match(7).get("status").getAsString().equals("reporting"));
        idle();
        assertEquals(R.id.navigation_my_active_matches, destination());
    }

    @Test
    public void aPickedEvidenceFileIsPreviewedAndSentWithTheReport() throws Exception {
        Uri file = evidence();
        View form = openMatch(1, "S1-R1-1");
        form.findViewById(R.id.buttonAttachEvidence).performClick();
        // The attach button starts a GET_CONTENT picker. receiveResult answers it with the
        // provider Uri as if the user had picked score.png.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.imageViewEvidencePreview).getVisibility());
        assertEquals("change evidence", ((TextView) form.findViewById(R.id.buttonAttachEvidence)).getText().toString());

        report(form, "2", "0");
        waitUntil("back at the list", () -> destination() == R.id.navigation_my_active_matches);
        // The file travels inside the report as a name and a content string. The content equals
        // EVIDENCE only if the bytes were read from the Uri unchanged.
        JsonObject sent = lastReport().getAsJsonArray("files").get(0).getAsJsonObject();
        assertEquals("score.png", sent.get("name").getAsString());
        assertEquals(EVIDENCE, sent.get("content").getAsString());
    }

    @Test
    public void aFileSharedIntoTheAppIsAttachedToTheChosenMatchesReport() throws Exception {
        Uri file = evidence();
        start(1);
        // newIntent delivers an image share, with the Uri as the stream extra, to the running
        // activity. The activity then turns the active matches list into a chooser of the report
        // to attach it to, with the bottom navigation hidden.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, file));
        waitUntil("the matches to attach to", () -> destination() == R.id.navigation_my_active_matches
                && ((RecyclerView) view(R.id.my_active_matches_list)).getAdapter().getItemCount() == 3);
        RecyclerView list = view(R.id.my_active_matches_list);
        assertEquals("select match report to attach to", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, view(R.id.nav_view).getVisibility());

        tap(list, "S1-R1-1");
        // the match screen opens on the report page, where the shared file waits
        waitUntil("the match screen", () -> destination() == R.id.navigation_match
                && page(((ViewPager2) view(R.id.matchViewPager)).getCurrentItem()) != null);
        // The current page is read rather than page 0, because the screen opens on whichever page
        // holds the report.
        View form = page(((ViewPager2) view(R.id.matchViewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, form.findViewById(R.id.imageViewEvidencePreview).getVisibility());
        report(form, "2", "2");
        waitUntil("back at the list", () -> destination() == R.id.navigation_my_active_matches);
        assertEquals(EVIDENCE, lastReport().getAsJsonArray("files").get(0).getAsJsonObject().get("content").getAsString());
        // The bottom navigation returns once the shared file has been sent.
        assertEquals(View.VISIBLE, view(R.id.nav_view).getVisibility());
    }

    @Test
    public void theMatchChatListsTheMatchesMessages() {
        openMatch(1, "NFC-R2-1");
        // Tab 1 of the match tabs is the chat. Its single message shows the sender's name and
        // text.
        View chat = showTab(R.id.matchTabLayout, 1);
        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        waitUntil("the messages", () -> messages.getAdapter().getItemCount() == 1);
        assertTrue(texts(messages).containsAll(Arrays.asList("dalila", "i won that one, check again")));
    }
}
