/*
 * Resolves the tournament from the "clickedTourna" argument, or from the prefs JSON when there is
 * none. It then points the activity-scoped ChatViewModel at the tournament's channel before
 * building a five-page pager, so the chat page reads this tournament when the pager creates it.
 * Last, it titles the action bar with the tournament's name.
 */
package com.bean.matourna.ui.tourna;

import android.content.Context;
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
import com.bean.matourna.Tourna;
import com.bean.matourna.ui.BaseFragment;
import com.bean.matourna.ui.chat.ChatFragment;
import com.bean.matourna.ui.chat.ChatViewModel;
import com.bean.matourna.ui.my_tourna_matches.MyTournaMatchesFragment;
import com.bean.matourna.ui.rules.RulesFragment;
import com.bean.matourna.ui.standings.StandingsFragment;
import com.bean.matourna.ui.tourna_seasons.TournaSeasonsFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

/**
 * The tournament screen (navigation_tourna): standings, my matches, seasons, chat and rules tabs
 * for the tournament in "clickedTourna", or prefs clickedTournaJSON. StandingsFragment opens the
 * chat tab by its index, 3.
 */
public class TournaFragment extends BaseFragment {
    /**
     * Index i in this array must describe what createFragment returns at position i; reordering
     * titles without changing the switch mislabels the tabs.
     */
    private static final String[] TAB_TITLES = {"standings", "my matches", "seasons", "chat", "rules"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tourna, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument wins; the prefs JSON is read only when there are no arguments or they hold
        // no clickedTourna.
        Tourna clickedTourna = getArguments() == null ? null : (Tourna) getArguments().getSerializable("clickedTourna");
        if (clickedTourna == null) {
            clickedTourna = new Gson().fromJson(requireActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                    .getString("clickedTournaJSON", "None"), Tourna.class);
        }

        // The chat tab opens the channel set here.
        ChatViewModel chatViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        // The model is shared across the activity, so a chat page the pager creates later reads
        // whichever channel was set most recently, including one set by another screen.
        chatViewModel.setChannelType("tourna");
        chatViewModel.setChannelID(clickedTourna.id);

        ViewPager2 viewPager = view.findViewById(R.id.tournaViewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return StandingsFragment.newInstance();
                    case 1:
                        return new MyTournaMatchesFragment();
                    case 2:
                        return new TournaSeasonsFragment();
                    case 3:
                        return new ChatFragment();
                    // Position 4, the rules tab, lands here; any position past 3 would also get
                    // the rules page.
                    default:
                        return RulesFragment.newInstance();
                }
            }

            @Override
            public int getItemCount() {
                // The count follows the titles array, so positions run from 0 to 4.
                return TAB_TITLES.length;
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.tournaTabLayout);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(TAB_TITLES[position])).attach();

        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(clickedTourna.name);
        }
    }
}
