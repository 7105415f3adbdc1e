package com.bean.matourna.ui.tournas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.AppHost;
import com.bean.matourna.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TournasFragmentTest extends AppHost {
    private RecyclerView list;

    private RecyclerView showList() {
        launch();
        list = view(R.id.tournas_list);
        waitUntil("the tournaments", () -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            names.add(texts(holder.itemView).get(0));
        }
        return names;
    }

    private ViewGroup sheet(String tag) {
        waitUntil(tag, () -> screen().getChildFragmentManager().findFragmentByTag(tag) != null);
        return (ViewGroup) ((DialogFragment) screen().getChildFragmentManager().findFragmentByTag(tag)).requireView();
    }

    @Test
    public void startShowsTheBottomNavAndTheSeedsTournaments() {
        showList();
        assertEquals(5, ((BottomNavigationView) view(R.id.nav_view)).getMenu().size());
        assertEquals(R.id.navigation_tournas, destination());
        // the unread counts need a user: refused for a logged-out one, with no modal
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BlockingModal"));
        String row = String.join(" | ", texts(list.getChildAt(0)));
        assertTrue(row, row.startsWith("Nairobi FIFA Cup | organiser: chebet | game: FIFA 24 | entry fee: 100 | max entries: 8"
                + " | joined: 3 | reg. deadline: 1 Jun 2030, 18:00 | date: 2 Jun 2030, 18:00 | status: ongoing"));
        RecyclerView.ViewHolder pending = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(pending, 1);
        idle();
        String countdowns = String.join(" | ", texts(pending.itemView));
        assertTrue(countdowns, countdowns.matches(".*deadline: [^|]+ \\| \\d+:\\d\\d:\\d\\d \\| date: [^|]+ \\| \\d+:\\d\\d:\\d\\d \\| status: pending.*"));
    }

    @Test
    public void searchAndFiltersNarrowTheList() {
        showList();
        EditText search = view(R.id.searchEditText);
        search.setText("fifa");
        assertEquals(List.of("Nairobi FIFA Cup", "Mombasa FIFA Open"), shownNames());
        search.setText("");

        shadowOf(activity).clickMenuItem(R.id.search);
        ViewGroup games = sheet("GameFilterBottomSheet");
        ((RadioButton) games.getChildAt(2)).performClick();
        assertEquals(List.of("eFootball Weekend"), shownNames());
        shadowOf(activity).clickMenuItem(R.id.search);
        ((RadioButton) sheet("GameFilterBottomSheet").getChildAt(0)).performClick();
        assertEquals(4, list.getAdapter().getItemCount());

        // the sheet offers "upcoming" for the tournaments the server calls pending
        shadowOf(activity).clickMenuItem(R.id.more);
        ViewGroup statuses = sheet("StatusFilterBottomSheet");
        ((CheckBox) statuses.getChildAt(0)).setChecked(true);
        ((CheckBox) statuses.getChildAt(2)).setChecked(true);
        // a user's tap on the sheet below the boxes applies the filter
        int[] at = new int[2];
        statuses.getLocationInWindow(at);
        float x = at[0] + statuses.getWidth() / 2f, y = at[1] + statuses.getHeight() - 10;
        statuses.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        statuses.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertEquals(List.of("eFootball Weekend", "Kombat Masters", "Mombasa FIFA Open"), shownNames());
    }

    @Test
    public void refetchShowsATournamentTheServerGainedMeanwhile() {
        server.table("tournas").remove(server.find("tournas", "id", 4));
        server.table("tournas").remove(server.find("tournas", "id", 3));
        server.table("tournas").remove(server.find("tournas", "id", 2));
        JsonObject first = server.find("tournas", "id", 1);
        server.table("tournas").remove(first);
        launch();
        list = view(R.id.tournas_list);
        waitUntil("the empty list", () -> view(R.id.emptyTournasListLayout).getVisibility() == View.VISIBLE);
        server.table("tournas").add(first);
        view(R.id.refetchTournasBtn).performClick();
        waitUntil("the new tournament", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Nairobi FIFA Cup"), shownNames());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void countdownsStopWhenTheirRowShowsAnotherTournamentOrTheScreenIsLeft() {
        showList();
        list.scrollToPosition(1);
        idle();
        TextView shown = ((MyTournasRecyclerViewAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1)).regDeadlineCountDownView;
        MyTournasRecyclerViewAdapter.ViewHolder row = (MyTournasRecyclerViewAdapter.ViewHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        // the row now shows the ongoing tournament, which has no countdown
        list.getAdapter().bindViewHolder(row, 0);
        view(R.id.navigation_notifications).performClick();
        idle();
        shown.setText("");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("", row.regDeadlineCountDownView.getText().toString());
        assertEquals("", shown.getText().toString());
    }

    @Test
    public void filterSheetsShownAtARotationCloseAndLeaveTheListWorking() {
        showList();
        shadowOf(activity).clickMenuItem(R.id.more);
        sheet("StatusFilterBottomSheet");
        shadowOf(activity).clickMenuItem(R.id.search);
        sheet("GameFilterBottomSheet");
        activity = controller.recreate().get();
        idle();
        assertNull(screen().getChildFragmentManager().findFragmentByTag("StatusFilterBottomSheet"));
        assertNull(screen().getChildFragmentManager().findFragmentByTag("GameFilterBottomSheet"));
        list = view(R.id.tournas_list);
        waitUntil("the tournaments", () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void payoutSplitsThePrizeOverTheRewardedPlaces() {
        showList();
        list.getChildAt(0).findViewById(R.id.view_payout_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // 3 joined at 50% rewards ceil(1.5) = 2 places out of 1000
        assertEquals("position 1: KES666.67\nposition 2: KES333.33\n",
                shadowOf(dialog).getMessage().toString());
        assertEquals("tourna payout", shadowOf(dialog).getTitle().toString());
    }
}
