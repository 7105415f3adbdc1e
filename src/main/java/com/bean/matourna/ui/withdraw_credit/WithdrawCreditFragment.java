/*
 * Shows a withdrawal dialog that calls the withdrawal API directly through Retrofit in two steps
 * within a single DialogFragment. Tapping initiate posts the typed amount. If the reply carries
 * code "success", the dialog's content is replaced by a confirmation layout that shows that amount
 * and an OTP field. Confirming posts the same amount with the OTP, and a "success" code adds an
 * in-app notification through the activity-scoped NotificationsViewModel and closes the dialog.
 * Replies are read by re-serializing the untyped body with Gson and checking its "code" and
 * "detail" fields, and each callback returns early if the fragment has no activity.
 */
package com.bean.matourna.ui.withdraw_credit;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.R;
import com.bean.matourna.transactions.ConfirmWithdrdawalRequest;
import com.bean.matourna.transactions.InitiateWithdrdawalRequest;
import com.bean.matourna.ui.notifications.Notification;
import com.bean.matourna.ui.notifications.NotificationsViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawCreditFragment extends DialogFragment {

    /**
     * Scoped to this fragment and obtained in onActivityCreated; its class declares no members.
     */
    private WithdrawCreditViewModel mViewModel;
    /**
     * Obtained in onCreate from the activity's provider, so notifications added just before
     * dismiss() outlive this dialog.
     */
    private NotificationsViewModel notificationsViewModel;

    /**
     * Takes no arguments, and the fragment reads nothing from an arguments bundle.
     */
    public static WithdrawCreditFragment newInstance() {
        return new WithdrawCreditFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       notificationsViewModel = new ViewModelProvider(requireActivity()).get(NotificationsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_initiate_withdrawal, container, false);

        Button buttonCancelWithdrawal = view.findViewById(R.id.button_cancel);
        Button buttonInitiateWithdrawal = view.findViewById(R.id.button_initiate_withdrawal);
        // Looked up as a TextView, which is enough because only getText() is read from it.
        TextView editTextAmount = view.findViewById(R.id.amount_edit_text);

        buttonCancelWithdrawal.setOnClickListener(v -> dismiss());
        buttonInitiateWithdrawal.setOnClickListener(v -> {
            // These lookups run on each tap, so the callbacks below capture this initiation
            // layout's views even after the dialog's content is replaced.
            LinearLayout antiProgressBarComponents = view.findViewById(R.id.antiProgressBarComponents);
            LinearLayout progressBar = view.findViewById(R.id.progressBar);
            TextView progressBarText = view.findViewById(R.id.progress_bar_text);

            // A fresh APIInterface is created per tap, and the amount is sent exactly as typed, so
            // an empty field sends "".
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

            InitiateWithdrdawalRequest withdrawCreditRequest = new InitiateWithdrdawalRequest();
            withdrawCreditRequest.setAmount(editTextAmount.getText().toString());

            Call<Object> call = apiInterface.initiateWithdrawal(withdrawCreditRequest);
            // Retrofit runs the call off the main thread and on Android delivers these callbacks
            // on the main thread, which is why views are changed directly inside them.
            call.enqueue(new Callback<Object>() {
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // The reply can arrive after the dialog has gone, and the Toast and inflation
                    // below need an attached activity, so a detached fragment stops here.
                    if (getActivity() == null) return;
                    // Only a 2xx reply is examined; any other status falls through with no message
                    // and no view change.
                    if (response.isSuccessful()) {
                        progressBar.setVisibility(View.GONE);
                        antiProgressBarComponents.setVisibility(View.VISIBLE);

                        Gson gson = new Gson();
                        // The body is typed Object, so it is written back to JSON text and parsed
                        // into a tree to read fields by name; a null body serializes to "null",
                        // parses to JsonNull, fails the instanceof check and changes nothing.
                        String initiateWithdrawalRes = gson.toJson(response.body());
                        JsonElement initiateWithdrawalResJSON = JsonParser.parseString(initiateWithdrawalRes);

                        if (initiateWithdrawalResJSON instanceof JsonObject) {
                            JsonObject initiateWithdrawalResJSONObj = (JsonObject) initiateWithdrawalResJSON;
                            // The server's "detail" is shown whenever "code" exists, for success
                            // and failure alike; a body without "code" gets no message.
                            if (initiateWithdrawalResJSONObj.has("code")) {
                                Toast.makeText(getActivity(), initiateWithdrawalResJSONObj.get("detail").getAsString(), Toast.LENGTH_SHORT).show();

                                if (initiateWithdrawalResJSONObj.get("code").getAsString().equals("success")) {
                                    // Inside this branch, view names the newly inflated
                                    // confirmation layout and shadows the outer initiation view;
                                    // with a null root, the inflater returns that layout's root
                                    // unattached.
                                    View view = LayoutInflater.from(getContext())
                                            .inflate(R.layout.fragment_confirm_withdrawal, null, true);

                                    EditText editTextOTPCode = view.findViewById(R.id.otp_edit_text);
                                    
                                    TextView textViewAmountToBeWithdrawnValue = view.findViewById(R.id.amount_display_text);
                                    // The amount is read once, at this moment, into a local that
                                    // both the display and the confirm request use; typing "500"
                                    // before initiating shows 500 and later confirms 500.
                                    String amount = editTextAmount.getText().toString();
                                    textViewAmountToBeWithdrawnValue.setText(amount);

                                    Button buttonConfirmWithdrawal = view.findViewById(R.id.confirm_withdraw_button);

                                    LinearLayout antiProgressBarComponentsConfirmWithdrawal = view.findViewById(R.id.antiProgressBarComponents);
                                    LinearLayout progressBarConfirmWithdrawal = view.findViewById(R.id.progressBar);
                                    TextView progressBarTextConfirmWithdrawal = view.findViewById(R.id.progress_bar_text);

                                    Button buttonCancelWithdrawalConfirmation = view.findViewById(R.id.button_cancel);
                                    // Cancelling only closes the dialog; no request is sent here
                                    // to undo the initiated withdrawal.
                                    buttonCancelWithdrawalConfirmation.setOnClickListener(viewCancelButton -> getDialog().dismiss());

                                    buttonConfirmWithdrawal.setOnClickListener(viewConfirmButton -> {
                                        // The form hides and the spinner shows while the request
                                        // is in flight; every reply path below restores the form.
                                        antiProgressBarComponentsConfirmWithdrawal.setVisibility(View.GONE);
                                        progressBarConfirmWithdrawal.setVisibility(View.VISIBLE);

                                        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

                                        ConfirmWithdrdawalRequest confirmWithdrdawalRequest = new ConfirmWithdrdawalRequest();
                                        // The amount is the string captured at initiation, not
                                        // read again from any field.
                                        confirmWithdrdawalRequest.setAmount(amount);
                                        confirmWithdrdawalRequest.setOTPCode(editTextOTPCode.getText().toString());

                                        Call<Object> confirmationCall = apiInterface.confirmWithdrawal(confirmWithdrdawalRequest);
                                        confirmationCall.enqueue(new Callback<Object>(){
                                            public void onResponse(Call<Object> call, Response<Object> response) {
                                                if (getActivity() == null) return;
                                                if (response.isSuccessful()) {
                                                    progressBarConfirmWithdrawal.setVisibility(View.GONE);
                                                    antiProgressBarComponentsConfirmWithdrawal.setVisibility(View.VISIBLE);


                                                    Gson gson = new Gson();
                                                    String confirmWithdrawalRes = gson.toJson(response.body());
                                                    JsonElement confirmWithdrawalResJSON = JsonParser.parseString(confirmWithdrawalRes);

                                                    if (confirmWithdrawalResJSON instanceof JsonObject) {
                                                        JsonObject confirmWithdrawalResJSONObj = (JsonObject) confirmWithdrawalResJSON;

                                                        if (confirmWithdrawalResJSONObj.has("code")) {
                                                            Toast.makeText(getActivity(), confirmWithdrawalResJSONObj.get("detail").getAsString(), Toast.LENGTH_SHORT).show();

                                                            if (confirmWithdrawalResJSONObj.get("code").getAsString().equals("success")) {
                                                                Notification newNotification = new Notification(
                                                                        "withdrawal request received",
                                                                        "a withdrawal request has been received. funds will be deposited into your M-Pesa account",
                                                                        System.currentTimeMillis(),
                                                                        false,
                                                                        "ic_transaction"
                                                                );

                                                                // The notification is added only when the
                                                                // activity-scoped ViewModel was obtained, and the
                                                                // dialog closes either way.
                                                                if (notificationsViewModel != null) {
                                                                    notificationsViewModel.addNotification(newNotification);
                                                                    notificationsViewModel.updateUnreadCount();
                                                                }

                                                                dismiss();
                                                            } else {

                                                                // A non-success code leaves the confirmation form
                                                                // up, so the user can retype the OTP and tap confirm
                                                                // again.
                                                                progressBarConfirmWithdrawal.setVisibility(View.GONE);
                                                                antiProgressBarComponentsConfirmWithdrawal.setVisibility(View.VISIBLE);

                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // A non-2xx reply gets a generic message instead of
                                                    // the server's detail, and the dialog stays on the
                                                    // OTP step.
                                                    progressBarConfirmWithdrawal.setVisibility(View.GONE);
                                                    antiProgressBarComponentsConfirmWithdrawal.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getActivity(), "something went wrong. try again.", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            public void onFailure(Call<Object> call, Throwable t) {
                                                if (getActivity() == null) return;

                                                progressBarConfirmWithdrawal.setVisibility(View.GONE);
                                                antiProgressBarComponentsConfirmWithdrawal.setVisibility(View.VISIBLE);

                                                // A timeout is treated as a request that may still
                                                // complete on the server, so the dialog closes and a
                                                // processing notification is added instead of an
                                                // error; other failures keep the OTP form for a
                                                // retry.
                                                if (t instanceof SocketTimeoutException) {
                                                    dismiss();
                                                    Toast.makeText(getActivity(), "still processing. please check your transactions shortly.", Toast.LENGTH_LONG).show();

                                                    Notification newNotification = new Notification(
                                                        "withdrawal processing",
                                                        "your withdrawal is being processed. this may take a moment.",
                                                        System.currentTimeMillis(),
                                                        false,
                                                        "ic_transaction"
                                                    );

                                                    notificationsViewModel.addNotification(newNotification);
                                                } else {
                                                    Toast.makeText(getActivity(), "network error. please try again.", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        });
                                    });

                                    // Setting a new content view takes the initiation layout off
                                    // screen, so the step-one views captured by the callbacks are
                                    // no longer visible.
                                    getDialog().setContentView(view);
                                    Dialog dialog = getDialog();
                                    if (dialog != null) {
                                        Window window = dialog.getWindow();
                                        if (window != null) {
                                            DisplayMetrics displayMetrics = new DisplayMetrics();
                                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                            // For example, a display 1080 pixels wide gives
                                            // (int)(1080 × 0.85) = 918 pixels, while the height
                                            // wraps the content.
                                            int width = (int) (displayMetrics.widthPixels * 0.85); // 85% of screen width
                                            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        }
                                        // Once the OTP step shows, a tap outside the dialog no
                                        // longer closes it; only cancel, success or a timeout do.
                                        dialog.setCanceledOnTouchOutside(false);
                                    }
                                } else {
                                    // A non-success initiation code keeps the amount form up; the
                                    // detail toast above has already told the user why.
                                    progressBar.setVisibility(View.GONE);
                                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                // An initiation failure keeps the amount form and says so.
                public void onFailure(Call<Object> call, Throwable t) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "network error. please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created against this fragment rather than the activity, so it lives only as long as this
        // dialog.
        mViewModel = new ViewModelProvider(this).get(WithdrawCreditViewModel.class);
    }

}
