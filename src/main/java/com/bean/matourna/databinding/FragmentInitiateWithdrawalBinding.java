/*
 * Binds the fragment_initiate_withdrawal layout, rooted in a LinearLayout, to typed fields for an
 * amount entry, two buttons, two LinearLayout groups and a text view. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind finds each of the seven children by
 * id in a fixed order. If any child is absent, bind throws a NullPointerException naming the first
 * absent id. Otherwise it returns a binding whose final fields are all non-null.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentInitiateWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final LinearLayout antiProgressBarComponents;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonInitiateWithdrawal;

  /**
   * Typed as a LinearLayout, so it holds the view group carrying this id rather than a ProgressBar
   * widget.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView progressBarText;

  private FragmentInitiateWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText amountEditText, @NonNull TextInputLayout amountInputLayout,
      @NonNull LinearLayout antiProgressBarComponents, @NonNull Button buttonCancel,
      @NonNull Button buttonInitiateWithdrawal, @NonNull LinearLayout progressBar,
      @NonNull TextView progressBarText) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.amountInputLayout = amountInputLayout;
    this.antiProgressBarComponents = antiProgressBarComponents;
    this.buttonCancel = buttonCancel;
    this.buttonInitiateWithdrawal = buttonInitiateWithdrawal;
    this.progressBar = progressBar;
    this.progressBarText = progressBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitiateWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitiateWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent provide layout params while
    // returning the layout root itself. Attaching here would return the parent, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_initiate_withdrawal, parent, false);
    // A null parent with attachToParent set to true throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitiateWithdrawalBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Every lookup assigns id before searching. Breaking out of this block leaves id on the view
    // that was not found, and the code after the block turns it into the error.
    missingId: {
      // Lookups run in this order, so if both amount_edit_text and button_cancel are missing, only
      // amount_edit_text is reported.
      id = R.id.amount_edit_text;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.antiProgressBarComponents;
      LinearLayout antiProgressBarComponents = ViewBindings.findChildViewById(rootView, id);
      if (antiProgressBarComponents == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_initiate_withdrawal;
      Button buttonInitiateWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (buttonInitiateWithdrawal == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here instead of returning.
      return new FragmentInitiateWithdrawalBinding((LinearLayout) rootView, amountEditText,
          amountInputLayout, antiProgressBarComponents, buttonCancel, buttonInitiateWithdrawal,
          progressBar, progressBarText);
    }
    // getResourceName yields package:type/entry, so a missing cancel button is reported as
    // com.bean.matourna:id/button_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
