/*
 * Binds the seven child views of the join_season_otp layout: a code field, confirm, resend and
 * cancel buttons, a progress container with its text, and a container of the other components.
 * Both inflate overloads build the tree and pass it to bind. bind looks each view up in a fixed
 * order and either builds the instance through the private constructor or throws, naming the first
 * id it could not find. The root must be a LinearLayout, since bind casts to it.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class JoinSeasonOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout antiProgressBarComponents;

  @NonNull
  public final Button btnCancelJoinProcess;

  @NonNull
  public final Button btnConfirmCode;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final EditText etOtpCode;

  /**
   * Typed as a LinearLayout, matching bind's lookup, so it is a container and not a ProgressBar
   * widget.
   */
  @NonNull
  public final LinearLayout joinSeasonProgressBar;

  /**
   * Bound from the id progress_bar_text, a different id from the progressBarText id the result
   * layout uses, even though both fields share the name.
   */
  @NonNull
  public final TextView progressBarText;

  /**
   * Private, so every instance has passed bind's seven non-null checks.
   */
  private JoinSeasonOtpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout antiProgressBarComponents, @NonNull Button btnCancelJoinProcess,
      @NonNull Button btnConfirmCode, @NonNull Button btnResendCode, @NonNull EditText etOtpCode,
      @NonNull LinearLayout joinSeasonProgressBar, @NonNull TextView progressBarText) {
    this.rootView = rootView;
    this.antiProgressBarComponents = antiProgressBarComponents;
    this.btnCancelJoinProcess = btnCancelJoinProcess;
    this.btnConfirmCode = btnConfirmCode;
    this.btnResendCode = btnResendCode;
    this.etOtpCode = etOtpCode;
    this.joinSeasonProgressBar = joinSeasonProgressBar;
    this.progressBarText = progressBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinSeasonOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinSeasonOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; addView below attaches when asked and needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.join_season_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinSeasonOtpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.antiProgressBarComponents;
      LinearLayout antiProgressBarComponents = ViewBindings.findChildViewById(rootView, id);
      if (antiProgressBarComponents == null) {
        break missingId;
      }

      id = R.id.btnCancelJoinProcess;
      Button btnCancelJoinProcess = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelJoinProcess == null) {
        break missingId;
      }

      id = R.id.btnConfirmCode;
      Button btnConfirmCode = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCode == null) {
        break missingId;
      }

      id = R.id.btnResendCode;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.etOtpCode;
      EditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      // The id mixes snake and camel case, join_season_progressBar, while the field is
      // joinSeasonProgressBar; a search must use the id's exact spelling.
      id = R.id.join_season_progressBar;
      LinearLayout joinSeasonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (joinSeasonProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root of any other type than LinearLayout
      // fails at this cast.
      return new JoinSeasonOtpBinding((LinearLayout) rootView, antiProgressBarComponents,
          btnCancelJoinProcess, btnConfirmCode, btnResendCode, etOtpCode, joinSeasonProgressBar,
          progressBarText);
    }
    // Names only the first missing view in lookup order, so a missing antiProgressBarComponents
    // hides any later missing ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
