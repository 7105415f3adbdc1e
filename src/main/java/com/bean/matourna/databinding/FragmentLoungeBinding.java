/*
 * Binds the fragment_lounge layout, rooted in a LinearLayout, to a TabLayout and a ViewPager2.
 * inflate builds the view tree and passes its root to bind. bind finds both children by id before
 * constructing the binding. A missing child makes bind throw a NullPointerException naming its id.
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

public final class FragmentLoungeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout loungeTabLayout;

  @NonNull
  public final ViewPager2 loungeViewPager;

  private FragmentLoungeBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout loungeTabLayout, @NonNull ViewPager2 loungeViewPager) {
    this.rootView = rootView;
    this.loungeTabLayout = loungeTabLayout;
    this.loungeViewPager = loungeViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view the layout root while the parent still shapes its
    // layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_lounge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoungeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // The tab layout is checked before the pager, so if both are missing, loungeTabLayout is the
    // id named in the error.
    missingId: {
      id = R.id.loungeTabLayout;
      TabLayout loungeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (loungeTabLayout == null) {
        break missingId;
      }

      id = R.id.loungeViewPager;
      ViewPager2 loungeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loungeViewPager == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a LinearLayout throws ClassCastException instead
      // of returning.
      return new FragmentLoungeBinding((LinearLayout) rootView, loungeTabLayout, loungeViewPager);
    }
    // Resolves to a name such as com.bean.matourna:id/loungeViewPager for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
