/*
 * Binds the views of the fragment_deprecated_app layout to typed fields. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by id
 * and builds the binding only when all six are found. The ConstraintLayout root also serves as
 * deprecatedAppFragment, so that field and getRoot return one object. A missing child makes bind
 * throw a NullPointerException that names the id, so callers get either a fully filled binding or
 * none.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentDeprecatedAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearCacheAndReloadButton;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout deprecatedAppFragment;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ConstraintLayout fragmentComponents;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDeprecatedAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clearCacheAndReloadButton, @NonNull ConstraintLayout deprecatedAppFragment,
      @NonNull TextView detailsTextView, @NonNull Button downloadButton,
      @NonNull ConstraintLayout fragmentComponents, @NonNull TextView messageTextView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.clearCacheAndReloadButton = clearCacheAndReloadButton;
    this.deprecatedAppFragment = deprecatedAppFragment;
    this.detailsTextView = detailsTextView;
    this.downloadButton = downloadButton;
    this.fragmentComponents = fragmentComponents;
    this.messageTextView = messageTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeprecatedAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeprecatedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params while the call
    // still returns the layout's own root. Attaching through the inflater would return the parent
    // instead, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_deprecated_app, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeprecatedAppBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Each lookup sets id first. The first child not found breaks out of this block with id still
    // naming it, so the later lookups are skipped.
    missingId: {
      id = R.id.clearCacheAndReloadButton;
      Button clearCacheAndReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheAndReloadButton == null) {
        break missingId;
      }

      // The root itself is cast here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout deprecatedAppFragment = (ConstraintLayout) rootView;

      id = R.id.detailsTextView;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.fragmentComponents;
      ConstraintLayout fragmentComponents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComponents == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentDeprecatedAppBinding((ConstraintLayout) rootView,
          clearCacheAndReloadButton, deprecatedAppFragment, detailsTextView, downloadButton,
          fragmentComponents, messageTextView, progressBar);
    }
    // getResourceName gives the package:type/entry form, so a missing details view is reported as
    // com.bean.matourna:id/detailsTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
