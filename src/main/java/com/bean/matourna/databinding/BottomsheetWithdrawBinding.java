/*
 * Holds typed references to the views of the bottomsheet_withdraw layout: two text inputs, two
 * buttons, an input section, a progress section with its text, and the root LinearLayout. Each
 * instance comes from bind, called directly or through either inflate overload. bind checks every
 * required child in a fixed order and stops with an exception at the first one that is absent. All
 * fields are final, so a binding stays tied to the view tree it was built from.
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

public final class BottomsheetWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button initiateButton;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final EditText otpEditText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressText;

  /**
   * This is the same object as rootView. bind assigns it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private BottomsheetWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountEditText, @NonNull Button confirmButton,
      @NonNull Button initiateButton, @NonNull LinearLayout inputLayout,
      @NonNull EditText otpEditText, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressText, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.confirmButton = confirmButton;
    this.initiateButton = initiateButton;
    this.inputLayout = inputLayout;
    this.otpEditText = otpEditText;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to parent on the next line
    // and only when attachToParent is true, so a null parent with true throws from addView.
    View root = inflater.inflate(R.layout.bottomsheet_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWithdrawBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up, so after a break it identifies the first view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in field order. If amount_edit_text is found but confirm_button is not, the
      // block exits with id equal to R.id.confirm_button, and none of the later lookups run.
      id = R.id.amount_edit_text;
      EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.initiate_button;
      Button initiateButton = ViewBindings.findChildViewById(rootView, id);
      if (initiateButton == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.otp_edit_text;
      EditText otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only at the
      // views beneath the one it is given and never matches that view itself.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new BottomsheetWithdrawBinding((LinearLayout) rootView, amountEditText, confirmButton,
          initiateButton, inputLayout, otpEditText, progressLayout, progressText, rootLayout);
    }
    // getResourceName returns the package:type/name form, so the message reads like "Missing
    // required view with ID: com.bean.matourna:id/confirm_button". A NullPointerException is
    // thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
