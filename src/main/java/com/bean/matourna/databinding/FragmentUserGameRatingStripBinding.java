/*
 * Binds the three child views of the fragment_user_game_rating_strip layout: a rating bar and
 * texts for a game title and a platform username. The inflate overloads build the tree and hand it
 * to bind. bind looks up each id in order and either passes the views to the private constructor
 * or throws, naming the first view that is absent. The root must be a LinearLayout.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentUserGameRatingStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textGameTitle;

  @NonNull
  public final TextView textPlatformUsername;

  /**
   * Private, so instances come only from bind, after all three views are found.
   */
  private FragmentUserGameRatingStripBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar ratingBar, @NonNull TextView textGameTitle,
      @NonNull TextView textPlatformUsername) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.textGameTitle = textGameTitle;
    this.textPlatformUsername = textPlatformUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGameRatingStripBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGameRatingStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when asked, which needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_user_game_rating_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGameRatingStripBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The ids are snake case and the fields camel case, so ratingBar is bound from rating_bar.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.text_game_title;
      TextView textGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGameTitle == null) {
        break missingId;
      }

      id = R.id.text_platform_username;
      TextView textPlatformUsername = ViewBindings.findChildViewById(rootView, id);
      if (textPlatformUsername == null) {
        break missingId;
      }

      // Reached only when all three views are found; the cast fails if the root is not a
      // LinearLayout.
      return new FragmentUserGameRatingStripBinding((LinearLayout) rootView, ratingBar,
          textGameTitle, textPlatformUsername);
    }
    // If rating_bar is missing, the other two ids are never checked, and only rating_bar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
