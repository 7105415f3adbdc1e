package com.bean.matourna.ui.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.AppHost;
import com.bean.matourna.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;

public class ChatsFragmentTest extends AppHost {
    @Test
    public void loungesAreSearchedOpenedAndChattedInAndTheBadgeClears() {
        logIn(1);
        launch();
        BottomNavigationView nav = view(R.id.nav_view);
        waitUntil("the chats badge", () -> nav.getBadge(R.id.navigation_chats) != null
                && nav.getBadge(R.id.navigation_chats).isVisible());
        nav.findViewById(R.id.navigation_chats).performClick();
        waitUntil("the lounges", () -> view(R.id.lounges_list) != null
                && ((RecyclerView) view(R.id.lounges_list)).getAdapter().getItemCount() == 4);
        RecyclerView lounges = view(R.id.lounges_list);
        assertTrue(screenText(), screenText().contains("FIFA Lounge | game: FIFA 24 | talk FIFA, find friendlies"));

        ((EditText) view(R.id.searchEditText)).setText("pit");
        idle();
        assertEquals(1, lounges.getAdapter().getItemCount());
        assertEquals("Kombat Pit", texts(lounges.getChildAt(0)).get(0));
        ((EditText) view(R.id.searchEditText)).setText("fifa");
        idle();
        lounges.getChildAt(0).performClick();
        waitUntil("the lounge screen", () -> destination() == R.id.navigation_lounge);
        assertEquals("FIFA Lounge", activity.getSupportActionBar().getTitle().toString());

        waitUntil("the lounge's messages", () -> view(R.id.chat_recycler_view) != null
                && ((RecyclerView) view(R.id.chat_recycler_view)).getAdapter().getItemCount() == 1);
        RecyclerView messages = view(R.id.chat_recycler_view);
        assertTrue(texts(messages.getChildAt(0)).contains("anyone for a friendly?"));
        waitUntil("the chats badge cleared", () -> !nav.getBadge(R.id.navigation_chats).isVisible());

        ((EditText) view(R.id.message_input)).setText("i'm in, 8pm?");
        view(R.id.send_button).performClick();
        waitUntil("the sent message", () -> messages.getAdapter().getItemCount() == 2);
        JsonObject sent = server.find("messages", "message", "i'm in, 8pm?");
        assertEquals("lounge", sent.get("channel_type").getAsString());
        assertEquals(1, sent.get("channel_id").getAsInt());
    }
}
