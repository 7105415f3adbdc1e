/*
 * Holds typed references to the thirteen children of the fragment_season_result layout, whose root
 * is a LinearLayout. The children are a back button, a player name view, seven TextViews named for
 * played, won, drew, lost, goals for, goals against and goal difference, a progress container with
 * its own text view, a components container and a standings RecyclerView. inflate builds the tree,
 * and bind resolves all thirteen by id in alphabetical field order before one constructor call
 * stores them. Any miss ends with an exception, so no binding exists with a null field.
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

public final class FragmentSeasonResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackToStandings;

  @NonNull
  public final TextView drewTextView;

  /**
   * fragmentComponents and progressBar are separate containers under the same root. This binding
   * sets no visibility on either, so any switching between them is up to the holder of the
   * binding.
   */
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

  @NonNull
  public final LinearLayout progressBar;

  /**
   * Looked up on its own, like every other field, so it is reachable directly even if it sits
   * inside the progressBar container in the layout.
   */
  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final RecyclerView standingsRecyclerView;

  @NonNull
  public final TextView wonTextView;

  /**
   * Nine of these parameters share the TextView type, so swapping two of them in the call from
   * bind would still compile but wire the wrong views. The argument order there must match this
   * list exactly.
   */
  private FragmentSeasonResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackToStandings, @NonNull TextView drewTextView,
      @NonNull LinearLayout fragmentComponents, @NonNull TextView goalDifferenceTextView,
      @NonNull TextView goalsAgainstTextView, @NonNull TextView goalsForTextView,
      @NonNull TextView lostTextView, @NonNull TextView playedTextView,
      @NonNull TextView playerNameTextView, @NonNull LinearLayout progressBar,
      @NonNull TextView progressBarText, @NonNull RecyclerView standingsRecyclerView,
      @NonNull TextView wonTextView) {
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
    this.standingsRecyclerView = standingsRecyclerView;
    this.wonTextView = wonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params during inflation. Attaching, when asked, is a separate
    // addView call, which throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_season_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check assigns id before its lookup, so after a break id identifies the failed view. For
    // example, if only lostTextView and wonTextView were absent, the exception would name
    // lostTextView, because it is checked first.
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

      // R.id.progressBar is the same constant the season and seasons bindings use. The search is
      // confined to the views under rootView, so only this layout's view can be returned.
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

      id = R.id.standingsRecyclerView;
      RecyclerView standingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (standingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.wonTextView;
      TextView wonTextView = ViewBindings.findChildViewById(rootView, id);
      if (wonTextView == null) {
        break missingId;
      }

      // The root itself is never looked up by id. It is cast to LinearLayout, which throws
      // ClassCastException if the inflated root has another type.
      return new FragmentSeasonResultBinding((LinearLayout) rootView, btnBackToStandings,
          drewTextView, fragmentComponents, goalDifferenceTextView, goalsAgainstTextView,
          goalsForTextView, lostTextView, playedTextView, playerNameTextView, progressBar,
          progressBarText, standingsRecyclerView, wonTextView);
    }
    // Reached only by a break, so id is always the id of a missing view and never left unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
