/*
 * Binds the fragment_join_tourna_confirm layout to typed fields for its LinearLayout root and two
 * buttons. inflate builds the tree from the resource and passes its root to bind. bind finds the
 * cancel and confirm buttons by id and stores the root a second time in joinSeasonConfirm. If
 * either button is absent, bind throws a NullPointerException naming the missing id.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentJoinTournaConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelJoinReq;

  @NonNull
  public final Button btnConfirmJoin;

  /**
   * Refers to the root LinearLayout itself, because bind assigns it by casting rootView rather
   * than looking it up.
   */
  @NonNull
  public final LinearLayout joinSeasonConfirm;

  private FragmentJoinTournaConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelJoinReq, @NonNull Button btnConfirmJoin,
      @NonNull LinearLayout joinSeasonConfirm) {
    this.rootView = rootView;
    this.btnCancelJoinReq = btnCancelJoinReq;
    this.btnConfirmJoin = btnConfirmJoin;
    this.joinSeasonConfirm = joinSeasonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinTournaConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinTournaConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Not attaching keeps the return value the layout
    // root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_join_tourna_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinTournaConfirmBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // The id variable tracks the current lookup. A break leaves it on the missing button, checking
    // cancel first and then confirm.
    missingId: {
      id = R.id.btnCancelJoinReq;
      Button btnCancelJoinReq = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelJoinReq == null) {
        break missingId;
      }

      id = R.id.btnConfirmJoin;
      Button btnConfirmJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmJoin == null) {
        break missingId;
      }

      // The cast only runs once both buttons exist. A root of another type throws
      // ClassCastException here.
      LinearLayout joinSeasonConfirm = (LinearLayout) rootView;

      return new FragmentJoinTournaConfirmBinding((LinearLayout) rootView, btnCancelJoinReq,
          btnConfirmJoin, joinSeasonConfirm);
    }
    // The name has the package:type/entry form, for example com.bean.matourna:id/btnCancelJoinReq
    // when the cancel button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
