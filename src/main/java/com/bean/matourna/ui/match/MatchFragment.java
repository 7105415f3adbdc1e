/*
 * Shows one match as two tabs, "report result" and "chat", in a ViewPager2 whose tab titles come
 * from a TabLayoutMediator. onViewCreated reads the selected match (as JSON), the user id and any
 * pending file URI from the "PREFERENCES" SharedPreferences, which
 * MyActiveMatchesFragment.onItemClick fills before navigating here. It then passes the match id to
 * the activity-scoped ReportResultViewModel and ChatViewModel, so any fragment getting them from
 * the same activity sees this match. onResume relies on clickedMatch and userIDString set in
 * onViewCreated to build the action bar title, and onPause undoes what onResume changed.
 */
package com.bean.matourna.ui.match;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bean.matourna.Match;
import com.bean.matourna.R;
import com.bean.matourna.ui.BaseFragment;
import com.bean.matourna.ui.chat.ChatViewModel;
import com.bean.matourna.ui.report_result.ReportResultViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

public class MatchFragment extends BaseFragment {

    private TabLayout matchTabLayout;
    private ViewPager2 matchViewPager;
    private MatchViewPagerAdapter matchViewPagerAdapter;
    private TabLayoutMediator tabLayoutMediator;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private BottomNavigationView bottomNavigationView;
    private SharedPreferences sharedPreferences;
    private ReportResultViewModel reportResultViewModel;
    private ChatViewModel chatViewModel;
    private Match clickedMatch;
    private String userIDString;

    public static MatchFragment newInstance() {
        return new MatchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so onResume and onPause can hide and show the activity's bottom
        // navigation.
        bottomNavigationView = getActivity().findViewById(R.id.nav_view);
        return inflater.inflate(R.layout.fragment_match, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        viewPager = view.findViewById(R.id.matchViewPager);
        tabLayout = view.findViewById(R.id.matchTabLayout);

        // Positions 0 and 1 get named titles; any other position the adapter might report would
        // show "tab".
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            String tabText = "tab";
            if (position == 0) {
                tabText = "report result";
            } else if (position == 1) {
                tabText = "chat";
            }
            tab.setText(tabText);
        });

        MatchViewPagerAdapter adapter = new MatchViewPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter: TabLayoutMediator.attach throws an IllegalStateException if the
        // ViewPager2 has no adapter yet.
        tabLayoutMediator.attach();

        // Make the default text color white, and selected text color gray
        tabLayout.setTabTextColors(
                getContext().getColor(R.color.white),
                getContext().getColor(R.color.gray));

        String fileUriString = sharedPreferences.getString("fileUriString", null);
        // A pending file URI opens the report result tab at index 0 directly, without animation.
        // The key is removed by MyActiveMatchesFragment.onDestroyView, not here.
        if(fileUriString != null) {
            TabLayout.Tab reportResutTab = tabLayout.getTabAt(0);
            if(reportResutTab != null) {
                viewPager.setCurrentItem(0, false);
                reportResutTab.select();
            }
        }

        // The "None" default is not valid JSON for a Match, so an unset key does not produce a
        // usable object. Everything below assumes clickedMatch is non-null.
        String clickedMatchJSON = sharedPreferences.getString("clickedMatchJSON", "None");
        userIDString = sharedPreferences.getString("userIDString", "");
        Gson gson = new Gson();

        clickedMatch = gson.fromJson(clickedMatchJSON, Match.class);

        // Scoped to the activity, not this fragment, so the instance is shared beyond this screen.
        reportResultViewModel = new ViewModelProvider(requireActivity()).get(ReportResultViewModel.class);
        // Starts loading this match's reports; results are held inside the view model.
        reportResultViewModel.getMatchReports(clickedMatch.id);

        // Runs after attach, so it overwrites the mediator's "report result" title on tab 0 for
        // these three statuses.
        if(clickedMatch.status.equals("reporting")
                || clickedMatch.status.equals("disputed")
                || clickedMatch.status.equals("resolved")) {
            tabLayout.getTabAt(0).setText("confirm filed report");
        }

        chatViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        // Type and id together tell the shared chat view model which channel to use, here the
        // match identified by its id.
        chatViewModel.setChannelType("match");
        chatViewModel.setChannelID(clickedMatch.id);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideBottomNavigationBar();

        String opponentUsername = "null";
        // The opponent is whichever player is not the user. For example, user "7" with
        // player_one_id 7 shows player_two_username. If neither id matches, the title shows the
        // literal "null".
        if(Integer.parseInt(userIDString) == clickedMatch.player_one_id.intValue()) {
            opponentUsername = clickedMatch.player_two_username;
        } else if(Integer.parseInt(userIDString) == clickedMatch.player_two_id.intValue()){
            opponentUsername = clickedMatch.player_one_username;
        }

        // The match names its own tournament; prefs clickedTournaJSON may hold another one, or none.
        String title = "tourna: " + clickedMatch.tourna_name + ", opp: " + opponentUsername;
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            // A custom TextView replaces the action bar title, and
            // setDisplayShowCustomEnabled(true) is required for it to be drawn.
            TextView customTitle = new TextView(requireContext());
            customTitle.setText(title);
            customTitle.setTextSize(16);
            customTitle.setTextColor(Color.WHITE);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(customTitle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        showBottomNavigationBar();

        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();

        if (actionBar != null) {
            // Turning custom display off returns the action bar to its normal title for the next
            // screen.
            actionBar.setDisplayShowCustomEnabled(false);
        }
    }

    private void hideBottomNavigationBar() {
        bottomNavigationView.setVisibility(View.GONE);
    }

    private void showBottomNavigationBar() {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }
}
