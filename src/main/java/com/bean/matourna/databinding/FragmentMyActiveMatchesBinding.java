/*
 * Binds the active matches screen, whose root is a ScrollView holding a RecyclerView of matches,
 * an empty-list panel, a progress panel with its text and a refetch button. Both inflate overloads
 * read R.layout.fragment_my_active_matches and call bind. bind resolves each required child by ID
 * in field order and throws a NullPointerException naming the first one that is absent. One field
 * is not looked up at all: it is the root view itself, so two fields of each instance point to the
 * same ScrollView.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentMyActiveMatchesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout emptyMyActiveMatchesListLayout;

  @NonNull
  public final TextView emptyMyActiveMatchesListTextView;

  @NonNull
  public final LinearLayout fragmentComponents;

  @NonNull
  public final RecyclerView myActiveMatchesList;

  /**
   * The same object as rootView: bind fills both from the argument it receives, so scrolling
   * through either reference acts on one view.
   */
  @NonNull
  public final ScrollView myActiveMatchesScrollView;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final Button refetchMyActiveMatchesBtn;

  /**
   * Private; bind passes rootView in two argument positions, as the root and as
   * myActiveMatchesScrollView.
   */
  private FragmentMyActiveMatchesBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout emptyMyActiveMatchesListLayout,
      @NonNull TextView emptyMyActiveMatchesListTextView,
      @NonNull LinearLayout fragmentComponents, @NonNull RecyclerView myActiveMatchesList,
      @NonNull ScrollView myActiveMatchesScrollView, @NonNull LinearLayout progressBar,
      @NonNull TextView progressBarText, @NonNull Button refetchMyActiveMatchesBtn) {
    this.rootView = rootView;
    this.emptyMyActiveMatchesListLayout = emptyMyActiveMatchesListLayout;
    this.emptyMyActiveMatchesListTextView = emptyMyActiveMatchesListTextView;
    this.fragmentComponents = fragmentComponents;
    this.myActiveMatchesList = myActiveMatchesList;
    this.myActiveMatchesScrollView = myActiveMatchesScrollView;
    this.progressBar = progressBar;
    this.progressBarText = progressBarText;
    this.refetchMyActiveMatchesBtn = refetchMyActiveMatchesBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyActiveMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyActiveMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only if attachToParent is true, in which case parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_my_active_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyActiveMatchesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out of this block with id still holding the ID searched for.
    // For example, if progressBarText is absent, progressBar has already been found and
    // refetchMyActiveMatchesBtn is never searched for.
    missingId: {
      id = R.id.emptyMyActiveMatchesListLayout;
      LinearLayout emptyMyActiveMatchesListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyActiveMatchesListLayout == null) {
        break missingId;
      }

      id = R.id.emptyMyActiveMatchesListTextView;
      TextView emptyMyActiveMatchesListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyActiveMatchesListTextView == null) {
        break missingId;
      }

      id = R.id.fragmentComponents;
      LinearLayout fragmentComponents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComponents == null) {
        break missingId;
      }

      id = R.id.my_active_matches_list;
      RecyclerView myActiveMatchesList = ViewBindings.findChildViewById(rootView, id);
      if (myActiveMatchesList == null) {
        break missingId;
      }

      // Not searched for, because it is the root; this cast and the one in the return both throw
      // ClassCastException if the passed view is not a ScrollView.
      ScrollView myActiveMatchesScrollView = (ScrollView) rootView;

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarText;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.refetchMyActiveMatchesBtn;
      Button refetchMyActiveMatchesBtn = ViewBindings.findChildViewById(rootView, id);
      if (refetchMyActiveMatchesBtn == null) {
        break missingId;
      }

      return new FragmentMyActiveMatchesBinding((ScrollView) rootView,
          emptyMyActiveMatchesListLayout, emptyMyActiveMatchesListTextView, fragmentComponents,
          myActiveMatchesList, myActiveMatchesScrollView, progressBar, progressBarText,
          refetchMyActiveMatchesBtn);
    }
    // Only a break leads here, so id is always the last ID that failed, turned into a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
