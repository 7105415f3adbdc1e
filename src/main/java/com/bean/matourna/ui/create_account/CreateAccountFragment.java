/*
 * Registers an account in two steps on one screen. First it checks the phone, password and
 * confirmation fields, posts them through the Retrofit APIInterface, and on a reply whose "code"
 * is not "error" swaps to an OTP form tied to the returned account_id. Submitting that OTP posts
 * it with the same id. On success it reads the access and refresh tokens and the JWT's user_id,
 * saves them with the phone number in the "PREFERENCES" shared preferences, and navigates to
 * navigation_tournas. While a request runs, progressBar replaces antiProgressBarComponents, and
 * the activity's bottom navigation stays hidden from onResume until the view is destroyed.
 */
package com.bean.matourna.ui.create_account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.auth0.android.jwt.JWT;
import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.MainActivity;
import com.bean.matourna.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAccountFragment extends Fragment {

    /**
     * Input fields bound in onCreateView; the phone field is read again after OTP success to store
     * the number.
     */
    private TextInputEditText editTextPhoneNumber, editTextUsername, editTextPassword, editTextConfirmPassword;
    private Button buttonCreateAccount;
    private EditText editTextOTP;

    /**
     * Two mutually exclusive containers: progressBar is shown while a request runs, and
     * antiProgressBarComponents holds the form; every handler sets them as a pair.
     */
    private LinearLayout progressBar, antiProgressBarComponents;
    /**
     * Label inside progressBar whose text names the request in flight.
     */
    private TextView progressBarText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View view = inflater.inflate(R.layout.fragment_create_account, container, false);

        // Initialize views
        editTextPhoneNumber = view.findViewById(R.id.editTextPhoneNumber);
        editTextUsername = view.findViewById(R.id.editTextUsername);
        editTextPassword = view.findViewById(R.id.editTextPassword);
        editTextConfirmPassword = view.findViewById(R.id.editTextConfirmPassword);
        buttonCreateAccount = view.findViewById(R.id.buttonCreateAccount);

        editTextOTP = view.findViewById(R.id.editTextOTP);

        // Set click listener for the button
        buttonCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle button click
                createAccount();
            }
        });

        // These lookups happen before onCreateView returns, so they are set before any click can
        // reach createAccount.
        progressBar = view.findViewById(R.id.progressBar);
        antiProgressBarComponents = view.findViewById(R.id.antiProgressBarComponents);
        progressBarText = view.findViewById(R.id.progressBarTextView);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //hide bottom navigation when this view is focused
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.hideBottomNav();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //show bottom navigation again when this view is destroyed
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.displayBottomNav();
        }
    }

    /**
     * Validates the fields, then sends the account request asynchronously. The try only covers the
     * synchronous part; the callbacks run later, outside it.
     */
    private void createAccount() {
        try {
            String phoneNumber = editTextPhoneNumber.getText().toString();
            String username = editTextUsername.getText().toString();
            String password = editTextPassword.getText().toString();
            String confirmPassword = editTextConfirmPassword.getText().toString();

            // Checks run in order (phone, password, then match) and stop at the first failure. For
            // example, an empty phone with mismatched passwords only flags the phone field. The
            // username is never checked and may be sent empty.
            if (TextUtils.isEmpty(phoneNumber)) {
                editTextPhoneNumber.setError("phone number is required");
                return;
            }

            if (TextUtils.isEmpty(password)) {
                editTextPassword.setError("password is required");
                return;
            }

            if (!password.equals(confirmPassword)) {
                editTextConfirmPassword.setError("passwords do not match");
                return;
            }

            // Display the progress bar while the request is being processed
            progressBar.setVisibility(View.VISIBLE);
            antiProgressBarComponents.setVisibility(View.GONE);
            progressBarText.setText("submitting user details ...");

            CreateAccountRequest createAccountRequest = new CreateAccountRequest();
            createAccountRequest.setUsername(username);
            createAccountRequest.setPhone(phoneNumber);
            createAccountRequest.setPassword(password);

            // Call your API using Retrofit
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);                        //here we invoke an interface for the account creation request
            Call<Object> call = apiInterface.createAccount(createAccountRequest);                                      //here, we use that interface to submit the account creation request

            // Asynchronously execute the request
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // Once the fragment is detached, getContext() and the views are no longer
                    // usable, so the reply is dropped.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {

                        // The body's type is Object, so it is serialized back to JSON and reparsed
                        // to get a JsonObject that can be queried by key.
                        Gson gson = new Gson();
                        String createAccountRequestRes = gson.toJson(response.body());
                        JsonElement createAccountRequestResJSON = JsonParser.parseString(createAccountRequestRes);

                        if(createAccountRequestResJSON instanceof JsonObject){
                            JsonObject createAccountRequestResJSONObj = (JsonObject)createAccountRequestResJSON;

                            // Now you can access the Object properties
                            if (createAccountRequestResJSONObj.has("code")) {
                                Log.d("check here 2 ", createAccountRequestResJSONObj.get("code").getAsString());
                                // Only the literal code "error" counts as a rejection; any other
                                // code value is treated as success.
                                if(createAccountRequestResJSONObj.get("code").getAsString().equals("error")){
                                    Toast.makeText(getContext(), createAccountRequestResJSONObj.get("detail").getAsString()+"./././", Toast.LENGTH_SHORT).show();
                                    progressBar.setVisibility(View.GONE);
                                    antiProgressBarComponents.setVisibility(View.VISIBLE);

                                }else{
                                    Toast.makeText(getContext(), createAccountRequestResJSONObj.get("detail").getAsString(), Toast.LENGTH_SHORT).show();
                                    progressBar.setVisibility(View.GONE);
                                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                                    // Reads data.account_id; for example, a reply with code "ok"
                                    // and data {"account_id":42} leads to showOTPInputField(42),
                                    // which keeps the id only inside the submit listener.
                                    int account_id = ((JsonObject)createAccountRequestResJSONObj.get("data")).get("account_id").getAsInt();
                                    showOTPInputField(account_id);
                                }

                            }
                        }

                    } else {
                        // The request was not successful, handle the error
                        Toast.makeText(getContext(), "failed to create user", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        antiProgressBarComponents.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Covers network and conversion failures, not server error replies.
                    if (getActivity() == null) return;
                    // The asynchronous request has failed, handle the error
                    Toast.makeText(getContext(), "server connection severed", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // Reached for exceptions thrown before enqueue, such as building the API interface.
            Toast.makeText(getContext(), "error encountered while creating account", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            antiProgressBarComponents.setVisibility(View.VISIBLE);
        }

    }

    //Called when the server accepts the account details; switches to the OTP input
    private void showOTPInputField(int accountID) {
        // Swaps the details form for the OTP form. Calling this again rebinds both listeners, so
        // the latest account id replaces the earlier one.
        getView().findViewById(R.id.preOTPLayout).setVisibility(View.GONE);
        getView().findViewById(R.id.otpLayout).setVisibility(View.VISIBLE);
        // This local shadows the field of the same name; both come from the same view id.
        EditText editTextOTP = getView().findViewById(R.id.editTextOTP);
        Button buttonSubmitOTP = getView().findViewById(R.id.buttonSubmitOTP);
        Button resendCodeButton = getView().findViewById(R.id.resend_otp_button);

        // Resending goes back through the whole account request rather than a separate resend
        // call.
        resendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regenerateSecurityCode();
            }
        });

        buttonSubmitOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP only sets a field error; a non-empty one is sent with the account
                // id captured when this listener was bound.
                String otp = editTextOTP.getText().toString();
                if (TextUtils.isEmpty(otp)) {
                    editTextOTP.setError("please enter OTP");
                    return;
                }else{
                    submitSecurityCode(otp, accountID);
                }
            }
        });

    }

    /**
     * Posts the OTP and account id. On success it stores the tokens and leaves this screen;
     * otherwise it shows a message and restores the form.
     */
    private void submitSecurityCode(String otp, int accountID) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            antiProgressBarComponents.setVisibility(View.GONE);
            progressBarText.setText("confirming OTP ...");

            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);


            CreateAccountOTPRequest createAccountOTPRequest = new CreateAccountOTPRequest();
            createAccountOTPRequest.setAccount_id(accountID);
            createAccountOTPRequest.setOtp_code(otp);

            Call<Object> call = apiInterface.confirmCreateAccountOTPCode( createAccountOTPRequest);

            // Asynchronously execute the request
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (getActivity() == null) return;

                    // Unlike createAccount, the status code is not checked. A null body (an error
                    // status) becomes JSON null, which is not a JsonObject; it and a body without
                    // "code" bring the form back.
                    Gson gson = new Gson();
                    String otpConfirmationRequestRes = gson.toJson(response.body());
                    JsonElement otpConfirmationRequestResJSON = JsonParser.parseString(otpConfirmationRequestRes);
                    if (!(otpConfirmationRequestResJSON instanceof JsonObject) || !((JsonObject) otpConfirmationRequestResJSON).has("code")) {
                        Toast.makeText(getContext(), "error encoutered while attempting to confirm otp", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        antiProgressBarComponents.setVisibility(View.VISIBLE);
                        return;
                    }

                    // The guard above makes this check and the has("code") check below always true
                    // at this point.
                    if(otpConfirmationRequestResJSON instanceof JsonObject){
                        JsonObject otpConfirmationRequestResJSONObj = (JsonObject)otpConfirmationRequestResJSON;

                        // Now you can access the Object properties
                        if (otpConfirmationRequestResJSONObj.has("code")) {
                            Log.d("cjech here 2 ", otpConfirmationRequestResJSONObj.get("code").getAsString());
                            // The server's "detail" text is shown as is, and the OTP form stays
                            // visible so the user can try again.
                            if(otpConfirmationRequestResJSONObj.get("code").getAsString().equals("error")){
                                Toast.makeText(getContext(), otpConfirmationRequestResJSONObj.get("detail").getAsString(), Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                                antiProgressBarComponents.setVisibility(View.VISIBLE);
                            }else{
                                Log.d ("should print success ", otpConfirmationRequestResJSONObj.get("code").getAsString());
                                // On success, "data" must contain "access"; "refresh" is optional.
                                JsonObject tokenData = (JsonObject)otpConfirmationRequestResJSONObj.get("data");

                                String access = tokenData.get("access").getAsString();
                                // When no refresh token is returned, the access token is stored
                                // under "refresh" too, so the key is always written.
                                String refresh = tokenData.has("refresh") ? tokenData.get("refresh").getAsString() : access;
                                // The access token is decoded as a JWT, without verification, only
                                // to read its user_id claim as a string.
                                String userIDString = new JWT(access).getClaim("user_id").asString();
                                //persist required authentication data


                                SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PREFERENCES",
                                        Context.MODE_PRIVATE);

                                // These four keys are what this screen writes for later screens:
                                // access, refresh, userIDString and phoneNumber.
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("access", access);
                                editor.putString("refresh", refresh);
                                editor.putString("userIDString", userIDString);
                                // The phone number comes from the input field at this moment, not
                                // from the request sent earlier.
                                editor.putString("phoneNumber", editTextPhoneNumber.getText().toString());
                                // commit writes synchronously, so the values are persisted before
                                // the navigation below runs.
                                editor.commit();

                                // Navigation runs only on the success path; on every other path
                                // the user stays on this screen.
                                NavController navController =  NavHostFragment.findNavController(CreateAccountFragment.this);
                                navController.navigate(R.id.navigation_tournas);

                            }
                        }
                    }


                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (getActivity() == null) return;
                    // Network failure at the OTP step restores the form without leaving the OTP
                    // layout.
                    Log.d("OTP","Failed req");
                    Toast.makeText(getContext(), "server connection severed", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // Reached for exceptions thrown before enqueue; the OTP form stays in place.
            Toast.makeText(getContext(), "error encoutered while attempting to confirm otp", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            antiProgressBarComponents.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the details form again and resends the current field values through createAccount. If
     * validation now fails, the user stays on that form; on success, showOTPInputField runs again
     * with the newly returned account_id.
     */
    public void regenerateSecurityCode() {
        getView().findViewById(R.id.otpLayout).setVisibility(View.GONE);
        getView().findViewById(R.id.preOTPLayout).setVisibility(View.VISIBLE);
        createAccount();
    }

}
