/*
 * Binds the fragment_top_up layout, a LinearLayout root, to two buttons, a TextView and a
 * LinearLayout named as a progress bar. Either inflate overload or a direct call to bind ends in
 * bind, which looks up all four children by ID and throws if any is absent, so a constructed
 * binding never holds a null field.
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

public final class FragmentTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMistake;

  @NonNull
  public final Button buttonNaload;

  @NonNull
  public final TextView progressBarText;

  /**
   * Bound from ID top_up_conf_progressBar, which mixes snake_case and camelCase; the field name
   * drops the underscores.
   */
  @NonNull
  public final LinearLayout topUpConfProgressBar;

  private FragmentTopUpBinding(@NonNull LinearLayout rootView, @NonNull Button buttonMistake,
      @NonNull Button buttonNaload, @NonNull TextView progressBarText,
      @NonNull LinearLayout topUpConfProgressBar) {
    this.rootView = rootView;
    this.buttonMistake = buttonMistake;
    this.buttonNaload = buttonNaload;
    this.progressBarText = progressBarText;
    this.topUpConfProgressBar = topUpConfProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated view; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks button_mistake, button_naload, progress_bar_text and top_up_conf_progressBar in that
   * order; the first absent one breaks out of the labeled block and is the one named in the
   * exception.
   */
  @NonNull
  public static FragmentTopUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_mistake;
      Button buttonMistake = ViewBindings.findChildViewById(rootView, id);
      if (buttonMistake == null) {
        break missingId;
      }

      id = R.id.button_naload;
      Button buttonNaload = ViewBindings.findChildViewById(rootView, id);
      if (buttonNaload == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.top_up_conf_progressBar;
      LinearLayout topUpConfProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (topUpConfProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new FragmentTopUpBinding((LinearLayout) rootView, buttonMistake, buttonNaload,
          progressBarText, topUpConfProgressBar);
    }
    // id still holds the ID that failed, so the message gives its full resource name rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
