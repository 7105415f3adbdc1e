/*
 * Gives typed access to the views of the fragment_rules layout: a LinearLayout root holding two
 * buttons, an EditText, a RecyclerView and a TextView. Either inflate overload builds the view
 * tree and hands it to bind, which finds each child by id and stores them once in final fields.
 * bind can also wrap a tree that was inflated elsewhere. Nothing is reassigned after construction,
 * so one instance stays tied to one view tree.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoinTourna;

  @NonNull
  public final Button btnSaveRules;

  @NonNull
  public final EditText editTextRules;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewRules;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private FragmentRulesBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoinTourna,
      @NonNull Button btnSaveRules, @NonNull EditText editTextRules,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewRules) {
    this.rootView = rootView;
    this.btnJoinTourna = btnJoinTourna;
    this.btnSaveRules = btnSaveRules;
    this.editTextRules = editTextRules;
    this.recyclerView = recyclerView;
    this.textViewRules = textViewRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the attach is done by hand below, so parent only
    // supplies layout params. Passing true with a null parent fails at parent.addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRulesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so after a break id names the first missing
    // view. If btnSaveRules and textViewRules are both absent, the message names btnSaveRules,
    // because it is checked earlier.
    missingId: {
      id = R.id.btnJoinTourna;
      Button btnJoinTourna = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinTourna == null) {
        break missingId;
      }

      id = R.id.btnSaveRules;
      Button btnSaveRules = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRules == null) {
        break missingId;
      }

      id = R.id.editTextRules;
      EditText editTextRules = ViewBindings.findChildViewById(rootView, id);
      if (editTextRules == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewRules;
      TextView textViewRules = ViewBindings.findChildViewById(rootView, id);
      if (textViewRules == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new FragmentRulesBinding((LinearLayout) rootView, btnJoinTourna, btnSaveRules,
          editTextRules, recyclerView, textViewRules);
    }
    // getResourceName gives the full package:type/entry form of the id, and that is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
