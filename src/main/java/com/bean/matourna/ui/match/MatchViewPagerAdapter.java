package com.bean.matourna.ui.match;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bean.matourna.ui.chat.ChatFragment;
import com.bean.matourna.ui.report_result.ReportResultFragment;

/**
 * The match screen's pages: 0 the report form for the match in the screen's "clickedMatch", 1 the
 * match's chat, the channel MatchFragment sets on the activity's ChatViewModel.
 */
public class MatchViewPagerAdapter extends FragmentStateAdapter {
    private final Fragment matchFragment;

    public MatchViewPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
        matchFragment = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Page 1 is the chat. Any other position, i.e. 0, gets the report form.
        if (position == 1) {
            return new ChatFragment();
        }
        ReportResultFragment reportResultFragment = ReportResultFragment.newInstance();
        Bundle args = new Bundle();
        // The match fragment must have been created with arguments, or requireArguments throws.
        // The match is passed on unchanged under the same key.
        args.putSerializable("clickedMatch", matchFragment.requireArguments().getSerializable("clickedMatch"));
        reportResultFragment.setArguments(args);
        return reportResultFragment;
    }

    @Override
    public int getItemCount() {
        // Two pages, matching the positions in createFragment.
        return 2;
    }
}
