/*
 * Resolves the season from the "clickedSeason" argument, or from the prefs JSON when there is
 * none. It then creates this screen's own SeasonMatchesViewModel, which the child page reaches
 * through getSeasonMatchesViewModel, builds the tabbed pager and titles the action bar "season "
 * plus the season's count. Last, it asks the activity-scoped participations model for this season,
 * showing a progress bar until a list for this season arrives, and opens the join dialog when the
 * user's id is not among its players.
 */
package com.bean.matourna.ui.season;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bean.matourna.R;
import com.bean.matourna.Season;
import com.bean.matourna.ui.BaseFragment;
import com.bean.matourna.ui.join_season.JoinSeasonFragment;
import com.bean.matourna.ui.my_season_matches.MySeasonMatchesFragment;
import com.bean.matourna.ui.season_matches.SeasonMatchesViewModel;
import com.bean.matourna.ui.standings.SeasonParticipationsViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

/**
 * The season screen (navigation_season) for the season in "clickedSeason", or prefs
 * clickedSeasonJSON: a "my matches" tab, whose MySeasonMatchesFragment shares this screen's
 * SeasonMatchesViewModel. A user who has not joined the season is shown JoinSeasonFragment.
 */
public class SeasonFragment extends BaseFragment {
    /**
     * Both the page count and the tab titles come from this array, but createFragment returns a
     * MySeasonMatchesFragment for every position, so a new title also needs its own case there.
     */
    private static final String[] TAB_TITLES = {"my matches"};
    /**
     * Stays null until onViewCreated runs, so the getter returns null before this screen's view
     * exists.
     */
    private SeasonMatchesViewModel seasonMatchesViewModel;

    public SeasonMatchesViewModel getSeasonMatchesViewModel() {
        return seasonMatchesViewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_season, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // The argument wins; the prefs JSON is read only when there are no arguments or they hold
        // no clickedSeason.
        Season clickedSeason = getArguments() == null ? null : (Season) getArguments().getSerializable("clickedSeason");
        if (clickedSeason == null) {
            clickedSeason = new Gson().fromJson(sharedPreferences.getString("clickedSeasonJSON", "None"), Season.class);
        }
        int seasonID = clickedSeason.id;
        // The user id is stored as a string: a missing key parses to 0, and a stored value that is
        // not a number throws NumberFormatException here.
        int userID = Integer.parseInt(sharedPreferences.getString("userIDString", "0"));
        // Scoped to this fragment, not the activity, so each season screen gets its own instance,
        // and it is cleared along with this fragment.
        seasonMatchesViewModel = new ViewModelProvider(this).get(SeasonMatchesViewModel.class);

        ViewPager2 viewPager = view.findViewById(R.id.seasonViewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return new MySeasonMatchesFragment();
            }

            @Override
            public int getItemCount() {
                return TAB_TITLES.length;
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.seasonTabLayout);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(TAB_TITLES[position])).attach();

        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("season " + clickedSeason.count);
        }

        // The participations are activity-scoped, so JoinSeasonFragment's refresh after a join
        // reaches this observer; a list of another season, held from before, is skipped.
        View progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        SeasonParticipationsViewModel seasonParticipationsViewModel = new ViewModelProvider(requireActivity()).get(SeasonParticipationsViewModel.class);
        // The request goes out before the observer is added, and LiveData hands an observer its
        // current value at once, so a list left from an earlier season can arrive first; that is
        // what the season id check below filters out.
        seasonParticipationsViewModel.getSeasonParticipations(seasonID);
        seasonParticipationsViewModel.getSeasonParticipationsList().observe(getViewLifecycleOwner(), participations -> {
            // A null value returns here and leaves the progress bar showing. An empty list passes,
            // because anyMatch is false, so a season with no participants hides the bar and offers
            // the join dialog.
            if (participations == null || participations.stream().anyMatch(p -> p.season_id != seasonID)) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            // The tag lookup keeps a second dialog from stacking when the observer fires again
            // while the first one is still attached, for example after the view is recreated.
            if (participations.stream().noneMatch(p -> p.player_id == userID)
                    && getChildFragmentManager().findFragmentByTag("JoinSeasonFragment") == null) {
                JoinSeasonFragment.newInstance().show(getChildFragmentManager(), "JoinSeasonFragment");
            }
        });
    }
}
