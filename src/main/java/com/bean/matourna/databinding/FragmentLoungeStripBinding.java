/*
 * Binds the fragment_lounge_strip layout, a LinearLayout holding three text views, to typed
 * fields. inflate builds the tree from the resource and hands its root to bind. bind looks up the
 * description, location and name views by id in that order and constructs the binding only when
 * all three exist. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class FragmentLoungeStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loungeDescriptionTextView;

  @NonNull
  public final TextView loungeLocationTextView;

  @NonNull
  public final TextView loungeNameTextView;

  private FragmentLoungeStripBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loungeDescriptionTextView, @NonNull TextView loungeLocationTextView,
      @NonNull TextView loungeNameTextView) {
    this.rootView = rootView;
    this.loungeDescriptionTextView = loungeDescriptionTextView;
    this.loungeLocationTextView = loungeLocationTextView;
    this.loungeNameTextView = loungeNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoungeStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoungeStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attach stays false so bind receives the layout
    // root rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lounge_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoungeStripBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // The id is set before each lookup. A break leaves it on the view that was not found, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.loungeDescriptionTextView;
      TextView loungeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (loungeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.loungeLocationTextView;
      TextView loungeLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (loungeLocationTextView == null) {
        break missingId;
      }

      // If the description and location views exist but this one does not, the error names
      // loungeNameTextView.
      id = R.id.loungeNameTextView;
      TextView loungeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (loungeNameTextView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root of another type throws
      // ClassCastException.
      return new FragmentLoungeStripBinding((LinearLayout) rootView, loungeDescriptionTextView,
          loungeLocationTextView, loungeNameTextView);
    }
    // Produces the package:type/entry name, for example
    // com.bean.matourna:id/loungeLocationTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
