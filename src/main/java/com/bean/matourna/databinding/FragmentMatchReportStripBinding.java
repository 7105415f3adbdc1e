/*
 * Gives typed access to the match report strip, a LinearLayout root holding a score and a label
 * for each of two players. Both inflate overloads read R.layout.fragment_match_report_strip and
 * call bind. bind looks up the four TextViews in a fixed order and builds the binding only if all
 * of them exist. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class FragmentMatchReportStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportPlayerOneScore;

  @NonNull
  public final TextView reportPlayerOneScoreLabel;

  @NonNull
  public final TextView reportPlayerTwoScore;

  @NonNull
  public final TextView reportPlayerTwoScoreLabel;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentMatchReportStripBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportPlayerOneScore, @NonNull TextView reportPlayerOneScoreLabel,
      @NonNull TextView reportPlayerTwoScore, @NonNull TextView reportPlayerTwoScoreLabel) {
    this.rootView = rootView;
    this.reportPlayerOneScore = reportPlayerOneScore;
    this.reportPlayerOneScoreLabel = reportPlayerOneScoreLabel;
    this.reportPlayerTwoScore = reportPlayerTwoScore;
    this.reportPlayerTwoScoreLabel = reportPlayerTwoScoreLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchReportStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchReportStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is this layout's root; when attachToParent is
    // true the root is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.fragment_match_report_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchReportStripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run one player at a time, score before label. If both report_player_one_score and
    // reportPlayerTwoScoreLabel were absent, only report_player_one_score would be reported.
    missingId: {
      // The ID uses underscores while the field is camel case; the label IDs below are already
      // camel case, so renaming an ID in the layout changes only the matching R.id constant used
      // here.
      id = R.id.report_player_one_score;
      TextView reportPlayerOneScore = ViewBindings.findChildViewById(rootView, id);
      if (reportPlayerOneScore == null) {
        break missingId;
      }

      id = R.id.reportPlayerOneScoreLabel;
      TextView reportPlayerOneScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportPlayerOneScoreLabel == null) {
        break missingId;
      }

      id = R.id.report_player_two_score;
      TextView reportPlayerTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (reportPlayerTwoScore == null) {
        break missingId;
      }

      id = R.id.reportPlayerTwoScoreLabel;
      TextView reportPlayerTwoScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportPlayerTwoScoreLabel == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; another root type throws ClassCastException here.
      return new FragmentMatchReportStripBinding((LinearLayout) rootView, reportPlayerOneScore,
          reportPlayerOneScoreLabel, reportPlayerTwoScore, reportPlayerTwoScoreLabel);
    }
    // Only a break reaches this line, so id holds the failed lookup's ID, resolved to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
