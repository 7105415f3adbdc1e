/*
 * Binds the match strip layout: a LinearLayout root holding a tournament name, match code, round,
 * status, winner and two player scores, each shown with a label, plus a separator view. Both
 * inflate overloads read R.layout.fragment_match_strip and delegate to bind. bind resolves
 * fourteen required children in field order and returns a binding only if it finds all of them. It
 * throws a NullPointerException naming the first ID it cannot resolve. Callers reach each widget
 * through its public final field, which holds the same view object for as long as the binding is
 * kept.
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

public final class FragmentMatchStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  /**
   * Typed as plain View, so the layout may use any widget class for this ID without a change here.
   */
  @NonNull
  public final View horizontalStrip;

  @NonNull
  public final TextView matchCodeLabel;

  @NonNull
  public final TextView playerOneScore;

  @NonNull
  public final TextView playerOneScoreLabel;

  @NonNull
  public final TextView playerTwoScore;

  @NonNull
  public final TextView playerTwoScoreLabel;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView roundLabel;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView tournaName;

  @NonNull
  public final TextView winnerLabel;

  @NonNull
  public final TextView winnerName;

  /**
   * Private and reached only from bind, which has already checked every argument for null.
   */
  private FragmentMatchStripBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull View horizontalStrip, @NonNull TextView matchCodeLabel,
      @NonNull TextView playerOneScore, @NonNull TextView playerOneScoreLabel,
      @NonNull TextView playerTwoScore, @NonNull TextView playerTwoScoreLabel,
      @NonNull TextView round, @NonNull TextView roundLabel, @NonNull TextView status,
      @NonNull TextView statusLabel, @NonNull TextView tournaName, @NonNull TextView winnerLabel,
      @NonNull TextView winnerName) {
    this.rootView = rootView;
    this.code = code;
    this.horizontalStrip = horizontalStrip;
    this.matchCodeLabel = matchCodeLabel;
    this.playerOneScore = playerOneScore;
    this.playerOneScoreLabel = playerOneScoreLabel;
    this.playerTwoScore = playerTwoScore;
    this.playerTwoScoreLabel = playerTwoScoreLabel;
    this.round = round;
    this.roundLabel = roundLabel;
    this.status = status;
    this.statusLabel = statusLabel;
    this.tournaName = tournaName;
    this.winnerLabel = winnerLabel;
    this.winnerName = winnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the strip's own root; when
    // attachToParent is true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_match_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchStripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before the search, and a null result breaks out at once. For
    // example, a missing round view stops the search at the eighth of fourteen lookups, so status,
    // winner_name and the rest are never checked and the message names round.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.horizontalStrip;
      // findChildViewById is generic, so the same call returns a View here and a TextView
      // elsewhere; no cast is written at the call site.
      View horizontalStrip = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStrip == null) {
        break missingId;
      }

      id = R.id.matchCodeLabel;
      TextView matchCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchCodeLabel == null) {
        break missingId;
      }

      // Several IDs in this layout use underscores, such as player_one_score, tourna_name and
      // winner_name, while the others are camel case; each field keeps the camel-case name and
      // reads its own R.id constant.
      id = R.id.player_one_score;
      TextView playerOneScore = ViewBindings.findChildViewById(rootView, id);
      if (playerOneScore == null) {
        break missingId;
      }

      id = R.id.playerOneScoreLabel;
      TextView playerOneScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerOneScoreLabel == null) {
        break missingId;
      }

      id = R.id.player_two_score;
      TextView playerTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (playerTwoScore == null) {
        break missingId;
      }

      id = R.id.playerTwoScoreLabel;
      TextView playerTwoScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerTwoScoreLabel == null) {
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

      id = R.id.tourna_name;
      TextView tournaName = ViewBindings.findChildViewById(rootView, id);
      if (tournaName == null) {
        break missingId;
      }

      id = R.id.winnerLabel;
      TextView winnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (winnerLabel == null) {
        break missingId;
      }

      id = R.id.winner_name;
      TextView winnerName = ViewBindings.findChildViewById(rootView, id);
      if (winnerName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind receives a view of
      // another type, even after all children were found.
      return new FragmentMatchStripBinding((LinearLayout) rootView, code, horizontalStrip,
          matchCodeLabel, playerOneScore, playerOneScoreLabel, playerTwoScore, playerTwoScoreLabel,
          round, roundLabel, status, statusLabel, tournaName, winnerLabel, winnerName);
    }
    // Reached only after a break, so id is the unresolved ID and getResourceName expands it into
    // the readable name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
