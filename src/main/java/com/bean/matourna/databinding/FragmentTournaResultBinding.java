/*
 * Holds typed references to the views of the fragment_tourna_result layout, so callers can reach
 * them without their own lookups. Callers get an instance from either inflate overload, which
 * builds the view tree and hands it to bind, or from bind on a tree they already have. bind checks
 * that all thirteen child views exist before it calls the private constructor. Every reference is
 * final and set once, so an instance stays tied to the one view tree it was bound from.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

/**
 * Implements ViewBinding so that code holding any binding can reach its top view through getRoot.
 */
public final class FragmentTournaResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackToStandings;

  @NonNull
  public final TextView drewTextView;

  @NonNull
  public final LinearLayout fragmentComponents;

  @NonNull
  public final TextView goalDifferenceTextView;

  @NonNull
  public final TextView goalsAgainstTextView;

  @NonNull
  public final TextView goalsForTextView;

  @NonNull
  public final TextView lostTextView;

  @NonNull
  public final TextView playedTextView;

  @NonNull
  public final TextView playerNameTextView;

  /**
   * Typed as a LinearLayout, matching the type bind looks it up as, so it is a container and not a
   * ProgressBar widget.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final RecyclerView standingsRecyclerViewInRes;

  @NonNull
  public final TextView wonTextView;

  /**
   * Private, so an instance can come only from bind, after every view has been found non-null; the
   * constructor itself checks nothing.
   */
  private FragmentTournaResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnBackToStandings,
      @NonNull TextView drewTextView, @NonNull LinearLayout fragmentComponents,
      @NonNull TextView goalDifferenceTextView, @NonNull TextView goalsAgainstTextView,
      @NonNull TextView goalsForTextView, @NonNull TextView lostTextView,
      @NonNull TextView playedTextView, @NonNull TextView playerNameTextView,
      @NonNull LinearLayout progressBar, @NonNull TextView progressBarText,
      @NonNull RecyclerView standingsRecyclerViewInRes, @NonNull TextView wonTextView) {
    this.rootView = rootView;
    this.btnBackToStandings = btnBackToStandings;
    this.drewTextView = drewTextView;
    this.fragmentComponents = fragmentComponents;
    this.goalDifferenceTextView = goalDifferenceTextView;
    this.goalsAgainstTextView = goalsAgainstTextView;
    this.goalsForTextView = goalsForTextView;
    this.lostTextView = lostTextView;
    this.playedTextView = playedTextView;
    this.playerNameTextView = playerNameTextView;
    this.progressBar = progressBar;
    this.progressBarText = progressBarText;
    this.standingsRecyclerViewInRes = standingsRecyclerViewInRes;
    this.wonTextView = wonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournaResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, which then uses parent only to build layout params; any
    // attaching is done by addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tourna_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTournaResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnBackToStandings;
      Button btnBackToStandings = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToStandings == null) {
        break missingId;
      }

      id = R.id.drewTextView;
      TextView drewTextView = ViewBindings.findChildViewById(rootView, id);
      if (drewTextView == null) {
        break missingId;
      }

      id = R.id.fragmentComponents;
      LinearLayout fragmentComponents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComponents == null) {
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

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarText;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.standingsRecyclerViewInRes;
      RecyclerView standingsRecyclerViewInRes = ViewBindings.findChildViewById(rootView, id);
      if (standingsRecyclerViewInRes == null) {
        break missingId;
      }

      id = R.id.wonTextView;
      TextView wonTextView = ViewBindings.findChildViewById(rootView, id);
      if (wonTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; this cast is where a root that is not a
      // LinearLayout fails.
      return new FragmentTournaResultBinding((LinearLayout) rootView, btnBackToStandings,
          drewTextView, fragmentComponents, goalDifferenceTextView, goalsAgainstTextView,
          goalsForTextView, lostTextView, playedTextView, playerNameTextView, progressBar,
          progressBarText, standingsRecyclerViewInRes, wonTextView);
    }
    // Converts the numeric id to its resource name for the message. Lookups stop at the first
    // failure, so if both drewTextView and wonTextView were missing, only drewTextView would be
    // named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // No checked exception is declared, so a caller that wants to recover from a missing view has
    // to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
