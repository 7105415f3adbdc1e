package com.bean.matourna.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bean.matourna.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NoBottomNavFragment extends BaseFragment
{
    /**
     * The bar is hidden with each new view and shown again in onDestroyView, so returning from the
     * back stack hides it again.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideBottomNav();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showBottomNav();
    }

    /**
     * A missing R.id.nav_view in the host activity leaves the bottom bar untouched.
     */
    private void hideBottomNav() {
        BottomNavigationView bottomNav = requireActivity().findViewById(R.id.nav_view);
        if (bottomNav != null) {
            bottomNav.setVisibility(View.GONE);
        }
    }

    private void showBottomNav() {
        BottomNavigationView bottomNav = requireActivity().findViewById(R.id.nav_view);
        if (bottomNav != null) {
            bottomNav.setVisibility(View.VISIBLE);
        }
    }
}
