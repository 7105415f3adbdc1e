/*
 * Runs a two-step, SMS-code confirmed request to join a season inside one dialog. The dialog opens
 * on a confirm/cancel layout. Confirming does three things: it swaps the dialog content for the
 * code layout, registers an SMS receiver tied to that layout's code field, and asks the server for
 * a code for the season and player read from shared preferences. If that request answers with code
 * "success", the confirm button sends the typed code back, and a second success calls
 * getSeasonParticipations on an activity-scoped view-model and closes the dialog. Error answers
 * may instead open an add-username dialog or put a load-credit layout in place.
 */
package com.bean.matourna.ui.join_season;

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
import com.bean.matourna.Season;
import com.bean.matourna.SmsBroadcastReceiver;
import com.bean.matourna.Tourna;
import com.bean.matourna.ui.add_username.AddUsernameFragment;
import com.bean.matourna.ui.profile.Game;
import com.bean.matourna.ui.profile.ProfileViewModel;
import com.bean.matourna.ui.standings.SeasonParticipationsViewModel;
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
 * Holds one join attempt in fields. The season and player id loaded when the code is requested are
 * reused when it is confirmed, and the progress views always point into the code layout.
 */
public class JoinSeasonFragment extends DialogFragment {

    private JoinSeasonViewModel joinSeasonViewModel;
    private ProfileViewModel profileViewModel;
    private boolean isJoinConfirmed = false;
    private SharedPreferences sharedPreferences;
    /**
     * Parsed from shared preferences in showOtpInputLayout and read by confirmSeasonJoin. That
     * order always holds, because the confirm listener is only attached after the code request
     * succeeds.
     */
    private Season clickedSeason;

    private List<Game> games;

    /**
     * Null until the code layout is shown; onDestroyView checks this before unregistering.
     */
    private SmsBroadcastReceiver smsBroadcastReceiver;
    /**
     * Two containers shown one at a time: the progress area while a request is in flight, the
     * inputs otherwise. Both belong to the code layout, not to the view built in onCreateView.
     */
    private LinearLayout progressBar, antiProgressBarComponents;
    /**
     * Player id parsed from the stored decimal string, 0 when no id was saved.
     */
    private int userID;
    private EditText etOtpCode;
    private TextView progressBarText;

    public static JoinSeasonFragment newInstance() {
        return new JoinSeasonFragment();
    }

