/*
 * Binds the views of the fragment_standing layout, whose root is a ScrollView, to typed final
 * fields so callers reach its buttons, text fields, RecyclerView and progress LinearLayout without
 * calling findViewById themselves. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * up every required child by ID and only then calls the private constructor. Once built, the
 * object keeps the same view references, and getRoot returns the ScrollView that was bound.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentStandingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ScrollView; it is the same object that bind also stores in standingsScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnJoinTourna;

  @NonNull
  public final Button btnStartTournaRound;

  @NonNull
  public final Button btnViewTournaRes;

  @NonNull
  public final TextView conflictCountTextView;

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
  public final TextView oppPointsTextView;

  @NonNull
  public final Button pingOrganiser;

  @NonNull
  public final TextView playedTextView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView pointsTextView;

  /**
   * Typed as a LinearLayout, not a ProgressBar, because bind reads the view with ID progressBar as
   * a LinearLayout; changing that view's class in the layout to an unrelated type makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final TextView ratingTextView;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView roundTextView;

  @NonNull
  public final RecyclerView standingsRecyclerView;

  /**
   * Filled from the root view itself rather than from a child lookup, so this field and getRoot()
   * return one and the same ScrollView.
   */
  @NonNull
  public final ScrollView standingsScrollView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView wonTextView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the constructor only stores the references and does no lookups of its own.
   */
  private FragmentStandingBinding(@NonNull ScrollView rootView, @NonNull Button btnJoinTourna,
      @NonNull Button btnStartTournaRound, @NonNull Button btnViewTournaRes,
      @NonNull TextView conflictCountTextView, @NonNull TextView drewTextView,
      @NonNull LinearLayout fragmentComponents, @NonNull TextView goalDifferenceTextView,
      @NonNull TextView goalsAgainstTextView, @NonNull TextView goalsForTextView,
      @NonNull TextView lostTextView, @NonNull TextView oppPointsTextView,
      @NonNull Button pingOrganiser, @NonNull TextView playedTextView,
      @NonNull TextView playerNameTextView, @NonNull TextView pointsTextView,
      @NonNull LinearLayout progressBar, @NonNull TextView progressBarText,
      @NonNull TextView ratingTextView, @NonNull ImageView refreshIcon,
      @NonNull TextView roundTextView, @NonNull RecyclerView standingsRecyclerView,
      @NonNull ScrollView standingsScrollView, @NonNull TextView statusTextView,
      @NonNull TextView wonTextView) {
    this.rootView = rootView;
    this.btnJoinTourna = btnJoinTourna;
    this.btnStartTournaRound = btnStartTournaRound;
    this.btnViewTournaRes = btnViewTournaRes;
    this.conflictCountTextView = conflictCountTextView;
    this.drewTextView = drewTextView;
    this.fragmentComponents = fragmentComponents;
    this.goalDifferenceTextView = goalDifferenceTextView;
    this.goalsAgainstTextView = goalsAgainstTextView;
    this.goalsForTextView = goalsForTextView;
    this.lostTextView = lostTextView;
    this.oppPointsTextView = oppPointsTextView;
    this.pingOrganiser = pingOrganiser;
    this.playedTextView = playedTextView;
    this.playerNameTextView = playerNameTextView;
    this.pointsTextView = pointsTextView;
    this.progressBar = progressBar;
    this.progressBarText = progressBarText;
    this.ratingTextView = ratingTextView;
    this.refreshIcon = refreshIcon;
    this.roundTextView = roundTextView;
    this.standingsRecyclerView = standingsRecyclerView;
    this.standingsScrollView = standingsScrollView;
    this.statusTextView = statusTextView;
    this.wonTextView = wonTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the view is added
    // by hand below, which keeps root as the inflated view itself rather than the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_standing, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; callers that pass a null parent must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and builds the binding only when every one is
   * found; the first missing ID stops the search, so a layout lacking both pingOrganiser and
   * wonTextView reports only pingOrganiser.
   */
  @NonNull
  public static FragmentStandingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return at its end, while
    // id still holds the ID that just failed; the code after the block turns that ID into the
    // error message. The label and the String declared after the block share the name missingId,
    // which Java allows because labels and variables are in separate namespaces.
    missingId: {
      id = R.id.btnJoinTourna;
      Button btnJoinTourna = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinTourna == null) {
        break missingId;
      }

      id = R.id.btnStartTournaRound;
      Button btnStartTournaRound = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTournaRound == null) {
        break missingId;
      }

      id = R.id.btnViewTournaRes;
      Button btnViewTournaRes = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTournaRes == null) {
        break missingId;
      }

      id = R.id.conflictCountTextView;
      TextView conflictCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (conflictCountTextView == null) {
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

      id = R.id.oppPointsTextView;
      TextView oppPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (oppPointsTextView == null) {
        break missingId;
      }

      id = R.id.pingOrganiser;
      Button pingOrganiser = ViewBindings.findChildViewById(rootView, id);
      if (pingOrganiser == null) {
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

      id = R.id.ratingTextView;
      TextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextView == null) {
        break missingId;
      }

      // The resource ID is refresh_icon while the field is refreshIcon, so a search of the layout
      // for the field name will not find this view.
      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.roundTextView;
      TextView roundTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView == null) {
        break missingId;
      }

      id = R.id.standingsRecyclerView;
      RecyclerView standingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (standingsRecyclerView == null) {
        break missingId;
      }

      // The root is used directly, with no lookup and so no null check; the cast throws
      // ClassCastException if bind is handed a root that is not a ScrollView.
      ScrollView standingsScrollView = (ScrollView) rootView;

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.wonTextView;
      TextView wonTextView = ViewBindings.findChildViewById(rootView, id);
      if (wonTextView == null) {
        break missingId;
      }

      // Reached only after all 23 child lookups succeed; the root is cast to ScrollView again for
      // rootView, so the two root fields hold one object.
      return new FragmentStandingBinding((ScrollView) rootView, btnJoinTourna, btnStartTournaRound,
          btnViewTournaRes, conflictCountTextView, drewTextView, fragmentComponents,
          goalDifferenceTextView, goalsAgainstTextView, goalsForTextView, lostTextView,
          oppPointsTextView, pingOrganiser, playedTextView, playerNameTextView, pointsTextView,
          progressBar, progressBarText, ratingTextView, refreshIcon, roundTextView,
          standingsRecyclerView, standingsScrollView, statusTextView, wonTextView);
    }
    // getResourceName turns the numeric ID that failed into its full package:id/entry name, e.g. a
    // missing btnJoinTourna gives a name ending in id/btnJoinTourna, which points straight at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and of both inflate overloads never get
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
