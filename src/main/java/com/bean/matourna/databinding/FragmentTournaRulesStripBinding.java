/*
 * Binds the two text views of the fragment_tourna_rules_strip layout, ruleString and ruleValue, to
 * final fields. Both inflate overloads build the tree and pass it to bind, which looks up the two
 * views and throws, naming the first one absent. The root must be a LinearLayout, since bind casts
 * to it.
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

public final class FragmentTournaRulesStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ruleString;

  @NonNull
  public final TextView ruleValue;

  /**
   * Private, so it is reachable only from bind once both views are found.
   */
  private FragmentTournaRulesStripBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ruleString, @NonNull TextView ruleValue) {
    this.rootView = rootView;
    this.ruleString = ruleString;
    this.ruleValue = ruleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournaRulesStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournaRulesStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView does it, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_tourna_rules_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournaRulesStripBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Looked up first: if ruleString is missing, ruleValue is never checked and only
      // ruleString's name is reported.
      id = R.id.ruleString;
      TextView ruleString = ViewBindings.findChildViewById(rootView, id);
      if (ruleString == null) {
        break missingId;
      }

      id = R.id.ruleValue;
      TextView ruleValue = ViewBindings.findChildViewById(rootView, id);
      if (ruleValue == null) {
        break missingId;
      }

      return new FragmentTournaRulesStripBinding((LinearLayout) rootView, ruleString, ruleValue);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
