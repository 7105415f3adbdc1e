/*
 * Binds the dialog_add_platform_username layout. Its LinearLayout root holds a button, two
 * LinearLayout sections, a spinner, two TextInputLayouts, a TextView and a TextInputEditText.
 * bind, called directly or from either inflate overload, looks up all eight children in order and
 * throws on the first one missing. Otherwise it returns a binding whose final fields point into
 * that view tree. addUsernameProgressBar and antiProgressBarComponents are both typed
 * LinearLayout, so callers treat them as containers.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddPlatformUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addGameUsernameButton;

  /**
   * Its field type is LinearLayout, so any view under this ID in the layout must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout addUsernameProgressBar;

  @NonNull
  public final LinearLayout antiProgressBarComponents;

  @NonNull
  public final Spinner platformSpinner;

  @NonNull
  public final TextInputLayout platformTextInputLayout;

  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  private DialogAddPlatformUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull Button addGameUsernameButton, @NonNull LinearLayout addUsernameProgressBar,
      @NonNull LinearLayout antiProgressBarComponents, @NonNull Spinner platformSpinner,
      @NonNull TextInputLayout platformTextInputLayout, @NonNull TextView progressBarText,
      @NonNull TextInputEditText usernameEditText,
      @NonNull TextInputLayout usernameTextInputLayout) {
    this.rootView = rootView;
    this.addGameUsernameButton = addGameUsernameButton;
    this.addUsernameProgressBar = addUsernameProgressBar;
    this.antiProgressBarComponents = antiProgressBarComponents;
    this.platformSpinner = platformSpinner;
    this.platformTextInputLayout = platformTextInputLayout;
    this.progressBarText = progressBarText;
    this.usernameEditText = usernameEditText;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPlatformUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPlatformUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument is used only for layout params. Attachment is a separate step below, and
    // a null parent combined with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_add_platform_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPlatformUsernameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here with id set to the ID that was looked up. Returning from
    // inside the block is the only path that avoids the throw.
    missingId: {
      id = R.id.addGameUsernameButton;
      Button addGameUsernameButton = ViewBindings.findChildViewById(rootView, id);
      if (addGameUsernameButton == null) {
        break missingId;
      }

      // The resource ID here differs in form from the field name, as it also does for
      // progress_bar_text. The layout must keep the names add_username_progressBar and
      // progress_bar_text, or these lookups fail.
      id = R.id.add_username_progressBar;
      LinearLayout addUsernameProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (addUsernameProgressBar == null) {
        break missingId;
      }

      id = R.id.antiProgressBarComponents;
      LinearLayout antiProgressBarComponents = ViewBindings.findChildViewById(rootView, id);
      if (antiProgressBarComponents == null) {
        break missingId;
      }

      id = R.id.platformSpinner;
      Spinner platformSpinner = ViewBindings.findChildViewById(rootView, id);
      if (platformSpinner == null) {
        break missingId;
      }

      id = R.id.platformTextInputLayout;
      TextInputLayout platformTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (platformTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      // usernameEditText and usernameTextInputLayout are found independently. findChildViewById
      // searches every level beneath the root, so how deeply a view is nested does not matter.
      TextInputEditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.usernameTextInputLayout;
      TextInputLayout usernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A root of any other type throws ClassCastException here,
      // after all eight lookups have already succeeded.
      return new DialogAddPlatformUsernameBinding((LinearLayout) rootView, addGameUsernameButton,
          addUsernameProgressBar, antiProgressBarComponents, platformSpinner,
          platformTextInputLayout, progressBarText, usernameEditText, usernameTextInputLayout);
    }
    // If platformSpinner is missing, the first two lookups succeed and id is left at
    // R.id.platformSpinner. The exception message then ends with
    // com.bean.matourna:id/platformSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
