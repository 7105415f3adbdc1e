package com.bean.matourna.ui.tournas;

import java.util.HashSet;
import java.util.Set;

public class TournaFilterState {
    public Integer gameId = null; // nullable gameId
    public Set<String> statuses = new HashSet<>();

    /**
     * True when no game and no status filter is set.
     */
    public boolean isDefault() {
        return gameId == null && statuses.isEmpty();
    }
}
