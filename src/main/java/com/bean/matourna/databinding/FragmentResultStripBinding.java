/*
 * Binds the eight TextViews of the fragment_result_strip layout, under a LinearLayout root, to
 * public fields. inflate builds the layout, adds it to a parent only when asked, and delegates to
 * bind. bind looks up each TextView by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent. Only the cast at construction checks the root's type.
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

public final class FragmentResultStripBinding implements ViewBinding {
  /**
   * Held as a LinearLayout. bind casts the root to this type only after all eight lookups succeed,
   * so a wrong root type surfaces last, as a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goalDifferenceTextView;

  @NonNull
  public final TextView oppPointsTextView;

  @NonNull
  public final TextView payoutTextView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final TextView weightedGoalDifferenceTextView;

  @NonNull
  public final TextView weightedOppPointsTextView;

  @NonNull
  public final TextView weightedPointsTextView;

  /**
   * Private, so instances come only from bind once all eight TextViews are found. No field is ever
   * null.
   */
  private FragmentResultStripBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goalDifferenceTextView, @NonNull TextView oppPointsTextView,
      @NonNull TextView payoutTextView, @NonNull TextView playerNameTextView,
      @NonNull TextView pointsTextView, @NonNull TextView weightedGoalDifferenceTextView,
      @NonNull TextView weightedOppPointsTextView, @NonNull TextView weightedPointsTextView) {
    this.rootView = rootView;
    this.goalDifferenceTextView = goalDifferenceTextView;
    this.oppPointsTextView = oppPointsTextView;
    this.payoutTextView = payoutTextView;
    this.playerNameTextView = playerNameTextView;
    this.pointsTextView = pointsTextView;
    this.weightedGoalDifferenceTextView = weightedGoalDifferenceTextView;
    this.weightedOppPointsTextView = weightedOppPointsTextView;
    this.weightedPointsTextView = weightedPointsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultStripBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add the returned LinearLayout to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent, when given, only supplies layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_result_strip, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultStripBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The order of the lookups decides which id the error reports. For example, if payoutTextView
    // and weightedPointsTextView are both absent, two lookups succeed, the third breaks out, and
    // the message names com.bean.matourna:id/payoutTextView.
    missingId: {
      id = R.id.goalDifferenceTextView;
      // findChildViewById searches the root's descendants and returns null if none has this id. A
      // view there that is not a TextView throws ClassCastException on this assignment.
      TextView goalDifferenceTextView = ViewBindings.findChildViewById(rootView, id);
      if (goalDifferenceTextView == null) {
        break missingId;
      }

      id = R.id.oppPointsTextView;
      TextView oppPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (oppPointsTextView == null) {
        break missingId;
      }

      id = R.id.payoutTextView;
      TextView payoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (payoutTextView == null) {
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

      id = R.id.weightedGoalDifferenceTextView;
      TextView weightedGoalDifferenceTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightedGoalDifferenceTextView == null) {
        break missingId;
      }

      id = R.id.weightedOppPointsTextView;
      TextView weightedOppPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightedOppPointsTextView == null) {
        break missingId;
      }

      id = R.id.weightedPointsTextView;
      TextView weightedPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightedPointsTextView == null) {
        break missingId;
      }

      // Reached only when all eight views were found. Each becomes a final field of the new
      // binding.
      return new FragmentResultStripBinding((LinearLayout) rootView, goalDifferenceTextView,
          oppPointsTextView, payoutTextView, playerNameTextView, pointsTextView,
          weightedGoalDifferenceTextView, weightedOppPointsTextView, weightedPointsTextView);
    }
    // getResourceName converts the int id kept at the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
