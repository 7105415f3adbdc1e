/*
 * Runs a two-step, SMS-code confirmed request to join a tournament inside one dialog. Confirming
 * the first layout swaps in a code layout, registers an SMS receiver for its code field, and
 * requests a code for the tournament and player stored in shared preferences. Resend repeats that
 * whole step with a fresh layout and receiver. Once the server accepts a code request, the confirm
 * button sends the typed code; a "success" answer reloads the activity-scoped tournament
 * participations and closes the dialog. An "error" answer to the code request always dismisses the
 * dialog, first opening an add-username or load-credit dialog when the data field asks for one.
 */
package com.bean.matourna.ui.join_tourna;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.R;
import com.bean.matourna.SmsBroadcastReceiver;
import com.bean.matourna.Tourna;
import com.bean.matourna.ui.add_username.AddUsernameFragment;
import com.bean.matourna.ui.load_credit.LoadCreditFragment;
import com.bean.matourna.ui.profile.Game;
import com.bean.matourna.ui.profile.ProfileViewModel;
import com.bean.matourna.ui.standings.TournaParticipationsViewModel;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps one join attempt in fields. Each run of showJoinOtpLayout reloads the tournament and
 * player id and rebinds the layout views, so confirmTournaJoin works on the latest code layout.
 */
public class JoinTournaFragment extends DialogFragment {
    private JoinTournaViewModel joinTournaViewModel;
    private ProfileViewModel profileViewModel;
    private boolean isJoinConfirmed = false;
    private SharedPreferences sharedPreferences;
    /**
     * Parsed in showJoinOtpLayout and read by confirmTournaJoin, whose listener is only attached
     * after a successful code request.
     */
    private Tourna clickedTourna;
    private List<Game> games;
    /**
     * Null until the first code layout; replaced, after unregistering the previous one, on every
     * resend.
     */
    private SmsBroadcastReceiver smsBroadcastReceiver;
    /**
     * Shown one at a time: the progress area during a request, the inputs otherwise, both inside
     * the current code layout.
     */
    private LinearLayout progressBar, antiProgressBarComponents;
    /**
     * Player id parsed from the stored string, 0 when none was saved.
     */
    private int userID;
    private EditText etOtpCode;
    private TextView progressBarText;

    public static JoinTournaFragment newInstance() {
        return new JoinTournaFragment();
    }

