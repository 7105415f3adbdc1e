/*
 * Holds the match list for a screen and loads it through AllMyMatchesRepository.
 */
package com.bean.matourna.ui.all_my_matches;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.Match;

import java.util.List;

public class AllMyMatchesViewModel extends ViewModel
{
    private MutableLiveData<List<Match>> allMyMatchesListLive = new MutableLiveData<List<Match>>();
    private AllMyMatchesRepository allMyMatchesRepository;

    public LiveData<List<Match>> getAllMyMatchesList() {
        return this.allMyMatchesListLive;
    }

    /**
     * Replaces the held LiveData rather than updating it, so LiveData taken from
     * getAllMyMatchesList must be fetched after this call to receive the result.
     */
    public void getSeasonMatches(final int seasonID) {
        try {
            this.allMyMatchesRepository = new AllMyMatchesRepository();
            this.allMyMatchesListLive = this.allMyMatchesRepository.getMyMatches(seasonID);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
