/*
 * Binds the dialog_redirect_load_credit layout by its root alone. No child view is looked up, so
 * bind only checks the root for null and casts it to ConstraintLayout. getRoot returns that same
 * view.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bean.matourna.R;

public final class DialogRedirectLoadCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogRedirectLoadCreditBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedirectLoadCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedirectLoadCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView call below controls attachment. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_redirect_load_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedirectLoadCreditBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView before the cast, and casting null does not fail in Java.
    // Without this check, a null root would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogRedirectLoadCreditBinding((ConstraintLayout) rootView);
  }
}
