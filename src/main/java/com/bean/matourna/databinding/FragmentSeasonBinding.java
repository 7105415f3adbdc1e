/*
 * Binds the fragment_season layout: a LinearLayout root with a progressBar container, a TabLayout
 * and a ViewPager2. inflate creates the tree and passes it to bind. bind finds the three children
 * by id in that order and either returns a filled binding or throws, naming the first id it could
 * not find. The fields are final, so code that replaces the layout must call bind again instead of
 * updating this object.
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

public final class FragmentSeasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so through this field only LinearLayout and View methods are available,
   * not those of a progress widget.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TabLayout seasonTabLayout;

  @NonNull
  public final ViewPager2 seasonViewPager;

  private FragmentSeasonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progressBar, @NonNull TabLayout seasonTabLayout,
      @NonNull ViewPager2 seasonViewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.seasonTabLayout = seasonTabLayout;
    this.seasonViewPager = seasonViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built unattached, and parent is used only for layout params. The add below
    // happens only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup leaves the block while id still holds that view's id. The checks run
    // in field order, so a layout lacking both the tab layout and the pager reports
    // seasonTabLayout.
    missingId: {
      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seasonTabLayout;
      TabLayout seasonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonTabLayout == null) {
        break missingId;
      }

      id = R.id.seasonViewPager;
      ViewPager2 seasonViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seasonViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentSeasonBinding((LinearLayout) rootView, progressBar, seasonTabLayout,
          seasonViewPager);
    }
    // The resource name comes from the root's Resources, so the message shows the full
    // package:id/name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
