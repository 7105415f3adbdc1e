/*
 * Binds the fragment_notifications layout, exposing its LinearLayout root and six typed children:
 * a RecyclerView, a button, a text view and three LinearLayout containers. Creation goes either
 * through inflate, which inflates the layout detached and then calls bind, or straight through
 * bind on an existing tree. bind checks the children one by one and stops at the first absent one,
 * so a returned instance always has every field non-null. Instances are immutable since all fields
 * are final.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyNotificationsListLayout;

  @NonNull
  public final TextView emptyNotificationsListTextView;

  @NonNull
  public final LinearLayout fragmentComponents;

  /**
   * notificationsProgressBar is a LinearLayout, not a ProgressBar, so only View and ViewGroup
   * methods apply to it.
   */
  @NonNull
  public final LinearLayout notificationsProgressBar;

  /**
   * Bound from the id recycler_view_notifications, so the id and the field name differ.
   */
  @NonNull
  public final RecyclerView recyclerViewNotifications;

  @NonNull
  public final Button refetchNotificationsBtn;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyNotificationsListLayout,
      @NonNull TextView emptyNotificationsListTextView, @NonNull LinearLayout fragmentComponents,
      @NonNull LinearLayout notificationsProgressBar,
      @NonNull RecyclerView recyclerViewNotifications, @NonNull Button refetchNotificationsBtn) {
    this.rootView = rootView;
    this.emptyNotificationsListLayout = emptyNotificationsListLayout;
    this.emptyNotificationsListTextView = emptyNotificationsListTextView;
    this.fragmentComponents = fragmentComponents;
    this.notificationsProgressBar = notificationsProgressBar;
    this.recyclerViewNotifications = recyclerViewNotifications;
    this.refetchNotificationsBtn = refetchNotificationsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, not a new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater compute layout params from parent
    // without adding the view, so root is the layout's top view.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // Attaches only after inflation; a null parent here raises NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example of the failure path: if the first three ids resolve but notificationsProgressBar
    // does not, the break leaves id equal to R.id.notificationsProgressBar, and the remaining two
    // ids are never searched.
    missingId: {
      id = R.id.emptyNotificationsListLayout;
      LinearLayout emptyNotificationsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotificationsListLayout == null) {
        break missingId;
      }

      id = R.id.emptyNotificationsListTextView;
      TextView emptyNotificationsListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotificationsListTextView == null) {
        break missingId;
      }

      id = R.id.fragmentComponents;
      LinearLayout fragmentComponents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComponents == null) {
        break missingId;
      }

      id = R.id.notificationsProgressBar;
      LinearLayout notificationsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationsProgressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_notifications;
      RecyclerView recyclerViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotifications == null) {
        break missingId;
      }

      id = R.id.refetchNotificationsBtn;
      Button refetchNotificationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (refetchNotificationsBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentNotificationsBinding((LinearLayout) rootView,
          emptyNotificationsListLayout, emptyNotificationsListTextView, fragmentComponents,
          notificationsProgressBar, recyclerViewNotifications, refetchNotificationsBtn);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
