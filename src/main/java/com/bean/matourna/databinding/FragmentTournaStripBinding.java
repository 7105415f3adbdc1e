/*
 * Holds typed references to the fourteen child views of the fragment_tourna_strip layout: texts
 * for a tournament's name, game, organiser, fee, dates, countdowns, participant counts and status,
 * plus a badge, a divider view and a payout button. Either inflate overload builds the tree and
 * passes it to bind. bind finds each view by id in a fixed order and throws on the first one
 * absent, or builds the instance through the private constructor. The root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentTournaStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entryFee;

  @NonNull
  public final TextView game;

  /**
   * Typed as a plain View, so only View methods are available without a cast, and bind accepts any
   * view type carrying this id.
   */
  @NonNull
  public final View horizontalStrip;

  @NonNull
  public final TextView joinedParticipants;

  @NonNull
  public final TextView numParticipants;

  @NonNull
  public final TextView organiser;

  @NonNull
  public final TextView regDeadline;

  @NonNull
  public final TextView regDeadlineCountdown;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tournamentDate;

  @NonNull
  public final TextView tournamentDateCountdown;

  @NonNull
  public final TextView tournamentName;

  @NonNull
  public final TextView unreadBadge;

  @NonNull
  public final Button viewPayoutButton;

  /**
   * Private, so instances come only from bind, which passes views it has already found non-null.
   */
  private FragmentTournaStripBinding(@NonNull LinearLayout rootView, @NonNull TextView entryFee,
      @NonNull TextView game, @NonNull View horizontalStrip, @NonNull TextView joinedParticipants,
      @NonNull TextView numParticipants, @NonNull TextView organiser, @NonNull TextView regDeadline,
      @NonNull TextView regDeadlineCountdown, @NonNull TextView status,
      @NonNull TextView tournamentDate, @NonNull TextView tournamentDateCountdown,
      @NonNull TextView tournamentName, @NonNull TextView unreadBadge,
      @NonNull Button viewPayoutButton) {
    this.rootView = rootView;
    this.entryFee = entryFee;
    this.game = game;
    this.horizontalStrip = horizontalStrip;
    this.joinedParticipants = joinedParticipants;
    this.numParticipants = numParticipants;
    this.organiser = organiser;
    this.regDeadline = regDeadline;
    this.regDeadlineCountdown = regDeadlineCountdown;
    this.status = status;
    this.tournamentDate = tournamentDate;
    this.tournamentDateCountdown = tournamentDateCountdown;
    this.tournamentName = tournamentName;
    this.unreadBadge = unreadBadge;
    this.viewPayoutButton = viewPayoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournaStripBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a root that is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournaStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater; parent, if given, only supplies layout params, and
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tourna_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournaStripBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The layout ids are in snake case while the fields are camel case, so the field entryFee
      // comes from the id entry_fee; a search for the field name will not find the id.
      id = R.id.entry_fee;
      TextView entryFee = ViewBindings.findChildViewById(rootView, id);
      if (entryFee == null) {
        break missingId;
      }

      id = R.id.game;
      TextView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.horizontalStrip;
      // Any view type passes here, because the local is a plain View.
      View horizontalStrip = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStrip == null) {
        break missingId;
      }

      id = R.id.joined_participants;
      TextView joinedParticipants = ViewBindings.findChildViewById(rootView, id);
      if (joinedParticipants == null) {
        break missingId;
      }

      id = R.id.num_participants;
      TextView numParticipants = ViewBindings.findChildViewById(rootView, id);
      if (numParticipants == null) {
        break missingId;
      }

      id = R.id.organiser;
      TextView organiser = ViewBindings.findChildViewById(rootView, id);
      if (organiser == null) {
        break missingId;
      }

      id = R.id.reg_deadline;
      TextView regDeadline = ViewBindings.findChildViewById(rootView, id);
      if (regDeadline == null) {
        break missingId;
      }

      id = R.id.reg_deadline_countdown;
      TextView regDeadlineCountdown = ViewBindings.findChildViewById(rootView, id);
      if (regDeadlineCountdown == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tournament_date;
      TextView tournamentDate = ViewBindings.findChildViewById(rootView, id);
      if (tournamentDate == null) {
        break missingId;
      }

      id = R.id.tournament_date_countdown;
      TextView tournamentDateCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tournamentDateCountdown == null) {
        break missingId;
      }

      id = R.id.tournament_name;
      TextView tournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentName == null) {
        break missingId;
      }

      id = R.id.unread_badge;
      TextView unreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      id = R.id.view_payout_button;
      Button viewPayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPayoutButton == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root that is not a LinearLayout fails
      // at this cast.
      return new FragmentTournaStripBinding((LinearLayout) rootView, entryFee, game, horizontalStrip,
          joinedParticipants, numParticipants, organiser, regDeadline, regDeadlineCountdown, status,
          tournamentDate, tournamentDateCountdown, tournamentName, unreadBadge, viewPayoutButton);
    }
    // Names the missing view by resource name; when several are missing, only the earliest in this
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
