/*
 * Runs a two-step withdrawal in a bottom sheet by passing user input to a TransactionManager and
 * redrawing the sheet from the transaction state it reports back. The initiate button sends the
 * typed amount and the confirm button sends the typed OTP, but neither touches the layout; all
 * visibility changes come from the state observer. The sheet starts on the amount form and
 * switches to a progress layout while a request is in flight. It reveals the OTP field and confirm
 * button when an OTP is required, and closes once the withdrawal is processing or succeeds. A
 * processing state also posts an in-app notification through the activity-scoped
 * NotificationsViewModel.
 */
package com.bean.matourna.ui.withdraw_bottom_sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.R;
import com.bean.matourna.transactions.TransactionManager;
import com.bean.matourna.ui.notifications.Notification;
import com.bean.matourna.ui.notifications.NotificationsViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WithdrawBottomSheet
        extends
        BottomSheetDialogFragment {

    /**
     * inputLayout and progressLayout are toggled as a pair, so after any handled state exactly one
     * of them is visible.
     */
    private LinearLayout inputLayout;
    private LinearLayout progressLayout;

    private EditText amountEditText;
    private EditText otpEditText;

    private Button initiateButton;
    private Button confirmButton;

    private TextView progressText;

    /**
     * Taken from the activity's ViewModelProvider, so it outlives this sheet and a notification
     * added right before dismiss() remains.
     */
    private NotificationsViewModel notificationsViewModel;

    private TransactionManager transactionManager;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        View view = inflater
                .inflate(
                        R.layout.bottomsheet_withdraw,
                        container,
                        false
                );

        // A new APIInterface is built on every onCreateView and handed to getInstance; whether a
        // repeat call uses this instance is decided inside TransactionManager.
        APIInterface api =
                APIClient
                        .getClient()
                        .create(
                                APIInterface.class
                        );

        transactionManager =
                TransactionManager
                        .getInstance(api);

        notificationsViewModel =
                new ViewModelProvider(
                        requireActivity()
                ).get(
                        NotificationsViewModel.class
                );

        // bindViews runs before observeState so that every field the observer touches is assigned
        // before any state can arrive.
        bindViews(view);

        observeState();

        return view;
    }

    private void observeState() {

        // Subscribing with getViewLifecycleOwner() ties the callbacks to the sheet's view rather
        // than the fragment, so a recreated view subscribes again through onCreateView.
        transactionManager
                .getTransaction()
                .observe(
                        getViewLifecycleOwner(),
                        txn -> {

                            switch (txn.state) {

                                // Both request phases share one spinner, and the form stays hidden
                                // until the next state arrives.
                                case INITIATING:
                                case CONFIRMING:

                                    showLoading();
                                    break;

                                // Once this runs, the initiate button stays hidden for the rest of
                                // this sheet, because no handled state shows it again; a later
                                // FAILED therefore leaves the user on the OTP step.
                                case OTP_REQUIRED:

                                    showOtpInput();
                                    break;

                                case PROCESSING:

                                    // The sheet closes before the notification is posted; the
                                    // notification still lands because notificationsViewModel
                                    // belongs to the activity, not to this fragment.
                                    dismiss();
                                    pushProcessingNotification();
                                    break;

                                case SUCCESS:
                                    dismiss();
                                    Toast
                                            .makeText(
                                                    getContext(),
                                                    "success",
                                                    Toast.LENGTH_SHORT
                                            )
                                            .show();
                                    break;

                                case FAILED:

                                    showError();
                                    break;
                            }
                        }
                );
    }

    private void showLoading() {

        progressLayout.setVisibility(
                View.VISIBLE
        );

        inputLayout.setVisibility(
                View.GONE
        );
    }

    private void showOtpInput() {

        progressLayout.setVisibility(
                View.GONE
        );

        inputLayout.setVisibility(
                View.VISIBLE
        );

        otpEditText.setVisibility(
                View.VISIBLE
        );

        confirmButton.setVisibility(
                View.VISIBLE
        );

        initiateButton.setVisibility(
                View.GONE
        );
    }

      /**
       * Brings the form back without resetting which button or whether the OTP field is visible,
       * so the user retries whichever step failed.
       */
      private void showError() {

        progressLayout.setVisibility(
            View.GONE
        );

        inputLayout.setVisibility(
            View.VISIBLE
        );

        Toast.makeText(getContext(), "something went wrong. try again.", Toast.LENGTH_SHORT).show();
    }

    /* ---------------- NOTIFY USER ---------------- */

    private void pushProcessingNotification() {

        // Stamped with the current epoch time in milliseconds; updateUnreadCount is called after
        // addNotification so the recount can include the new entry.
        Notification newNotification =
                new Notification(
                        "withdrawal processing",
                        "your withdrawal is being processed. you'll be notified shortly.",
                        System.currentTimeMillis(),
                        false,
                        "ic_transaction"
                );

        notificationsViewModel
                .addNotification(
                        newNotification
                );

        notificationsViewModel
                .updateUnreadCount();
    }

    private void bindViews(View view) {

        inputLayout =
                view.findViewById(
                        R.id.input_layout
                );

        progressLayout =
                view.findViewById(
                        R.id.progress_layout
                );

        amountEditText =
                view.findViewById(
                        R.id.amount_edit_text
                );

        otpEditText =
                view.findViewById(
                        R.id.otp_edit_text
                );

        initiateButton =
                view.findViewById(
                        R.id.initiate_button
                );

        confirmButton =
                view.findViewById(
                        R.id.confirm_button
                );

        progressText =
                view.findViewById(
                        R.id.progress_text
                );

        initiateButton
                .setOnClickListener(
                        v -> {

                            // The amount is passed as the raw field text with no parsing here, so
                            // an empty field sends "" to initiateWithdrawal.
                            String amount =
                                    amountEditText
                                            .getText()
                                            .toString();

                            transactionManager
                                    .initiateWithdrawal(
                                            amount
                                    );
                        }
                );

        confirmButton
                .setOnClickListener(
                        v -> {

                            // Only the OTP is passed at this step; the amount from the first step
                            // is not sent again from this sheet.
                            String otp =
                                    otpEditText
                                            .getText()
                                            .toString();

                            transactionManager
                                    .confirmWithdrawal(
                                            otp
                                    );
                        }
                );
    }
}
