/*
 * Binds the del layout, a ConstraintLayout root with twelve TextViews. They form six pairs, each a
 * value and its label: match code, player one score, player two scores, round, status and
 * tournament name. bind, reached directly or through either inflate overload, looks up all twelve
 * in declaration order and builds the binding only when none is missing. Otherwise it throws,
 * naming the first ID it could not find. The fields are final and public, so callers write into
 * the text views directly.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class DelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView matchCode;

  @NonNull
  public final TextView matchCodeLabel;

  @NonNull
  public final TextView playerOneScore;

  @NonNull
  public final TextView playerOneScoreLabel;

  @NonNull
  public final TextView playerTwoScores;

  @NonNull
  public final TextView playerTwoScoresLabel;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView roundLabel;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView tournamentName;

  @NonNull
  public final TextView tournamentNameLabel;

  /**
   * The constructor is private, so every instance comes through bind, which has already checked
   * that none of the twelve views is null.
   */
  private DelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView matchCode,
      @NonNull TextView matchCodeLabel, @NonNull TextView playerOneScore,
      @NonNull TextView playerOneScoreLabel, @NonNull TextView playerTwoScores,
      @NonNull TextView playerTwoScoresLabel, @NonNull TextView round,
      @NonNull TextView roundLabel, @NonNull TextView status, @NonNull TextView statusLabel,
      @NonNull TextView tournamentName, @NonNull TextView tournamentNameLabel) {
    this.rootView = rootView;
    this.matchCode = matchCode;
    this.matchCodeLabel = matchCodeLabel;
    this.playerOneScore = playerOneScore;
    this.playerOneScoreLabel = playerOneScoreLabel;
    this.playerTwoScores = playerTwoScores;
    this.playerTwoScoresLabel = playerTwoScoresLabel;
    this.round = round;
    this.roundLabel = roundLabel;
    this.status = status;
    this.statusLabel = statusLabel;
    this.tournamentName = tournamentName;
    this.tournamentNameLabel = tournamentNameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent.
    // The next step adds the root only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelBinding bind(@NonNull View rootView) {
    // After a break, id holds the last ID tried, so the error reports exactly the view that was
    // missing.
    int id;
    missingId: {
      // Value and label lookups alternate. The first null among the twelve ends the search: a
      // layout lacking roundLabel exits with id set to R.id.roundLabel, after round has already
      // been found.
      id = R.id.matchCode;
      // Views are found anywhere below the root, not only among its direct children, but never the
      // root itself.
      TextView matchCode = ViewBindings.findChildViewById(rootView, id);
      if (matchCode == null) {
        break missingId;
      }

      id = R.id.matchCodeLabel;
      TextView matchCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchCodeLabel == null) {
        break missingId;
      }

      id = R.id.playerOneScore;
      TextView playerOneScore = ViewBindings.findChildViewById(rootView, id);
      if (playerOneScore == null) {
        break missingId;
      }

      id = R.id.playerOneScoreLabel;
      TextView playerOneScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerOneScoreLabel == null) {
        break missingId;
      }

      id = R.id.playerTwoScores;
      TextView playerTwoScores = ViewBindings.findChildViewById(rootView, id);
      if (playerTwoScores == null) {
        break missingId;
      }

      id = R.id.playerTwoScoresLabel;
      TextView playerTwoScoresLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerTwoScoresLabel == null) {
        break missingId;
      }

      id = R.id.round;
      TextView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.roundLabel;
      TextView roundLabel = ViewBindings.findChildViewById(rootView, id);
      if (roundLabel == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.tournamentName;
      TextView tournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentName == null) {
        break missingId;
      }

      id = R.id.tournamentNameLabel;
      TextView tournamentNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tournamentNameLabel == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Since all twelve are TextViews,
      // swapping two of them would still compile and would silently bind the wrong views.
      return new DelBinding((ConstraintLayout) rootView, matchCode, matchCodeLabel, playerOneScore,
          playerOneScoreLabel, playerTwoScores, playerTwoScoresLabel, round, roundLabel, status,
          statusLabel, tournamentName, tournamentNameLabel);
    }
    // For the roundLabel case above, getResourceName yields com.bean.matourna:id/roundLabel, which
    // is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
