/*
 * Binds the fragment_otp layout, whose root is a FrameLayout, exposing seven children: two text
 * views, an EditText, two buttons and two LinearLayout containers. inflate produces a detached
 * tree from the layout and passes it to bind, and callers holding an existing tree can call bind
 * directly. bind needs every child id to be present and constructs the binding only after all
 * seven resolve. Otherwise it throws NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentOtpBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings, this root is a FrameLayout, and getRoot returns that
   * narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView codeSubmissionResponseTextView;

  @NonNull
  public final TextView otpInstructionTextView;

  @NonNull
  public final Button resendOtpButton;

  /**
   * The only editable child in this binding; it is typed as EditText so callers can read its text
   * without a cast.
   */
  @NonNull
  public final EditText securityCodeText;

  @NonNull
  public final LinearLayout submitOTPComponents;

  /**
   * The id and the field are both spelled submitOTProgressBar; it is a LinearLayout, not a
   * ProgressBar.
   */
  @NonNull
  public final LinearLayout submitOTProgressBar;

  @NonNull
  public final Button submitOtpButton;

  private FragmentOtpBinding(@NonNull FrameLayout rootView,
      @NonNull TextView codeSubmissionResponseTextView, @NonNull TextView otpInstructionTextView,
      @NonNull Button resendOtpButton, @NonNull EditText securityCodeText,
      @NonNull LinearLayout submitOTPComponents, @NonNull LinearLayout submitOTProgressBar,
      @NonNull Button submitOtpButton) {
    this.rootView = rootView;
    this.codeSubmissionResponseTextView = codeSubmissionResponseTextView;
    this.otpInstructionTextView = otpInstructionTextView;
    this.resendOtpButton = resendOtpButton;
    this.securityCodeText = securityCodeText;
    this.submitOTPComponents = submitOTPComponents;
    this.submitOTProgressBar = submitOTProgressBar;
    this.submitOtpButton = submitOtpButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so root is the layout's top FrameLayout even when a parent is
    // given; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order, assigning id first each time, so a missing view ends the
    // block with id set to that view's id. Example: with security_code_text absent, the first
    // three lookups succeed, id becomes R.id.security_code_text, and the last three ids are never
    // tried.
    missingId: {
      id = R.id.codeSubmissionResponseTextView;
      TextView codeSubmissionResponseTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeSubmissionResponseTextView == null) {
        break missingId;
      }

      id = R.id.otp_instruction_text_view;
      TextView otpInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (otpInstructionTextView == null) {
        break missingId;
      }

      id = R.id.resend_otp_button;
      Button resendOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpButton == null) {
        break missingId;
      }

      id = R.id.security_code_text;
      EditText securityCodeText = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeText == null) {
        break missingId;
      }

      id = R.id.submitOTPComponents;
      LinearLayout submitOTPComponents = ViewBindings.findChildViewById(rootView, id);
      if (submitOTPComponents == null) {
        break missingId;
      }

      id = R.id.submitOTProgressBar;
      LinearLayout submitOTProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (submitOTProgressBar == null) {
        break missingId;
      }

      id = R.id.submit_otp_button;
      Button submitOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (submitOtpButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentOtpBinding((FrameLayout) rootView, codeSubmissionResponseTextView,
          otpInstructionTextView, resendOtpButton, securityCodeText, submitOTPComponents,
          submitOTProgressBar, submitOtpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
