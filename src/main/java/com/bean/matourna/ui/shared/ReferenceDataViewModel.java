/*
 * Keeps the list of games as LiveData for observers, plus an id-to-Game index for direct lookup.
 * setGames replaces both at once.
 */
package com.bean.matourna.ui.shared;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.ui.profile.Game;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferenceDataViewModel extends ViewModel {
    private final MutableLiveData<List<Game>> games = new MutableLiveData<>();
    private final Map<Integer, Game> gameMap = new HashMap<>();

    public LiveData<List<Game>> getGames() { return games; }

    public void setGames(List<Game> list) {
        games.setValue(list);
        gameMap.clear();
        // The index is rebuilt from scratch on each call. If two games share an id, the later one
        // in the list wins. The list must not be null.
        for (Game g : list) gameMap.put(g.id, g);
    }

    public Game getGameById(int id) {
        // Returns null for an unknown id, or when setGames has not yet run.
        return gameMap.get(id);
    }
}
