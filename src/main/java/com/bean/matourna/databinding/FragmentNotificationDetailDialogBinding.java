/*
 * Wraps the fragment_notification_detail_dialog layout in an object that holds its LinearLayout
 * root plus one button and three text views as final fields. inflate builds the tree from the
 * layout and passes its top view to bind, and bind can also be called on a tree that is already
 * inflated. bind looks up the four children in a fixed order and constructs the binding only once
 * all four are present. Otherwise it throws, naming the first absent id.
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

public final class FragmentNotificationDetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final TextView notificationDetailMessage;

  @NonNull
  public final TextView notificationDetailTime;

  @NonNull
  public final TextView notificationDetailTitle;

  private FragmentNotificationDetailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonClose, @NonNull TextView notificationDetailMessage,
      @NonNull TextView notificationDetailTime, @NonNull TextView notificationDetailTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.notificationDetailMessage = notificationDetailMessage;
    this.notificationDetailTime = notificationDetailTime;
    this.notificationDetailTitle = notificationDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDetailDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationDetailDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's own top view; a true
    // value would make the inflater return parent instead, and bind would then search that.
    View root = inflater.inflate(R.layout.fragment_notification_detail_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the throw after the block can report which view was
      // missing.
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.notification_detail_message;
      TextView notificationDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailMessage == null) {
        break missingId;
      }

      id = R.id.notification_detail_time;
      TextView notificationDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailTime == null) {
        break missingId;
      }

      id = R.id.notification_detail_title;
      TextView notificationDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new FragmentNotificationDetailDialogBinding((LinearLayout) rootView, buttonClose,
          notificationDetailMessage, notificationDetailTime, notificationDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
