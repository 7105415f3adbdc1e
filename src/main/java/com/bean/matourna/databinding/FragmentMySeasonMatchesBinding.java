/*
 * Gives typed access to the season matches screen: a RecyclerView of matches, an empty-list panel
 * with its message, a progress panel and a refetch button under a LinearLayout root. Both inflate
 * overloads build R.layout.fragment_my_season_matches and pass the result to bind. bind returns an
 * instance only when all six required children are found. Otherwise it throws a
 * NullPointerException carrying the first missing view's resource name. The fields are final and
 * filled once, in the private constructor.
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

public final class FragmentMySeasonMatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyMyMatchesListLayout;

  @NonNull
  public final TextView emptyMyMatchesListTextView;

  @NonNull
  public final LinearLayout fragmentComponents;

  @NonNull
  public final RecyclerView mySeasonMatchesList;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final Button refetchMySeasonMatchesBtn;

  /**
   * Private; instances come only from bind, after each view has been checked for null.
   */
  private FragmentMySeasonMatchesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyMyMatchesListLayout,
      @NonNull TextView emptyMyMatchesListTextView, @NonNull LinearLayout fragmentComponents,
      @NonNull RecyclerView mySeasonMatchesList, @NonNull LinearLayout progressBar,
      @NonNull Button refetchMySeasonMatchesBtn) {
    this.rootView = rootView;
    this.emptyMyMatchesListLayout = emptyMyMatchesListLayout;
    this.emptyMyMatchesListTextView = emptyMyMatchesListTextView;
    this.fragmentComponents = fragmentComponents;
    this.mySeasonMatchesList = mySeasonMatchesList;
    this.progressBar = progressBar;
    this.refetchMySeasonMatchesBtn = refetchMySeasonMatchesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySeasonMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySeasonMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; when attachToParent is true
    // the root is added to parent afterwards, which therefore must not be null.
    View root = inflater.inflate(R.layout.fragment_my_season_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySeasonMatchesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order and stop at the first null. If fragmentComponents were absent,
    // the two empty-list views would already have been found and the message would name
    // fragmentComponents.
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

      id = R.id.my_season_matches_list;
      RecyclerView mySeasonMatchesList = ViewBindings.findChildViewById(rootView, id);
      if (mySeasonMatchesList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refetchMySeasonMatchesBtn;
      Button refetchMySeasonMatchesBtn = ViewBindings.findChildViewById(rootView, id);
      if (refetchMySeasonMatchesBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another view type passed to bind throws
      // ClassCastException at this cast.
      return new FragmentMySeasonMatchesBinding((LinearLayout) rootView, emptyMyMatchesListLayout,
          emptyMyMatchesListTextView, fragmentComponents, mySeasonMatchesList, progressBar,
          refetchMySeasonMatchesBtn);
    }
    // Reached only by a break from the block above, so id names the view that was not found,
    // resolved by getResourceName into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