    /**
     * Inflates only the first step; nothing is sent until the confirm button is pressed.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_tourna_confirm, container, false);
        Button btnCancelJoinReq = view.findViewById(R.id.btnCancelJoinReq);
        Button btnConfirmJoin = view.findViewById(R.id.btnConfirmJoin);
        btnCancelJoinReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnConfirmJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJoinOtpLayout();
            }
        });

        return view;
    }

    /**
     * Obtains the view-model scoped to this fragment, kept across configuration changes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        joinTournaViewModel = new ViewModelProvider(this).get(JoinTournaViewModel.class);

    }//end of onActivityCreated

    /**
     * Builds the code step and requests a code. It runs first from the confirm button and again on
     * each resend, each time inflating a new layout and sending a new request. It needs an
     * attached fragment with a created dialog.
     */
    private void showJoinOtpLayout() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.join_tourna_otp, null);
        // A resend first unregisters the receiver of the layout it replaces.
        if (smsBroadcastReceiver != null) {
            getActivity().unregisterReceiver(smsBroadcastReceiver);
        }
        // set up SMS broadcast receiver for the code field of the layout inflated above
        smsBroadcastReceiver = new SmsBroadcastReceiver(view.findViewById(R.id.etOtpCode));
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        smsBroadcastReceiver.register(getActivity(), intentFilter);

        Button btnConfirmCode = view.findViewById(R.id.btnConfirmCode);
        Button btnResendCode = view.findViewById(R.id.btnResendCode);
        Button btnCancelJoinProcess = view.findViewById(R.id.btnCancelJoinProcess);
        btnCancelJoinProcess.setOnClickListener(v -> dismiss());
        // Resend re-enters this method, so the player sees a new layout in the progress state and
        // the fields below are rebound to it.
        btnResendCode.setOnClickListener(v -> showJoinOtpLayout());


        progressBar = view.findViewById(R.id.join_tourna_progressBar);
        progressBarText = view.findViewById(R.id.progress_bar_text);
        antiProgressBarComponents = view.findViewById(R.id.antiProgressBarComponents);
        // Starts in the in-flight state; every callback branch that runs while attached shows the
        // inputs again.
        progressBar.setVisibility(View.VISIBLE);
        antiProgressBarComponents.setVisibility(View.GONE);
        progressBarText.setText("generating OTP ...");

        // Expects the tournament as JSON under clickedTournaJSON and the player id as a string
        // under userIDString.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        String tournaString = sharedPreferences.getString("clickedTournaJSON", "None");
        Gson gson = new Gson();
        clickedTourna = gson.fromJson(tournaString, Tourna.class);
        String userIDString = sharedPreferences.getString("userIDString", String.valueOf(0));
        // For example "42" gives 42 and a missing key gives 0; a non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        userID = Integer.valueOf(userIDString);

        // first request OTP --------------------------------------------------
        JoinTournaOTPRequest joinTournaOTPRequest = new JoinTournaOTPRequest();
        joinTournaOTPRequest.setTourna_id(clickedTourna.id);
        joinTournaOTPRequest.setPlayer_id(userID);

        //call the requestTournaJoin method defined in the APIInterface
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Object> call = apiInterface.requestTournaJoin(joinTournaOTPRequest);
        // The callback runs later on the Android main thread, after setContentView below has put
        // this layout in place.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Skips all view work when the answer arrives after detachment.
                if (getActivity() == null) return;

                // Non-2xx responses bring the controls back as a failure does.
                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    // Re-serialises the Object body and reparses it for keyed access. A null body
                    // becomes "null", not a JsonObject, so only the inputs reappear.
                    String requestTournaJoinRes = gson.toJson(response.body());
                    JsonElement requestTournaJoinResJSON = JsonParser.parseString(requestTournaJoinRes);
                    if (requestTournaJoinResJSON instanceof JsonObject) {
                        JsonObject requestTournaJoinResJSONObj = (JsonObject) requestTournaJoinResJSON;

                        if (requestTournaJoinResJSONObj.has("code")) {
                            String code = requestTournaJoinResJSONObj.get("code").getAsString();
                            if ("success".equals(code)) {
                                // our initial join code request was successful! -- continue the join process
                                // continue by confirming the code
                                EditText etOtpCode = view.findViewById(R.id.etOtpCode);
                                // Until this runs, the confirm button of this layout has no
                                // listener, so a code can only be confirmed after the server has
                                // accepted the request.
                                btnConfirmCode.setOnClickListener(v -> confirmTournaJoin(etOtpCode.getText().toString()));

                            } else if ("error".equals(code)) {
                                // Example: {"code":"error","data":"add_username"} opens the
                                // add-username dialog and then dismisses this one.
                                // {"code":"error"} with no data is dismissed too.
                                if (requestTournaJoinResJSONObj.has("data")) {
                                    String data = requestTournaJoinResJSONObj.get("data").getAsString();
                                    if ("add_username".equals(data)) {
                                        showAddUsernameConfrimDialog();
                                    }
                                    if ("load_credit".equals(data)) {
                                        showLoadCreditConfrimDialog();
                                    }
                                }
                                // Both follow-up dialogs were shown on the parent manager, so
                                // dismissing this one leaves them up.
                                dismiss();
                            }
                            //TODO: fix this, make sure the server returns all the types of detail messages
                            if (requestTournaJoinResJSONObj.has("detail")) {
                                // Shown only when a code key is present, and for longer than the
                                // other toasts.
                                Toast.makeText(getContext(),
                                        requestTournaJoinResJSONObj.get("detail").getAsString(),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "failed to generate otp", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() == null) return;
                progressBar.setVisibility(View.GONE);
                antiProgressBarComponents.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "failed to generate otp", Toast.LENGTH_SHORT).show();
            }
        });

        // Replaces the current content, either the confirm layout or an earlier code layout, with
        // this new code layout.
        getDialog().setContentView(view);
        etOtpCode = view.findViewById(R.id.etOtpCode);
    }//end of showJoinOtpLayout



    /**
     * Sends the typed code with the tournament and player id from the latest code request; an
     * empty field goes as an empty string. A "success" code reloads participations and dismisses
     * the dialog. Any other reply or a network failure brings the inputs back for another try or a
     * resend.
     */
    public void confirmTournaJoin(String otp) {
        // switch state to request sent without waiting for response
        progressBar.setVisibility(View.VISIBLE);
        antiProgressBarComponents.setVisibility(View.GONE);
        progressBarText.setText("confirming OTP ...");

        JoinTournaOTPRequest joinTournaOTPRequest = new JoinTournaOTPRequest();
        joinTournaOTPRequest.setTourna_id(clickedTourna.id);
        joinTournaOTPRequest.setPlayer_id(userID);
        joinTournaOTPRequest.setJoin_otp(otp);

        //call the confirmTournaJoin method defined in the APIInterface
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Object> call = apiInterface.confirmTournaJoin(joinTournaOTPRequest);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Same detachment guard as the request step.
                if (getActivity() == null) return;

                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                    response.body().toString();

                    try {
                        Gson gson = new Gson();
                        String confirmTournaJoinRes = gson.toJson(response.body());
                        JsonElement confirmTournaJoinResJSON = JsonParser.parseString(confirmTournaJoinRes);
                        if (confirmTournaJoinResJSON instanceof JsonObject) {
                            JsonObject confirmTournaJoinResJSONObj = (JsonObject) confirmTournaJoinResJSON;
                            if (confirmTournaJoinResJSONObj.has("code")) {
                                String code = confirmTournaJoinResJSONObj.get("code").getAsString();
                                if ("success".equals(code)) {
                                    // our code confirmation request was successful!
                                    // refresh the tourna participations
                                    TournaParticipationsViewModel tournaParticipationsViewModel = new ViewModelProvider(requireActivity()).get(TournaParticipationsViewModel.class);
                                    tournaParticipationsViewModel.getTournaParticipations(clickedTourna.id);
                                    dismiss();  // dismiss the fragment
                                } else if ("error".equals(code)) {
                                    //just display the Toast
                                } else if ("token_not_valid".equals(code)) {
                                    //TODO: facilitate code to handle token not valid
                                }
                            }
                            // Toasted whether or not a code key is present; for an "error" code it
                            // is the only feedback.
                            if (confirmTournaJoinResJSONObj.has("detail")) {
                                Toast.makeText(getContext(),
                                        confirmTournaJoinResJSONObj.get("detail").getAsString(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures crash the app here.
                        throw new RuntimeException(e);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "failed to confirm otp", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() == null) return;
                progressBar.setVisibility(View.GONE);
                antiProgressBarComponents.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "failed to confirm otp", Toast.LENGTH_SHORT).show();
            }
        });
    }//end of confirmTournaJoin

    /**
     * Parses clickedTournaJSON again for the game_id handed to the add-username dialog, shown on
     * the parent manager so it outlives this dialog.
     */
    public void showAddUsernameConfrimDialog() {
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);  //this will read the string data from the SharedPreferences
        String tournaString = sharedPreferences.getString("clickedTournaJSON", "None");
        Gson gson = new Gson();
        Tourna clickedTourna = gson.fromJson(tournaString, Tourna.class);
        AddUsernameFragment addUsernameFragment
                = AddUsernameFragment.newInstance(clickedTourna.game_id);
        // Show the fragment with its own transaction
        addUsernameFragment.show(getParentFragmentManager(), "AddUsernameFragment");
    }


    /**
     * Shows the load-credit dialog on the parent manager; the error branch dismisses this dialog
     * right after.
     */
    public void showLoadCreditConfrimDialog() {
        LoadCreditFragment loadCreditFragment = LoadCreditFragment.newInstance();

        // Show the fragment with its own transaction
        loadCreditFragment.show(getParentFragmentManager(), "LoadCreditFragment");
    }


    /**
     * Unregisters the receiver from the latest code layout; earlier ones were already removed on
     * resend.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregister the SMS broadcast receiver
        if (smsBroadcastReceiver != null) {
            getActivity().unregisterReceiver(smsBroadcastReceiver);
        }
    }
}
