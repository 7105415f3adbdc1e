/*
 * Binds the views of the fragment_profile layout to typed public fields so callers reach them
 * without repeated id lookups. Either inflate overload inflates the layout, adds it to the parent
 * only when asked, and then hands the root to bind. bind looks up each required descendant by id
 * in a fixed order. It stops at the first absent one and throws a NullPointerException naming that
 * id; otherwise it passes every view to the private constructor. getRoot returns the ScrollView
 * root.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The inflated root, held as a ScrollView. bind casts the given root to that type, so a root of
   * any other type ends in a ClassCastException instead of a binding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView balanceCard;

  @NonNull
  public final LinearLayout balanceProgressBar;

  @NonNull
  public final ConstraintLayout balanceSection;

  @NonNull
  public final Button buttonAddUsername;

  @NonNull
  public final Button buttonTopUp;

  @NonNull
  public final Button buttonWithdraw;

  @NonNull
  public final LinearLayout emptyUserGamesRatingsListLayout;

  @NonNull
  public final TextView emptyUserGamesRatingsListTextView;

  /**
   * The same object as rootView. bind fills it by casting the root rather than by an id lookup, so
   * it needs no matching descendant and can never cause the missing-view error.
   */
  @NonNull
  public final ScrollView fragmentProfile;

  @NonNull
  public final Button loginLogoutButton;

  @NonNull
  public final RecyclerView recyclerUsernames;

  @NonNull
  public final Button refetchUserGamesRatingsBtn;

  @NonNull
  public final ImageButton refreshBalanceIcon;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textPendingTransactions;

  @NonNull
  public final LinearLayout userGameRatingsProgressBar;

  @NonNull
  public final LinearLayout userGameRatingsSection;

  @NonNull
  public final TextView userGameRatingsViewTitle;

  @NonNull
  public final TextView userNumberTextView;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null. Each field is therefore non-null for the life of the binding.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull CardView balanceCard,
      @NonNull LinearLayout balanceProgressBar, @NonNull ConstraintLayout balanceSection,
      @NonNull Button buttonAddUsername, @NonNull Button buttonTopUp,
      @NonNull Button buttonWithdraw, @NonNull LinearLayout emptyUserGamesRatingsListLayout,
      @NonNull TextView emptyUserGamesRatingsListTextView, @NonNull ScrollView fragmentProfile,
      @NonNull Button loginLogoutButton, @NonNull RecyclerView recyclerUsernames,
      @NonNull Button refetchUserGamesRatingsBtn, @NonNull ImageButton refreshBalanceIcon,
      @NonNull TextView textBalance, @NonNull TextView textPendingTransactions,
      @NonNull LinearLayout userGameRatingsProgressBar, @NonNull LinearLayout userGameRatingsSection,
      @NonNull TextView userGameRatingsViewTitle, @NonNull TextView userNumberTextView) {
    this.rootView = rootView;
    this.balanceCard = balanceCard;
    this.balanceProgressBar = balanceProgressBar;
    this.balanceSection = balanceSection;
    this.buttonAddUsername = buttonAddUsername;
    this.buttonTopUp = buttonTopUp;
    this.buttonWithdraw = buttonWithdraw;
    this.emptyUserGamesRatingsListLayout = emptyUserGamesRatingsListLayout;
    this.emptyUserGamesRatingsListTextView = emptyUserGamesRatingsListTextView;
    this.fragmentProfile = fragmentProfile;
    this.loginLogoutButton = loginLogoutButton;
    this.recyclerUsernames = recyclerUsernames;
    this.refetchUserGamesRatingsBtn = refetchUserGamesRatingsBtn;
    this.refreshBalanceIcon = refreshBalanceIcon;
    this.textBalance = textBalance;
    this.textPendingTransactions = textPendingTransactions;
    this.userGameRatingsProgressBar = userGameRatingsProgressBar;
    this.userGameRatingsSection = userGameRatingsSection;
    this.userGameRatingsViewTitle = userGameRatingsViewTitle;
    this.userNumberTextView = userNumberTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, the same object that fragmentProfile holds.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and asks for no attach, so the caller must place the returned root in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params for the root.
    // Attaching is always left to the explicit addView below, never to the inflater.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in the order written, and views after the first absent one are never searched.
    // For example, if text_balance is absent, the twelve lookups before it succeed and the error
    // names com.bean.matourna:id/text_balance.
    missingId: {
      id = R.id.balanceCard;
      // findChildViewById returns null when no descendant of rootView has this id. The local's
      // declared type decides the cast, so a view of another class throws ClassCastException here
      // before the null check runs.
      CardView balanceCard = ViewBindings.findChildViewById(rootView, id);
      if (balanceCard == null) {
        break missingId;
      }

      id = R.id.balanceProgressBar;
      LinearLayout balanceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (balanceProgressBar == null) {
        break missingId;
      }

      id = R.id.balance_section;
      ConstraintLayout balanceSection = ViewBindings.findChildViewById(rootView, id);
      if (balanceSection == null) {
        break missingId;
      }

      id = R.id.button_add_username;
      Button buttonAddUsername = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddUsername == null) {
        break missingId;
      }

      id = R.id.button_top_up;
      Button buttonTopUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopUp == null) {
        break missingId;
      }

      id = R.id.button_withdraw;
      Button buttonWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithdraw == null) {
        break missingId;
      }

      id = R.id.emptyUserGamesRatingsListLayout;
      LinearLayout emptyUserGamesRatingsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyUserGamesRatingsListLayout == null) {
        break missingId;
      }

      id = R.id.emptyUserGamesRatingsListTextView;
      TextView emptyUserGamesRatingsListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyUserGamesRatingsListTextView == null) {
        break missingId;
      }

      // Taken from the root itself with no id, so this step cannot break out. A root that is not a
      // ScrollView throws ClassCastException here, after the eight lookups above have passed.
      ScrollView fragmentProfile = (ScrollView) rootView;

      id = R.id.loginLogoutButton;
      Button loginLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoutButton == null) {
        break missingId;
      }

      id = R.id.recycler_usernames;
      RecyclerView recyclerUsernames = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUsernames == null) {
        break missingId;
      }

      id = R.id.refetchUserGamesRatingsBtn;
      Button refetchUserGamesRatingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (refetchUserGamesRatingsBtn == null) {
        break missingId;
      }

      id = R.id.refresh_balance_icon;
      ImageButton refreshBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshBalanceIcon == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_pending_transactions;
      TextView textPendingTransactions = ViewBindings.findChildViewById(rootView, id);
      if (textPendingTransactions == null) {
        break missingId;
      }

      id = R.id.userGameRatingsProgressBar;
      LinearLayout userGameRatingsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (userGameRatingsProgressBar == null) {
        break missingId;
      }

      id = R.id.user_game_ratings_section;
      LinearLayout userGameRatingsSection = ViewBindings.findChildViewById(rootView, id);
      if (userGameRatingsSection == null) {
        break missingId;
      }

      id = R.id.userGameRatingsViewTitle;
      TextView userGameRatingsViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (userGameRatingsViewTitle == null) {
        break missingId;
      }

      id = R.id.userNumberTextView;
      TextView userNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNumberTextView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast once more for the private
      // rootView field and is also passed as fragmentProfile, so both fields refer to the same
      // view.
      return new FragmentProfileBinding((ScrollView) rootView, balanceCard, balanceProgressBar,
          balanceSection, buttonAddUsername, buttonTopUp, buttonWithdraw,
          emptyUserGamesRatingsListLayout, emptyUserGamesRatingsListTextView, fragmentProfile,
          loginLogoutButton, recyclerUsernames, refetchUserGamesRatingsBtn, refreshBalanceIcon,
          textBalance, textPendingTransactions, userGameRatingsProgressBar, userGameRatingsSection,
          userGameRatingsViewTitle, userNumberTextView);
    }
    // Runs only after a break. getResourceName turns the kept int id into its package:type/entry
    // form so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
