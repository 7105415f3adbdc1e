/*
 * Binds the dialog_redirect_add_username layout: a LinearLayout root with a title, a text input
 * and two buttons. Either inflate overload hands the new root to bind. bind finds each of the four
 * children in order and returns a binding only when all of them exist; otherwise it throws an
 * exception naming the first one missing.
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

public final class DialogRedirectAddUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText usernameInput;

  private DialogRedirectAddUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull Button cancelButton, @NonNull TextView title,
      @NonNull EditText usernameInput) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.title = title;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedirectAddUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedirectAddUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. The root is added on
    // the next line when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_redirect_add_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedirectAddUsernameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting. If both add_button and title are missing, the
      // message names add_button, because the search stops at the first null.
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.username_input;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRedirectAddUsernameBinding((LinearLayout) rootView, addButton, cancelButton,
          title, usernameInput);
    }
    // getResourceName turns the int ID back into a name such as com.bean.matourna:id/title for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
