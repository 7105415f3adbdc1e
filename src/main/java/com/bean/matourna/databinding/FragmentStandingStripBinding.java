/*
 * Binds the fragment_standing_strip layout, whose root is a LinearLayout, to eleven TextView
 * fields. Both inflate overloads end in bind, which requires every TextView to be present before
 * the private constructor runs, so an instance only exists with all fields set. All eleven IDs and
 * field names also appear in FragmentStandingBinding, so the strip and the standings layout expose
 * their counters through identically named fields.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentStandingStripBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which narrows the type to LinearLayout; unlike the standings
   * layout, no public field points at the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drewTextView;

  @NonNull
  public final TextView goalDifferenceTextView;

  @NonNull
  public final TextView goalsAgainstTextView;

  @NonNull
  public final TextView goalsForTextView;

  @NonNull
  public final TextView lostTextView;

  @NonNull
  public final TextView oppPointsTextView;

  @NonNull
  public final TextView playedTextView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final TextView ratingTextView;

  @NonNull
  public final TextView wonTextView;

  /**
   * Private, so instances come only from bind after it has checked each view is non-null.
   */
  private FragmentStandingStripBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drewTextView, @NonNull TextView goalDifferenceTextView,
      @NonNull TextView goalsAgainstTextView, @NonNull TextView goalsForTextView,
      @NonNull TextView lostTextView, @NonNull TextView oppPointsTextView,
      @NonNull TextView playedTextView, @NonNull TextView playerNameTextView,
      @NonNull TextView pointsTextView, @NonNull TextView ratingTextView,
      @NonNull TextView wonTextView) {
    this.rootView = rootView;
    this.drewTextView = drewTextView;
    this.goalDifferenceTextView = goalDifferenceTextView;
    this.goalsAgainstTextView = goalsAgainstTextView;
    this.goalsForTextView = goalsForTextView;
    this.lostTextView = lostTextView;
    this.oppPointsTextView = oppPointsTextView;
    this.playedTextView = playedTextView;
    this.playerNameTextView = playerNameTextView;
    this.pointsTextView = pointsTextView;
    this.ratingTextView = ratingTextView;
    this.wonTextView = wonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandingStripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given parent layout params;
    // the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandingStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated LinearLayout and not the parent;
    // attaching happens by hand just below.
    View root = inflater.inflate(R.layout.fragment_standing_strip, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eleven TextViews in field order and stops at the first one absent, so only that
   * ID is reported even if later ones are missing too.
   */
  @NonNull
  public static FragmentStandingStripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the ID that
    // failed for the error code below.
    missingId: {
      id = R.id.drewTextView;
      TextView drewTextView = ViewBindings.findChildViewById(rootView, id);
      if (drewTextView == null) {
        break missingId;
      }

      id = R.id.goalDifferenceTextView;
      TextView goalDifferenceTextView = ViewBindings.findChildViewById(rootView, id);
      if (goalDifferenceTextView == null) {
        break missingId;
      }

      id = R.id.goalsAgainstTextView;
      TextView goalsAgainstTextView = ViewBindings.findChildViewById(rootView, id);
      if (goalsAgainstTextView == null) {
        break missingId;
      }

      id = R.id.goalsForTextView;
      TextView goalsForTextView = ViewBindings.findChildViewById(rootView, id);
      if (goalsForTextView == null) {
        break missingId;
      }

      id = R.id.lostTextView;
      TextView lostTextView = ViewBindings.findChildViewById(rootView, id);
      if (lostTextView == null) {
        break missingId;
      }

      id = R.id.oppPointsTextView;
      TextView oppPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (oppPointsTextView == null) {
        break missingId;
      }

      id = R.id.playedTextView;
      TextView playedTextView = ViewBindings.findChildViewById(rootView, id);
      if (playedTextView == null) {
        break missingId;
      }

      id = R.id.playerNameTextView;
      TextView playerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.pointsTextView;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.ratingTextView;
      TextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextView == null) {
        break missingId;
      }

      id = R.id.wonTextView;
      TextView wonTextView = ViewBindings.findChildViewById(rootView, id);
      if (wonTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new FragmentStandingStripBinding((LinearLayout) rootView, drewTextView,
          goalDifferenceTextView, goalsAgainstTextView, goalsForTextView, lostTextView,
          oppPointsTextView, playedTextView, playerNameTextView, pointsTextView, ratingTextView,
          wonTextView);
    }
    // Converts the failed ID into its resource name, e.g. a missing wonTextView yields a name
    // ending in id/wonTextView, and throws instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
