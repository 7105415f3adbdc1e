/*
 * Holds typed references to the views of the join_tourna_otp layout: a LinearLayout root with an
 * OTP input, confirm, resend and cancel buttons, and a progress section. A caller either inflates
 * the layout, which then binds it, or binds a view it already has. bind looks up every required
 * child by id and builds the holder only when all seven are found; otherwise it throws.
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

public final class JoinTournaOtpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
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

  @NonNull
  public final LinearLayout joinTournaProgressBar;

  @NonNull
  public final TextView progressBarText;

  private JoinTournaOtpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout antiProgressBarComponents, @NonNull Button btnCancelJoinProcess,
      @NonNull Button btnConfirmCode, @NonNull Button btnResendCode, @NonNull EditText etOtpCode,
      @NonNull LinearLayout joinTournaProgressBar, @NonNull TextView progressBarText) {
    this.rootView = rootView;
    this.antiProgressBarComponents = antiProgressBarComponents;
    this.btnCancelJoinProcess = btnCancelJoinProcess;
    this.btnConfirmCode = btnConfirmCode;
    this.btnResendCode = btnResendCode;
    this.etOtpCode = etOtpCode;
    this.joinTournaProgressBar = joinTournaProgressBar;
    this.progressBarText = progressBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static JoinTournaOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params during inflation. Attaching is done
   * separately by addView, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static JoinTournaOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.join_tourna_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinTournaOtpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of the block, id
    // still names that missing view. The first missing view in this order is the one reported.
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

      id = R.id.join_tourna_progressBar;
      LinearLayout joinTournaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (joinTournaProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      return new JoinTournaOtpBinding((LinearLayout) rootView, antiProgressBarComponents,
          btnCancelJoinProcess, btnConfirmCode, btnResendCode, etOtpCode, joinTournaProgressBar,
          progressBarText);
    }
    // getResourceName turns the numeric id into its readable resource name, of the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
