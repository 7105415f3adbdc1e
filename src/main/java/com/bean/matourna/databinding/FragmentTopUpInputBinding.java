/*
 * Binds the fragment_top_up_input layout, whose root is a ConstraintLayout, to an EditText, a
 * button, two LinearLayouts and a TextView. Both inflate overloads hand the new root to bind,
 * which must find all five children before the private constructor stores them, so each field is
 * non-null once the binding exists. Showing or hiding the two LinearLayouts is left to code that
 * uses the binding; this class only holds the references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentTopUpInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout antiProgressBarComponents;

  @NonNull
  public final Button buttonLoadAmount;

  @NonNull
  public final EditText inputAmount;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView progressBarText;

  /**
   * Private, so every instance comes from bind after its null checks.
   */
  private FragmentTopUpInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout antiProgressBarComponents, @NonNull Button buttonLoadAmount,
      @NonNull EditText inputAmount, @NonNull LinearLayout progressBar,
      @NonNull TextView progressBarText) {
    this.rootView = rootView;
    this.antiProgressBarComponents = antiProgressBarComponents;
    this.buttonLoadAmount = buttonLoadAmount;
    this.inputAmount = inputAmount;
    this.progressBar = progressBar;
    this.progressBarText = progressBarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated ConstraintLayout; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_top_up_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up antiProgressBarComponents, button_load_amount, input_amount, progressBar and
   * progress_bar_text in that order and stops at the first one missing.
   */
  @NonNull
  public static FragmentTopUpInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.antiProgressBarComponents;
      LinearLayout antiProgressBarComponents = ViewBindings.findChildViewById(rootView, id);
      if (antiProgressBarComponents == null) {
        break missingId;
      }

      id = R.id.button_load_amount;
      Button buttonLoadAmount = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoadAmount == null) {
        break missingId;
      }

      id = R.id.input_amount;
      EditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This layout mixes camelCase IDs (progressBar, antiProgressBarComponents) with snake_case
      // ones (progress_bar_text, input_amount); R.id.progressBar is the same constant
      // FragmentStandingBinding uses, while its text view there is progressBarText, not
      // progress_bar_text.
      id = R.id.progress_bar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentTopUpInputBinding((ConstraintLayout) rootView,
          antiProgressBarComponents, buttonLoadAmount, inputAmount, progressBar, progressBarText);
    }
    // Turns the failed ID kept in id into its resource name so the message names the exact layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
