/*
 * Binds the fragment_seasons layout: a LinearLayout root holding an empty-list container with its
 * TextView, a components container, a progress container, a refetch button and the seasons_list
 * RecyclerView. inflate builds the tree, and bind finds the six children, returning a binding only
 * when all of them exist. Three of the fields are LinearLayout containers, and this class does not
 * decide which of them is visible; that state is set by whoever holds the binding.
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

public final class FragmentSeasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptySeasonsListLayout;

  @NonNull
  public final TextView emptySeasonsListTextView;

  @NonNull
  public final LinearLayout fragmentComponents;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final Button refetchSeasonsBtn;

  /**
   * The field name seasonsList is the camelCase form of the id seasons_list, unlike the other
   * fields, whose ids already match their names.
   */
  @NonNull
  public final RecyclerView seasonsList;

  /**
   * Three of the parameters after the root are LinearLayouts and share a type, so the order in
   * bind's call must match this list exactly, or a container would be wired to the wrong field.
   */
  private FragmentSeasonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptySeasonsListLayout, @NonNull TextView emptySeasonsListTextView,
      @NonNull LinearLayout fragmentComponents, @NonNull LinearLayout progressBar,
      @NonNull Button refetchSeasonsBtn, @NonNull RecyclerView seasonsList) {
    this.rootView = rootView;
    this.emptySeasonsListLayout = emptySeasonsListLayout;
    this.emptySeasonsListTextView = emptySeasonsListTextView;
    this.fragmentComponents = fragmentComponents;
    this.progressBar = progressBar;
    this.refetchSeasonsBtn = refetchSeasonsBtn;
    this.seasonsList = seasonsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When asked, the root is added to parent afterwards, and that add
    // throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_seasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If progressBar
    // and seasons_list were both absent, the message would name progressBar, because it is checked
    // first.
    missingId: {
      id = R.id.emptySeasonsListLayout;
      LinearLayout emptySeasonsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySeasonsListLayout == null) {
        break missingId;
      }

      id = R.id.emptySeasonsListTextView;
      TextView emptySeasonsListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptySeasonsListTextView == null) {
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

      id = R.id.refetchSeasonsBtn;
      Button refetchSeasonsBtn = ViewBindings.findChildViewById(rootView, id);
      if (refetchSeasonsBtn == null) {
        break missingId;
      }

      id = R.id.seasons_list;
      RecyclerView seasonsList = ViewBindings.findChildViewById(rootView, id);
      if (seasonsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new FragmentSeasonsBinding((LinearLayout) rootView, emptySeasonsListLayout,
          emptySeasonsListTextView, fragmentComponents, progressBar, refetchSeasonsBtn,
          seasonsList);
    }
    // The message uses the full resource name of the first missing id, for example a name ending
    // in id/seasons_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
