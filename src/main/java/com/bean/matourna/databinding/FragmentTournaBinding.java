/*
 * Binds the fragment_tourna layout, a LinearLayout root holding a TabLayout and a ViewPager2, to
 * two final fields. Inflation through either overload ends in bind, which needs both views present
 * before the private constructor runs. This class does not link the tabs to the pager or set an
 * adapter.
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

public final class FragmentTournaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tournaTabLayout;

  @NonNull
  public final ViewPager2 tournaViewPager;

  private FragmentTournaBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tournaTabLayout, @NonNull ViewPager2 tournaViewPager) {
    this.rootView = rootView;
    this.tournaTabLayout = tournaTabLayout;
    this.tournaViewPager = tournaViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated LinearLayout; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_tourna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tournaTabLayout first and tournaViewPager second; if both are missing, only
   * tournaTabLayout is reported.
   */
  @NonNull
  public static FragmentTournaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tournaTabLayout;
      TabLayout tournaTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tournaTabLayout == null) {
        break missingId;
      }

      id = R.id.tournaViewPager;
      ViewPager2 tournaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tournaViewPager == null) {
        break missingId;
      }

      return new FragmentTournaBinding((LinearLayout) rootView, tournaTabLayout, tournaViewPager);
    }
    // id holds the ID of the lookup that broke out of the block, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
