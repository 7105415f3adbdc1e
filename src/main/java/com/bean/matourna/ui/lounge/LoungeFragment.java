/*
 * Reads the clicked lounge back from its JSON in the "PREFERENCES" shared preferences and points
 * the activity-scoped ChatViewModel at that lounge's channel. It then builds a one-page pager
 * holding a ChatFragment and titles the action bar with the lounge's name. The channel is set
 * before the adapter is attached, so the chat page, created by the pager afterward, reads this
 * lounge's type and id rather than whichever channel an earlier screen left there.
 */
package com.bean.matourna.ui.lounge;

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

import com.bean.matourna.Lounge;
import com.bean.matourna.R;
import com.bean.matourna.ui.BaseFragment;
import com.bean.matourna.ui.chat.ChatFragment;
import com.bean.matourna.ui.chat.ChatViewModel;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

/**
 * The lounge screen (navigation_lounge) for the lounge in prefs clickedLoungeJSON: its chat as its
 * tab.
 */
public class LoungeFragment extends BaseFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lounge, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lounge comes only from preferences, so whichever screen navigates here must have
        // written clickedLoungeJSON first; its id and name are used below.
        Lounge clickedLounge = new Gson().fromJson(requireActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                .getString("clickedLoungeJSON", "None"), Lounge.class);

        // The chat tab opens the channel set here.
        ChatViewModel chatViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        chatViewModel.setChannelType("lounge");
        chatViewModel.setChannelID(clickedLounge.id);

        // This must come after the channel is set: the pager creates the ChatFragment once its
        // adapter is in place.
        ViewPager2 viewPager = view.findViewById(R.id.loungeViewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return new ChatFragment();
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        new TabLayoutMediator(view.findViewById(R.id.loungeTabLayout), viewPager, (tab, position) -> tab.setText("chat")).attach();

        // The cast needs the host to be an AppCompatActivity; with no support action bar, the
        // title is simply left unchanged.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(clickedLounge.name);
        }
    }
}
