/*
 * Drives the chats tab's lounge list against the stub server's lounges table. The search field
 * filters the rows, a row opens the lounge screen with its title and messages, and an empty table
 * shows an empty state until the refetch button finds lounges again.
 */
package com.bean.matourna.ui.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.AppHost;
import com.bean.matourna.R;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.List;

public class ChatsFragmentTest extends AppHost {
    private void showLounges() {
        launch();
        view(R.id.navigation_chats).performClick();
        waitUntil("the lounges screen", () -> view(R.id.lounges_list) != null);
    }

    @Test
    public void loungesAreSearchedAndOpenedWithTheirMessages() {
        logIn(1);
        showLounges();
        // The seed gives user 1 four lounges, and the checks below expect their rows to be bound.
        waitUntil("the lounges", () -> ((RecyclerView) view(R.id.lounges_list)).getAdapter().getItemCount() == 4);
        RecyclerView lounges = view(R.id.lounges_list);
        assertTrue(screenText(), screenText().contains("FIFA Lounge | game: FIFA 24 | talk FIFA, find friendlies"));

        ((EditText) view(R.id.searchEditText)).setText("pit");
        idle();
        assertEquals(1, lounges.getAdapter().getItemCount());
        assertEquals("Kombat Pit", texts(lounges.getChildAt(0)).get(0));
        // the row that showed Kombat Pit's game now shows a lounge without one
        ((EditText) view(R.id.searchEditText)).setText("general");
        idle();
        // The row must show exactly the name and the description: texts skips views that are not
        // visible, so the game line left over from the reused row has to be hidden.
        assertEquals(List.of("General", "everything else"), texts(lounges.getChildAt(0)));
        ((EditText) view(R.id.searchEditText)).setText("fifa");
        idle();
        // With "fifa" typed, the first row is FIFA Lounge, and the action bar title must name it.
        lounges.getChildAt(0).performClick();
        waitUntil("the lounge screen", () -> destination() == R.id.navigation_lounge);
        assertEquals("FIFA Lounge", activity.getSupportActionBar().getTitle().toString());

        waitUntil("the lounge's messages", () -> view(R.id.chat_recycler_view) != null
                && ((RecyclerView) view(R.id.chat_recycler_view)).getAdapter().getItemCount() == 1);
        RecyclerView messages = view(R.id.chat_recycler_view);
        assertTrue(texts(messages.getChildAt(0)).contains("anyone for a friendly?"));
    }

    @Test
    public void noLoungesShowsTheEmptyStateUntilARefetchFindsSome() {
        // A copy is kept before the table is emptied, so the same lounges can be put back later.
        JsonArray lounges = server.table("lounges").deepCopy();
        while (server.table("lounges").size() > 0) {
            server.table("lounges").remove(0);
        }
        logIn(1);
        showLounges();
        waitUntil("the empty state", () -> view(R.id.emptyLoungesListLayout).getVisibility() == View.VISIBLE);
        assertTrue(screenText(), screenText().contains("no lounges found"));
        // The search field is hidden while there is nothing to search.
        assertEquals(View.GONE, view(R.id.searchTextInputLayout).getVisibility());

        server.table("lounges").addAll(lounges);
        // The lounges are back on the server before the refetch, so the list and the search field
        // must show again.
        view(R.id.refetchLoungesBtn).performClick();
        waitUntil("the lounges", () -> view(R.id.lounges_list).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(R.id.searchTextInputLayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.searchEditText).getVisibility());
    }
}
