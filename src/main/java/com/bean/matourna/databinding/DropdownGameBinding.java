/*
 * Binds the dropdown_game layout, whose root is itself a TextView. bind needs no child lookup, so
 * text1 and getRoot refer to one and the same object.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bean.matourna.R;

public final class DropdownGameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private DropdownGameBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownGameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // With no lookup calling into rootView, this check is the only thing that stops a null root
      // from passing through the casts below.
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so it is cast rather than searched for. A root of any
    // other type throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new DropdownGameBinding((TextView) rootView, text1);
  }
}
