package com.bean.matourna.ui.tournas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.AppHost;
import com.bean.matourna.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

public class TournasFragmentTest extends AppHost {
    @Test
    public void startShowsTheBottomNavAndTheSeedsTournaments() {
        launch();
        RecyclerView list = view(R.id.tournas_list);
        waitUntil("the tournaments", () -> list.getAdapter().getItemCount() == 4);
        BottomNavigationView nav = view(R.id.nav_view);
        assertEquals(5, nav.getMenu().size());
        assertEquals(R.id.navigation_tournas, destination());
        String shown = screenText();
        System.out.println(shown);
        assertTrue(shown, shown.contains("Nairobi FIFA Cup"));
        assertTrue(shown, shown.contains("organiser: chebet"));
        assertTrue(shown, shown.contains("game: FIFA 24"));
    }
}
