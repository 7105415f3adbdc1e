/*
 * Binds the match screen's LinearLayout root to its two children, a TabLayout and a ViewPager2, so
 * callers can pair the tabs with the pages without looking views up. Both inflate overloads read
 * R.layout.fragment_match, and bind fails fast with a NullPointerException naming the first
 * required ID it cannot find.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bean.matourna.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout matchTabLayout;

  @NonNull
  public final ViewPager2 matchViewPager;

  private FragmentMatchBinding(@NonNull LinearLayout rootView, @NonNull TabLayout matchTabLayout,
      @NonNull ViewPager2 matchViewPager) {
    this.rootView = rootView;
    this.matchTabLayout = matchTabLayout;
    this.matchViewPager = matchViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies layout params but the root is returned; it is
    // attached by hand only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The tab layout is searched for first, so when both views are absent the message names
    // matchTabLayout.
    missingId: {
      id = R.id.matchTabLayout;
      TabLayout matchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchTabLayout == null) {
        break missingId;
      }

      id = R.id.matchViewPager;
      ViewPager2 matchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (matchViewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind is handed a view of another
      // type.
      return new FragmentMatchBinding((LinearLayout) rootView, matchTabLayout, matchViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