    /**
     * Inflates only the first step. No request is sent until the confirm button is pressed, and
     * cancelling simply dismisses the dialog.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_season_confirm, container, false);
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
                showOtpInputLayout();
            }
        });

        return view;
    }

    /**
     * Obtains the view-model scoped to this fragment, so the same instance is kept across
     * configuration changes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        joinSeasonViewModel = new ViewModelProvider(this).get(JoinSeasonViewModel.class);

    }//end of onActivityCreated


    /**
     * Builds the code step and fires the code request. It reads shared preferences through
     * getActivity() and replaces the dialog's content, so the fragment must be attached with its
     * dialog created when it runs.
     */
    private void showOtpInputLayout() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.join_season_otp, null);
        // set up SMS broadcast receiver
        smsBroadcastReceiver = new SmsBroadcastReceiver(view.findViewById(R.id.etOtpCode));
        // The receiver fills the code field of the layout inflated above.
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        smsBroadcastReceiver.register(getActivity(), intentFilter);

        Button btnConfirmCode = view.findViewById(R.id.btnConfirmCode);
        Button btnResendCode = view.findViewById(R.id.btnResendCode);
        Button btnCancelJoinProcess = view.findViewById(R.id.btnCancelJoinProcess);
        btnCancelJoinProcess.setOnClickListener(v -> dismiss());

        progressBar = view.findViewById(R.id.join_season_progressBar);
        progressBarText = view.findViewById(R.id.progress_bar_text);
        antiProgressBarComponents = view.findViewById(R.id.antiProgressBarComponents);
        // Starts in the in-flight state; every callback branch that runs while attached turns the
        // inputs back on.
        progressBar.setVisibility(View.VISIBLE);
        antiProgressBarComponents.setVisibility(View.GONE);
        progressBarText.setText("generating OTP ...");

        // Both values must be stored before this point: the season as JSON under clickedSeasonJSON
        // and the player id as a string under userIDString.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        String seasonString = sharedPreferences.getString("clickedSeasonJSON", "None");
        Gson gson = new Gson();
        clickedSeason = gson.fromJson(seasonString, Season.class);
        String userIDString = sharedPreferences.getString("userIDString", String.valueOf(0));
        // For example "42" gives 42 and a missing key gives 0; a non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        userID = Integer.valueOf(userIDString);

        // first request OTP --------------------------------------------------
        JoinSeasonOTPRequest joinSeasonOTPRequest = new JoinSeasonOTPRequest();
        joinSeasonOTPRequest.setSeason_id(clickedSeason.id);
        joinSeasonOTPRequest.setPlayer_id(userID);

        //call the requestSeasonJoin method defined in the APIInterface
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Object> call = apiInterface.requestSeasonJoin(joinSeasonOTPRequest);
        // enqueue returns at once and Retrofit calls back later on the Android main thread. By
        // then the setContentView call below has put this layout in place, so the callback can
        // touch its views.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Skips all view work when the answer arrives after the fragment has been
                // detached.
                if (getActivity() == null) return;

                // Non-2xx responses bring the inputs back as a failure does.
                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    // The body was deserialised as a plain Object, so it is written back to JSON
                    // and reparsed to get keyed access. A null body becomes "null", which is not a
                    // JsonObject, so only the inputs reappear.
                    String requestSeasonJoinRes = gson.toJson(response.body());
                    JsonElement requestSeasonJoinResJSON = JsonParser.parseString(requestSeasonJoinRes);
                    if (requestSeasonJoinResJSON instanceof JsonObject) {
                        JsonObject requestSeasonJoinResJSONObj = (JsonObject) requestSeasonJoinResJSON;

                        if (requestSeasonJoinResJSONObj.has("code")) {
                            String code = requestSeasonJoinResJSONObj.get("code").getAsString();
                            if ("success".equals(code)) {
                                // our initial join code request was successful! -- continue the join process
                                // continue by confirming the code
                                EditText etOtpCode = view.findViewById(R.id.etOtpCode);
                                // The confirm button has no listener until the server accepts the
                                // code request. It reads the code field of this same layout, which
                                // the SMS receiver may already have filled.
                                btnConfirmCode.setOnClickListener(v -> confirmSeasonJoin(etOtpCode.getText().toString()));
                                btnResendCode.setOnClickListener(v -> {
                                });

                            } else if ("error".equals(code)) {
                                // Example: {"code":"error","data":"load_credit"} keeps the dialog
                                // and swaps in the load-credit layout, while {"code":"error"} with
                                // no data dismisses it. Any other data value leaves the code
                                // inputs showing.
                                if (requestSeasonJoinResJSONObj.has("data")) {
                                    String data = requestSeasonJoinResJSONObj.get("data").getAsString();
                                    if ("add_username".equals(data)) {
                                        // The add-username dialog goes on the parent manager
                                        // before this one is dismissed, so closing this dialog
                                        // does not remove it.
                                        showAddUsernameConfrimDialog();
                                        dismiss();
                                    }
                                    if ("load_credit".equals(data)) {
                                        showLoadCreditConfrimDialog();
                                    }
                                } else {
                                    dismiss();
                                }
                            }
                            //TODO: fix this, make sure the server returns all the types of detail messages
                            if (requestSeasonJoinResJSONObj.has("detail")) {
                                // The detail text is toasted only when the answer also has a code
                                // key, after whichever branch above ran, including a dismissal.
                                Toast.makeText(getContext(),
                                        requestSeasonJoinResJSONObj.get("detail").getAsString(),
                                        Toast.LENGTH_SHORT).show();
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

        // Replaces the confirm layout from onCreateView with the code layout; the fields and
        // listeners set above all point into this new view.
        getDialog().setContentView(view);
        etOtpCode = view.findViewById(R.id.etOtpCode);
    }//end of showOtpInputLayout


    /**
     * Sends the typed code with the season and player id loaded in showOtpInputLayout; an empty
     * field is sent as an empty string. On a "success" code it reloads participations and closes
     * the dialog. Error codes, non-2xx replies and network failures all bring the inputs back so
     * the player can try again.
     */
    public void confirmSeasonJoin(String otp) {
        // switch state to request sent without waiting for response
        progressBar.setVisibility(View.VISIBLE);
        antiProgressBarComponents.setVisibility(View.GONE);
        progressBarText.setText("confirming OTP ...");

        JoinSeasonOTPRequest joinSeasonOTPRequest = new JoinSeasonOTPRequest();
        joinSeasonOTPRequest.setSeason_id(clickedSeason.id);
        joinSeasonOTPRequest.setPlayer_id(userID);
        joinSeasonOTPRequest.setJoin_otp(otp);

        //call the confirmSeasonJoin method defined in the APIInterface
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Object> call = apiInterface.confirmSeasonJoin(joinSeasonOTPRequest);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Same guard as in the request step: no view work once detached.
                if (getActivity() == null) return;

                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                    response.body().toString();

                    try {
                        Gson gson = new Gson();
                        String confirmSeasonJoinRes = gson.toJson(response.body());
                        JsonElement confirmSeasonJoinResJSON = JsonParser.parseString(confirmSeasonJoinRes);
                        if (confirmSeasonJoinResJSON instanceof JsonObject) {
                            JsonObject confirmSeasonJoinResJSONObj = (JsonObject) confirmSeasonJoinResJSON;
                            if (confirmSeasonJoinResJSONObj.has("code")) {
                                String code = confirmSeasonJoinResJSONObj.get("code").getAsString();
                                if ("success".equals(code)) {
                                    // our code confirmation request was successful!
                                    // refresh the season participations
                                    SeasonParticipationsViewModel seasonParticipationsViewModel = new ViewModelProvider(requireActivity()).get(SeasonParticipationsViewModel.class);
                                    seasonParticipationsViewModel.getSeasonParticipations(clickedSeason.id);
                                    dismiss();  // dismiss the fragment
                                } else if ("error".equals(code)) {
                                    //just display the Toast
                                } else if ("token_not_valid".equals(code)) {
                                    //TODO: facilitate code to handle token not valid
                                }
                            }
                            // Unlike the request step, this toast does not depend on a code key.
                            // For an "error" code it is the only feedback the player gets.
                            if (confirmSeasonJoinResJSONObj.has("detail")) {
                                Toast.makeText(getContext(),
                                        confirmSeasonJoinResJSONObj.get("detail").getAsString(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure is rethrown unchecked on the callback thread.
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
    }//end of confirmSeasonJoin


    /**
     * Passes the game_id of the tournament stored under clickedTournaJSON, not the season, to the
     * add-username dialog, so that key must hold a value when a season join ends this way.
     */
    public void showAddUsernameConfrimDialog() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_platform_username, null);
        getChildFragmentManager().beginTransaction();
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
     * Replaces the dialog's content again, now with the load-credit layout. The code layout leaves
     * the screen, but the SMS receiver stays registered until onDestroyView.
     */
    public void showLoadCreditConfrimDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_redirect_load_credit, null);
        getDialog().setContentView(view);
    }


    /**
     * Pairs with the registration in showOtpInputLayout. When the code step was never reached, the
     * receiver is null and nothing is unregistered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregister the SMS broadcast receiver
        if (smsBroadcastReceiver != null) {
            getActivity().unregisterReceiver(smsBroadcastReceiver);
        }
    }
}//end of class
