/*
 * Holds typed references to the lounges list screen: a search field, a RecyclerView of lounges, an
 * empty-list panel with its message, a progress panel and a refetch button, all under a
 * LinearLayout root. Both inflate overloads build the tree from R.layout.fragment_lounges_list and
 * pass it to bind. bind resolves every required child by ID and either returns a fully populated
 * instance or throws, naming the first ID it could not find. The fields are final and are set only
 * in the constructor.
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

public final class FragmentLoungesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLoungesListLayout;

  @NonNull
  public final TextView emptyLoungesListTextView;

  @NonNull
  public final LinearLayout fragmentComponents;

  @NonNull
  public final RecyclerView loungesList;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final Button refetchLoungesBtn;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchTextInputLayout;

  /**
   * Private, so instances come only from bind, which checks that every argument is non-null before
   * calling it.
   */
  private FragmentLoungesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLoungesListLayout, @NonNull TextView emptyLoungesListTextView,
      @NonNull LinearLayout fragmentComponents, @NonNull RecyclerView loungesList,
      @NonNull LinearLayout progressBar, @NonNull Button refetchLoungesBtn,
      @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchTextInputLayout) {
    this.rootView = rootView;
    this.emptyLoungesListLayout = emptyLoungesListLayout;
    this.emptyLoungesListTextView = emptyLoungesListTextView;
    this.fragmentComponents = fragmentComponents;
    this.loungesList = loungesList;
    this.progressBar = progressBar;
    this.refetchLoungesBtn = refetchLoungesBtn;
    this.searchEditText = searchEditText;
    this.searchTextInputLayout = searchTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoungesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached;
    // the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoungesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the inflater returns the layout's own root,
    // not the parent; any attaching is done on the next lines. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_lounges_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoungesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the search, and the first null result breaks out of
    // this block with id still set. For example, if lounges_list is absent, the error names
    // lounges_list and progressBar is never searched for.
    missingId: {
      id = R.id.emptyLoungesListLayout;
      LinearLayout emptyLoungesListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoungesListLayout == null) {
        break missingId;
      }

      id = R.id.emptyLoungesListTextView;
      TextView emptyLoungesListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoungesListTextView == null) {
        break missingId;
      }

      id = R.id.fragmentComponents;
      LinearLayout fragmentComponents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComponents == null) {
        break missingId;
      }

      id = R.id.lounges_list;
      RecyclerView loungesList = ViewBindings.findChildViewById(rootView, id);
      if (loungesList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refetchLoungesBtn;
      Button refetchLoungesBtn = ViewBindings.findChildViewById(rootView, id);
      if (refetchLoungesBtn == null) {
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

      // The cast requires the passed view to be a LinearLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new FragmentLoungesListBinding((LinearLayout) rootView, emptyLoungesListLayout,
          emptyLoungesListTextView, fragmentComponents, loungesList, progressBar, refetchLoungesBtn,
          searchEditText, searchTextInputLayout);
    }
    // Reached only through a break, so id names the view that was not found; getResourceName turns
    // it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
