/*
 * Inflates or wraps the fragment_my_tourna_matches layout and returns one object holding typed
 * references to its root and six child views. Callers either call inflate, which builds the view
 * tree from the layout and then delegates to bind, or call bind directly on a tree that already
 * exists. bind resolves every child id before constructing anything, so a binding object exists
 * only when all six views were found. The fields are final and are set once in the private
 * constructor.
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

public final class FragmentMyTournaMatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyMyMatchesListLayout;

  @NonNull
  public final TextView emptyMyMatchesListTextView;

  @NonNull
  public final LinearLayout fragmentComponents;

  @NonNull
  public final RecyclerView myTournaMatchesList;

  /**
   * Despite its name this field is a LinearLayout, matching the type that bind looks it up as.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final Button refetchMyTournaMatchesBtn;

  private FragmentMyTournaMatchesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyMyMatchesListLayout,
      @NonNull TextView emptyMyMatchesListTextView, @NonNull LinearLayout fragmentComponents,
      @NonNull RecyclerView myTournaMatchesList, @NonNull LinearLayout progressBar,
      @NonNull Button refetchMyTournaMatchesBtn) {
    this.rootView = rootView;
    this.emptyMyMatchesListLayout = emptyMyMatchesListLayout;
    this.emptyMyMatchesListTextView = emptyMyMatchesListTextView;
    this.fragmentComponents = fragmentComponents;
    this.myTournaMatchesList = myTournaMatchesList;
    this.progressBar = progressBar;
    this.refetchMyTournaMatchesBtn = refetchMyTournaMatchesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTournaMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTournaMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout params and returns
    // the layout's own top view rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_my_tourna_matches, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTournaMatchesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding exactly the
    // first id that failed, and later ids are never checked. Example: if emptyMyMatchesListLayout
    // is found but emptyMyMatchesListTextView is not, id stays R.id.emptyMyMatchesListTextView.
    missingId: {
      id = R.id.emptyMyMatchesListLayout;
      LinearLayout emptyMyMatchesListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyMatchesListLayout == null) {
        break missingId;
      }

      id = R.id.emptyMyMatchesListTextView;
      TextView emptyMyMatchesListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyMatchesListTextView == null) {
        break missingId;
      }

      id = R.id.fragmentComponents;
      LinearLayout fragmentComponents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComponents == null) {
        break missingId;
      }

      id = R.id.my_tourna_matches_list;
      RecyclerView myTournaMatchesList = ViewBindings.findChildViewById(rootView, id);
      if (myTournaMatchesList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refetchMyTournaMatchesBtn;
      Button refetchMyTournaMatchesBtn = ViewBindings.findChildViewById(rootView, id);
      if (refetchMyTournaMatchesBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // children were found.
      return new FragmentMyTournaMatchesBinding((LinearLayout) rootView,
          emptyMyMatchesListLayout, emptyMyMatchesListTextView, fragmentComponents,
          myTournaMatchesList, progressBar, refetchMyTournaMatchesBtn);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
