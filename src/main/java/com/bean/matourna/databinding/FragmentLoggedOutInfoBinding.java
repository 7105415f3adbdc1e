/*
 * Binds the fragment_logged_out_info layout, rooted in a LinearLayout, to typed fields for a phone
 * number input, a navigation button, three text views and two LinearLayout groups. inflate builds
 * the tree from the resource and hands its root to bind. bind looks up all seven children by id in
 * a fixed order and constructs the binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id not found, so a returned binding always has every field
 * set.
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

public final class FragmentLoggedOutInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loggedOutInfoResponseTextView;

  @NonNull
  public final TextView loggedOutInfoTextView;

  @NonNull
  public final Button navigateToCodeButton;

  @NonNull
  public final TextView noAccountTextView;

  @NonNull
  public final EditText phoneNumberInput;

  /**
   * Declared as a LinearLayout, so the view with this id is a layout group and not a ProgressBar
   * widget.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final LinearLayout requestOTPComponents;

  private FragmentLoggedOutInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loggedOutInfoResponseTextView, @NonNull TextView loggedOutInfoTextView,
      @NonNull Button navigateToCodeButton, @NonNull TextView noAccountTextView,
      @NonNull EditText phoneNumberInput, @NonNull LinearLayout progressBar,
      @NonNull LinearLayout requestOTPComponents) {
    this.rootView = rootView;
    this.loggedOutInfoResponseTextView = loggedOutInfoResponseTextView;
    this.loggedOutInfoTextView = loggedOutInfoTextView;
    this.navigateToCodeButton = navigateToCodeButton;
    this.noAccountTextView = noAccountTextView;
    this.phoneNumberInput = phoneNumberInput;
    this.progressBar = progressBar;
    this.requestOTPComponents = requestOTPComponents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoggedOutInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoggedOutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params while still
    // returning the root itself. Attaching here would return the parent, which bind would then
    // wrongly search.
    View root = inflater.inflate(R.layout.fragment_logged_out_info, parent, false);
    // A true attachToParent with a null parent throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoggedOutInfoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Each step records its id before the lookup. Breaking out skips the remaining steps, and the
    // code after the block reports whatever id was last set.
    missingId: {
      id = R.id.loggedOutInfoResponseTextView;
      TextView loggedOutInfoResponseTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutInfoResponseTextView == null) {
        break missingId;
      }

      id = R.id.loggedOutInfoTextView;
      TextView loggedOutInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutInfoTextView == null) {
        break missingId;
      }

      id = R.id.navigateToCodeButton;
      Button navigateToCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateToCodeButton == null) {
        break missingId;
      }

      id = R.id.noAccountTextView;
      TextView noAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (noAccountTextView == null) {
        break missingId;
      }

      // The input is bound as a plain EditText, so any EditText subclass found under this id
      // satisfies the lookup.
      id = R.id.phoneNumberInput;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.requestOTPComponents;
      LinearLayout requestOTPComponents = ViewBindings.findChildViewById(rootView, id);
      if (requestOTPComponents == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass. A root that is not a LinearLayout
      // throws ClassCastException instead.
      return new FragmentLoggedOutInfoBinding((LinearLayout) rootView, loggedOutInfoResponseTextView,
          loggedOutInfoTextView, navigateToCodeButton, noAccountTextView, phoneNumberInput,
          progressBar, requestOTPComponents);
    }
    // For a missing input this reads com.bean.matourna:id/phoneNumberInput, giving the full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
