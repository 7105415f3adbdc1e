package com.bean.matourna.ui.tournas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bean.matourna.ui.profile.Game;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * Bottom sheet that lets the user pick one game to filter by, or the "all games" entry to clear
 * the game filter.
 */
public class GameFilterBottomSheet extends BottomSheetDialogFragment {
    private final List<Game> games;
    private final Listener listener;

    interface Listener {
        void onGameSelected(Integer gameId); // null = all games
    }

    /**
     * For the fragment manager, which recreates a shown sheet after a rotation or a process
     * restore; the sheet then has no listener and closes (see onCreate).
     */
    public GameFilterBottomSheet() {
        this(null, null);
    }

    public GameFilterBottomSheet(List<Game> games, Listener listener) {
        this.games = games;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The radio group is the whole sheet, so no layout is inflated.
        RadioGroup rg = new RadioGroup(getContext());
        // The "all games" button carries no tag, so choosing it reports a null game id.
        RadioButton all = new RadioButton(getContext());
        all.setText("all games");
        rg.addView(all);

        for (Game g : games) {
            RadioButton rb = new RadioButton(getContext());
            rb.setText(g.getName());
            // The tag holds the game id that is read back when the button is checked.
            rb.setTag(g.id);
            rg.addView(rb);
        }

        // Fires on the first check, reports the choice and closes the sheet at once, so there is
        // no separate confirm step.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            View v = group.findViewById(checkedId);
            Integer gameId = (Integer) v.getTag();
            listener.onGameSelected(gameId);
            dismiss();
        });

        return rg;
    }
}
