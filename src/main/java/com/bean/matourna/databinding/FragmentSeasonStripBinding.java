/*
 * Binds the fragment_season_strip layout, a LinearLayout root holding twelve TextViews. inflate
 * builds the tree and hands it to bind. bind resolves each id in turn and returns a binding only
 * when all twelve exist; otherwise it throws, naming the first id it could not find. Field names
 * are camelCase forms of the snake_case ids, for example R.id.event_date becomes eventDate and
 * R.id.season_registration_deadline becomes seasonRegistrationDeadline. A view renamed in the XML
 * therefore changes both the constant used in bind and the public field name. Only date, round,
 * season and status keep identical names.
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

public final class FragmentSeasonStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView numberOfParticipants;

  @NonNull
  public final TextView participantCount;

  @NonNull
  public final TextView registrationDeadline;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView season;

  @NonNull
  public final TextView seasonCount;

  @NonNull
  public final TextView seasonRegistrationDeadline;

  @NonNull
  public final TextView seasonRound;

  @NonNull
  public final TextView seasonStatus;

  @NonNull
  public final TextView status;

  /**
   * All twelve view parameters are TextViews, so the compiler cannot catch a reordered argument.
   * The call in bind must pass them in exactly this order, or a field would point at the wrong
   * view.
   */
  private FragmentSeasonStripBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView eventDate, @NonNull TextView numberOfParticipants,
      @NonNull TextView participantCount, @NonNull TextView registrationDeadline,
      @NonNull TextView round, @NonNull TextView season, @NonNull TextView seasonCount,
      @NonNull TextView seasonRegistrationDeadline, @NonNull TextView seasonRound,
      @NonNull TextView seasonStatus, @NonNull TextView status) {
    this.rootView = rootView;
    this.date = date;
    this.eventDate = eventDate;
    this.numberOfParticipants = numberOfParticipants;
    this.participantCount = participantCount;
    this.registrationDeadline = registrationDeadline;
    this.round = round;
    this.season = season;
    this.seasonCount = seasonCount;
    this.seasonRegistrationDeadline = seasonRegistrationDeadline;
    this.seasonRound = seasonRound;
    this.seasonStatus = seasonStatus;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve layout params during inflation. With attachToParent true and
    // a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_season_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonStripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run from date to status in the order listed, and each one sets id first. If both
    // round and status were missing, the exception would name round. If season_count alone were
    // missing, the message would end with id/season_count, the resource's underscore name, not
    // seasonCount.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.number_of_participants;
      TextView numberOfParticipants = ViewBindings.findChildViewById(rootView, id);
      if (numberOfParticipants == null) {
        break missingId;
      }

      id = R.id.participant_count;
      TextView participantCount = ViewBindings.findChildViewById(rootView, id);
      if (participantCount == null) {
        break missingId;
      }

      id = R.id.registration_deadline;
      TextView registrationDeadline = ViewBindings.findChildViewById(rootView, id);
      if (registrationDeadline == null) {
        break missingId;
      }

      id = R.id.round;
      TextView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.season;
      TextView season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.season_count;
      TextView seasonCount = ViewBindings.findChildViewById(rootView, id);
      if (seasonCount == null) {
        break missingId;
      }

      id = R.id.season_registration_deadline;
      TextView seasonRegistrationDeadline = ViewBindings.findChildViewById(rootView, id);
      if (seasonRegistrationDeadline == null) {
        break missingId;
      }

      id = R.id.season_round;
      TextView seasonRound = ViewBindings.findChildViewById(rootView, id);
      if (seasonRound == null) {
        break missingId;
      }

      id = R.id.season_status;
      TextView seasonStatus = ViewBindings.findChildViewById(rootView, id);
      if (seasonStatus == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException after all twelve lookups have passed.
      return new FragmentSeasonStripBinding((LinearLayout) rootView, date, eventDate,
          numberOfParticipants, participantCount, registrationDeadline, round, season, seasonCount,
          seasonRegistrationDeadline, seasonRound, seasonStatus, status);
    }
    // Only a break reaches this point, so the name always belongs to the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
