package com.bean.matourna.ui.season_matches;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.Match;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class SeasonMatchesRepository {
    // function that returns a list of season matches
    public Observable<List<Match>> getSeasonMatchesObservable(int seasonID) {
        // The emitter is never called, so subscribers get neither a list nor a completion.
        return Observable.create(emitter -> {
            // get season matches
            List<Match> result = new ArrayList<Match>();
            APIInterface apii = APIClient.getClient().create(APIInterface.class);

        });
    }
}
