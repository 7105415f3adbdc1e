/*
 * Inflates the chats layout and fills its pager with a single page, a LoungesFragment, whose tab
 * on the linked tab bar reads "lounges". The pager's adapter is built on this fragment, so the
 * page lives in this fragment's child fragment manager and follows its lifecycle.
 */
package com.bean.matourna.ui.chats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bean.matourna.R;
import com.bean.matourna.ui.lounges.LoungesFragment;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The chats tab of the bottom navigation: the lounges list as its tab.
 */
public class ChatsFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chats, container, false);
        ViewPager2 viewPager = view.findViewById(R.id.chatsViewPager);
        // The adapter is set before the mediator attaches because TabLayoutMediator.attach
        // requires the pager to already have an adapter.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return new LoungesFragment();
            }

            @Override
            public int getItemCount() {
                // With one page, createFragment only ever receives position 0.
                return 1;
            }
        });
        new TabLayoutMediator(view.findViewById(R.id.chatsTabLayout), viewPager,
                (tab, position) -> tab.setText("lounges")).attach();
        return view;
    }
}
