/*
 * Holds typed references to the eight child views of the fragment_tournas_list layout: the list, a
 * search field, an empty-state layout with its text, a refetch button, a progress container and a
 * components container. Either inflate overload builds the tree and passes it to bind. bind checks
 * every id in turn and either builds the instance through the private constructor or throws,
 * naming the first view that is absent. The root must be a LinearLayout.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentTournasListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyTournasListLayout;

  @NonNull
  public final TextView emptyTournasListTextView;

  @NonNull
  public final LinearLayout fragmentComponents;

  /**
   * Typed as a LinearLayout, as bind looks it up, so it is a container rather than a ProgressBar
   * widget.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final Button refetchTournasBtn;

  /**
   * Found by its own id, not through searchTextInputLayout, so both ids must be present for bind
   * to succeed.
   */
  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchTextInputLayout;

  @NonNull
  public final RecyclerView tournasList;

  /**
   * Private, so every instance goes through bind's checks.
   */
  private FragmentTournasListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyTournasListLayout, @NonNull TextView emptyTournasListTextView,
      @NonNull LinearLayout fragmentComponents, @NonNull LinearLayout progressBar,
      @NonNull Button refetchTournasBtn, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchTextInputLayout, @NonNull RecyclerView tournasList) {
    this.rootView = rootView;
    this.emptyTournasListLayout = emptyTournasListLayout;
    this.emptyTournasListTextView = emptyTournasListTextView;
    this.fragmentComponents = fragmentComponents;
    this.progressBar = progressBar;
    this.refetchTournasBtn = refetchTournasBtn;
    this.searchEditText = searchEditText;
    this.searchTextInputLayout = searchTextInputLayout;
    this.tournasList = tournasList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournasListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater; attaching is left to addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tournas_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournasListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.emptyTournasListLayout;
      LinearLayout emptyTournasListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyTournasListLayout == null) {
        break missingId;
      }

      id = R.id.emptyTournasListTextView;
      TextView emptyTournasListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTournasListTextView == null) {
        break missingId;
      }

      id = R.id.fragmentComponents;
      LinearLayout fragmentComponents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComponents == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refetchTournasBtn;
      Button refetchTournasBtn = ViewBindings.findChildViewById(rootView, id);
      if (refetchTournasBtn == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchTextInputLayout;
      TextInputLayout searchTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTextInputLayout == null) {
        break missingId;
      }

      // Bound from the snake case id tournas_list, unlike the camel case ids above, so the field
      // name does not match the id.
      id = R.id.tournas_list;
      RecyclerView tournasList = ViewBindings.findChildViewById(rootView, id);
      if (tournasList == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast fails if the root is not a
      // LinearLayout.
      return new FragmentTournasListBinding((LinearLayout) rootView, emptyTournasListLayout,
          emptyTournasListTextView, fragmentComponents, progressBar, refetchTournasBtn,
          searchEditText, searchTextInputLayout, tournasList);
    }
    // Reports only the first missing view in lookup order, by resource name rather than by numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
