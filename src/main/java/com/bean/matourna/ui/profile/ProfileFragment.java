/*
 * Shows the user's profile: phone number, wallet balance with a pending-transaction count, and a
 * list of game ratings, plus buttons that open dialogs for top-up, withdrawal and adding a
 * username. Data comes from a ProfileViewModel scoped to the activity. Each refresh asks the view
 * model to load, then re-observes its LiveData under the view lifecycle, swapping a progress
 * layout for the section until data arrives. The user id and phone number come from the
 * "PREFERENCES" file written at login, and logout removes those keys.
 */
package com.bean.matourna.ui.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.R;
import com.bean.matourna.TokenUtils;
import com.bean.matourna.Wallet;
import com.bean.matourna.ui.BaseFragment;
import com.bean.matourna.ui.add_username.AddUsernameFragment;
import com.bean.matourna.ui.load_credit.LoadCreditFragment;
import com.bean.matourna.ui.withdraw_bottom_sheet.WithdrawBottomSheet;
import com.bean.matourna.ui.withdraw_credit.WithdrawCreditFragment;

import java.util.ArrayList;

public class ProfileFragment extends BaseFragment {

    private ProfileViewModel profileViewModel;
    private LinearLayout balanceProgressBar;
    private LinearLayout userGameRatingsProgressBar;

    /**
     * Parsed from the saved userIDString in onViewCreated, with 0 when the key is absent; both
     * refresh methods pass it to the view model.
     */
    private int userID;
    private SharedPreferences sharedPreferences;
    private UserGameRatingsAdapter userGameRatingsAdapter;


    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        String title = "my profile";
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }

        sharedPreferences = getContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // Scoped to the activity, so the instance and its LiveData outlive this fragment's view
        // and are returned to any fragment that asks the same activity.
        profileViewModel = new ViewModelProvider(this.getActivity()).get(ProfileViewModel.class);

        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        TextView userNumberTextView = view.findViewById(R.id.userNumberTextView);
        // Shows an empty string when no phone number has been saved.
        userNumberTextView.setText(sharedPreferences.getString("phoneNumber", ""));

        Button loginLogoutButton = view.findViewById(R.id.loginLogoutButton);

        // Captured because inside the anonymous listener below, this refers to the listener, not
        // the fragment.
        Fragment fragment = this;

        loginLogoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click clears the login keys and opens the logged-out screen, whichever
                // label the button shows.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("access");
                editor.remove("refresh");
                editor.remove("userIDString");
                editor.remove("phoneNumber");
                editor.apply();

                NavController navController = NavHostFragment.findNavController(fragment);
                navController.navigate(R.id.navigation_logged_out_info);
            }
        });

        // Only the label depends on the token check; the click behaviour above is the same for
        // both.
        if (!TokenUtils.isTokenValid(getContext())) {
            loginLogoutButton.setText("log in");
        } else {
            loginLogoutButton.setText("log out");
        }


        return view;

    }


    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // clearing tournament select
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // A null value passed to putString removes the key, so any stored tournament selection is
        // dropped each time this view is created.
        sharedpreferences.edit().putString("clickedTournaJSON", null).apply();



        RecyclerView recyclerView = view.findViewById(R.id.recycler_usernames);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; the refreshUsernames observer later supplies the list.
        userGameRatingsAdapter = new UserGameRatingsAdapter(new ArrayList<>());
        recyclerView.setAdapter(userGameRatingsAdapter);

        TextView textBalance = getView().findViewById(R.id.text_balance);
        balanceProgressBar = getView().findViewById(R.id.balanceProgressBar);

        // Integer.valueOf throws when the stored string is not a whole number; a missing key gives
        // "0", which parses to 0.
        userID = Integer.valueOf(sharedpreferences.getString("userIDString", String.valueOf(0)));

        // Both refreshes read userID, so they must run after it is parsed above.
        refreshBalance();
        refreshUsernames();

        Button button_add_username = view.findViewById(R.id.button_add_username);
        button_add_username.setOnClickListener(v -> showAddPlatformUsernameDialog());

        final Button buttonTopUp = view.findViewById(R.id.button_top_up);
        buttonTopUp.setOnClickListener(v -> showTopUpDialog());

        final Button refetchUserGamesRatingsBtn = view.findViewById(R.id.refetchUserGamesRatingsBtn);
        refetchUserGamesRatingsBtn.setOnClickListener(v -> refreshUsernames());

        final ImageView refresh_balance_icon = view.findViewById(R.id.refresh_balance_icon);
        refresh_balance_icon.setOnClickListener(v -> refreshBalance());

        final Button buttonWithdraw = view.findViewById(R.id.button_withdraw);
        buttonWithdraw.setOnClickListener(v -> showWithdrawDialog());

    }

    private void showTopUpDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        LoadCreditFragment loadCreditFragment = new LoadCreditFragment();
        loadCreditFragment.show(fragmentManager, "LoadCreditFragment");
    }

    public void showWithdrawDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        WithdrawCreditFragment withdrawCreditFragment = new WithdrawCreditFragment();
        withdrawCreditFragment.show(fragmentManager, "WithdrawCreditFragment");
    }

    public void showWithdrawSheet() {
        WithdrawBottomSheet sheet = new WithdrawBottomSheet();
        sheet.show(getParentFragmentManager(), "WithdrawBottomSheet");
    }

    private void showAddPlatformUsernameDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        AddUsernameFragment addUsernameFragment = new AddUsernameFragment();
        addUsernameFragment.show(fragmentManager, "AddUsernameFragment");
    }

    /**
     * Hides the ratings section behind its progress layout, asks the view model to load ratings
     * for userID, and shows the result through one observer. An empty result shows the empty-state
     * layout, and a non-empty one shows the list.
     */
    private void refreshUsernames(){

        userGameRatingsProgressBar = getView().findViewById(R.id.userGameRatingsProgressBar);
        getView().findViewById(R.id.user_game_ratings_section).setVisibility(View.GONE);
        userGameRatingsProgressBar.setVisibility(View.VISIBLE);
        View emptyUserGamesRatingsListLayout = getView().findViewById(R.id.emptyUserGamesRatingsListLayout);
        View userGameRatingsRecylerView = getView().findViewById(R.id.recycler_usernames);

        profileViewModel.getUserGameRatings(userID);

        // Because the LiveData lives in the activity-scoped view model, each refresh tap would
        // otherwise add another observer on this view's lifecycle, and each would update the UI.
        profileViewModel.getUserGameRatingsList(userID).removeObservers(getViewLifecycleOwner());
        // A new active observer receives the latest stored value at once, so a list loaded earlier
        // can appear before the new load finishes.
        profileViewModel.getUserGameRatingsList(userID).observe(getViewLifecycleOwner(), myUserGameRatingsList -> {
            getView().findViewById(R.id.user_game_ratings_section).setVisibility(View.VISIBLE);
            userGameRatingsProgressBar.setVisibility(View.GONE);
            // Null and an empty list both show the empty-state layout and hide the recycler.
            if(myUserGameRatingsList == null || myUserGameRatingsList.size() == 0){
                emptyUserGamesRatingsListLayout.setVisibility(View.VISIBLE);
                userGameRatingsRecylerView.setVisibility(View.GONE);
            } else {
                userGameRatingsAdapter.setUserGameRatingsList(myUserGameRatingsList);
                // The whole list is redrawn, since no row-level change is reported.
                userGameRatingsAdapter.notifyDataSetChanged();
                emptyUserGamesRatingsListLayout.setVisibility(View.GONE);
                userGameRatingsRecylerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same pattern as refreshUsernames: it hides the balance section, requests the wallet for
     * userID, and swaps the observer so repeated taps keep a single one. The observer shows the
     * first wallet's balance and pending count, or a failure message.
     */
    private void refreshBalance() {

        balanceProgressBar = getView().findViewById(R.id.balanceProgressBar);
        getView().findViewById(R.id.balance_section).setVisibility(View.GONE);
        balanceProgressBar.setVisibility(View.VISIBLE);

        profileViewModel.getUserWallet(userID);

        profileViewModel.getUserWalletArrayValue().removeObservers(getViewLifecycleOwner());
        profileViewModel.getUserWalletArrayValue().observe(getViewLifecycleOwner(), myUserWalletArray -> {

            // A null or empty array, or a slot left null by a reply without data, is treated as a
            // failed load; otherwise only the first wallet is shown.
            if(myUserWalletArray == null || myUserWalletArray.length == 0 || myUserWalletArray[0] == null){
                TextView balanceTextView = getView().findViewById(R.id.text_balance);
                balanceTextView.setText("failed to refresh account information");
            } else {
                Wallet myUserWallet = myUserWalletArray[0];
                TextView balanceTextView = getView().findViewById(R.id.text_balance);
                balanceTextView.setText("account balance: " + myUserWallet.balance);

                setIncompleteTransactionCount(myUserWallet.incomplete_transactions_count);
            }
            // The section is shown and the progress layout hidden in both branches, so a failed
            // load still ends the spinner.
            getView().findViewById(R.id.balance_section).setVisibility(View.VISIBLE);
            balanceProgressBar.setVisibility(View.GONE);

        });


    }

    /**
     * Shows the pending count with a plural suffix when it is above 1 and hides the label
     * otherwise. For example, 1 gives "1 pending transaction", 3 gives "3 pending transactions",
     * and 0 hides the label.
     */
    private void setIncompleteTransactionCount(int incomplete_transactions_count){
        if(incomplete_transactions_count > 0){
            ((TextView) getView().findViewById(R.id.text_pending_transactions)).setText("" + incomplete_transactions_count + " pending transaction" + ((incomplete_transactions_count > 1) ? "s" : ""));
            getView().findViewById(R.id.text_pending_transactions).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.text_pending_transactions).setVisibility(View.GONE);
        }
    }

}
