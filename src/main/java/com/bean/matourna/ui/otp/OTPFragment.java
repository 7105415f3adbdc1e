/*
 * Runs the one-time-code login screen. It sends the typed code with the phone number held in
 * TokenUtils. On success it stores the returned access and refresh tokens and the user id read
 * from the access token, then moves to the tournaments screen. While the view exists, an SMS
 * receiver bound to the code field is registered and the SMS retriever is started, so a retrieved
 * message can fill the field. Each request hides the form behind the progress layout, and every
 * reply that does not navigate away shows the form again.
 */
package com.bean.matourna.ui.otp;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.auth0.android.jwt.JWT;
import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.MainActivity;
import com.bean.matourna.PhoneNumber;
import com.bean.matourna.R;
import com.bean.matourna.SmsBroadcastReceiver;
import com.bean.matourna.TokenUtils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPFragment extends Fragment {

    private OTPViewModel mViewModel;
    private EditText securityCodeInput;
    /**
     * Shown while a request runs; it and submitOTPComponents are switched as a pair, so the form
     * and the progress layout are never meant to show together.
     */
    private LinearLayout progressBar;
    private LinearLayout submitOTPComponents;
    /**
     * Set in onCreateView; the reply callbacks of submitSecurityCode write server messages here.
     */
    private TextView codeSubmissionResponseTextView = null;
    /**
     * Built around the code field so a retrieved message can be written into it; registered on the
     * hosting activity here and unregistered in onDestroyView.
     */
    private SmsBroadcastReceiver smsBroadcastReceiver;

    public static OTPFragment newInstance() {
        return new OTPFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp, container, false);

        Button submitCodeButton = view.findViewById(R.id.submit_otp_button);
        submitCodeButton.setOnClickListener(view2 -> submitSecurityCode());
        Button resendCodeButton = view.findViewById(R.id.resend_otp_button);
        resendCodeButton.setOnClickListener(view2 -> regenerateSecurityCode());
        codeSubmissionResponseTextView = view.findViewById(R.id.codeSubmissionResponseTextView);
        securityCodeInput = view.findViewById(R.id.security_code_text);

        progressBar = view.findViewById(R.id.submitOTProgressBar);
        submitOTPComponents = view.findViewById(R.id.submitOTPComponents);

        // Hidden until a submission fails; this is the same view already held in
        // codeSubmissionResponseTextView, looked up again by id.
        view.findViewById(R.id.codeSubmissionResponseTextView).setVisibility(View.GONE);

        // Registration goes to the activity, not the fragment, so the receiver would outlive this
        // view unless onDestroyView unregisters it from that same activity.
        smsBroadcastReceiver = new SmsBroadcastReceiver(securityCodeInput);
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        smsBroadcastReceiver.register(getActivity(), intentFilter);

        // The SMS retriever only delivers SMS_RETRIEVED_ACTION broadcasts after startSmsRetriever
        // has been called, and only for a limited window, so the receiver above stays idle without
        // this call.
        listenForOtp();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the instance is dropped when the fragment is destroyed.
        mViewModel = new ViewModelProvider(this).get(OTPViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity().getActionBar() != null) getActivity().getActionBar().hide();
    }

    //hiding the bottom Navigation while this screen is shown
    @Override
    public void onResume() {
        super.onResume();
            // The host must be a MainActivity, because any other activity makes this cast throw;
            // onDestroyView undoes the hide.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.hideBottomNav();
            }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
            // Restores the bottom navigation hidden in onResume, so leaving this screen always
            // brings it back.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.displayBottomNav();
            }
        // Unregisters from the same activity that registration used in onCreateView.
        if(smsBroadcastReceiver != null) {
            getActivity().unregisterReceiver(smsBroadcastReceiver);
        }
    }


    /**
     * Hides the form, then sends the typed code and the stored phone number. The reply either
     * shows a message and reopens the form, or saves the tokens and navigates away. The request
     * runs asynchronously, so the method returns at once.
     */
    private void submitSecurityCode() {

        progressBar.setVisibility(View.VISIBLE);
        submitOTPComponents.setVisibility(View.GONE);

        String securityCode = securityCodeInput.getText().toString();

        // Shared static field; regenerateSecurityCode overwrites it from preferences, so after a
        // resend both requests carry the same number.
        String phoneNumber = TokenUtils.phoneNumber;

        // Built from APIClient.getRefreshClient(), while the resend request in
        // regenerateSecurityCode uses getClient().
        APIInterface apiInterface = APIClient.getRefreshClient().create(APIInterface.class);
        Call<Object> call = apiInterface.confirmLoginOTPCode(new SecurityCode(phoneNumber, securityCode));
        call.enqueue(new Callback<Object>() {

            public void onResponse(Call<Object> call, Response<Object> response) {
                // Retrofit callbacks can arrive after the fragment has left its activity;
                // returning early keeps the view and preference code below from running then.
                if (getActivity() == null) return;
                Gson gson = new Gson();
                // The untyped body is re-serialized and parsed to reach the fields; a null body
                // (an error status) becomes JSON null, which brings the form back as a failure does.
                String otpConfirmationRequestRes = gson.toJson(response.body());
                JsonElement otpConfirmationRequestResJSON = JsonParser.parseString(otpConfirmationRequestRes);
                // A reply without a "code" key lands here too. For example, {"detail":"x"} shows
                // "server connection severed" and reopens the form.
                if (!(otpConfirmationRequestResJSON instanceof JsonObject) || !((JsonObject) otpConfirmationRequestResJSON).has("code")) {
                    codeSubmissionResponseTextView.setVisibility(View.VISIBLE);
                    codeSubmissionResponseTextView.setText("server connection severed");
                    progressBar.setVisibility(View.GONE);
                    submitOTPComponents.setVisibility(View.VISIBLE);
                    return;
                }
                // After the guard above, the reply is always a JsonObject that has "code", so
                // these checks always pass.
                if (otpConfirmationRequestResJSON instanceof JsonObject) {
                    JsonObject otpConfirmationRequestResJSONObj = (JsonObject) otpConfirmationRequestResJSON;
                    if (otpConfirmationRequestResJSONObj.has("code")){
                        String codeStr = otpConfirmationRequestResJSONObj.get("code").getAsString();
                        Log.d( "cjech here 2 ", codeStr);
                        // Only the exact string "error" counts as a failure. For example,
                        // {"code":"error","detail":"wrong code"} shows "wrong code" and reopens
                        // the form, while any other code value goes to the login branch.
                        if (codeStr.equals("error")) {
                            codeSubmissionResponseTextView.setVisibility(View.VISIBLE);
                            codeSubmissionResponseTextView.setText(otpConfirmationRequestResJSONObj.get("detail").getAsString());
                            progressBar.setVisibility(View.GONE);
                            submitOTPComponents.setVisibility(View.VISIBLE);
                        } else {
                            //login success
                             Log.d( "should" +
                                     " print success ", codeStr);
                             // The success reply must carry a "data" object with string "access"
                             // and "refresh" entries.
                             JsonObject tokenData = (JsonObject) otpConfirmationRequestResJSONObj.get("data");
                             String access = tokenData.get("access").getAsString();
                             String refresh = tokenData.get("refresh").getAsString();

                            // The user id is decoded from the access token's "user_id" claim on
                            // the device, with no extra request.
                            JWT jwt = new JWT(access);
                            String userIDString = jwt.getClaim("user_id").asString();

                            // The same "PREFERENCES" file is read by ProfileFragment, which parses
                            // userIDString and removes these keys on logout.
                            SharedPreferences sharedpreferences = OTPFragment.this.getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();

                            editor.putString("access", access);
                            editor.putString("refresh", refresh);
                            editor.putString("userIDString", userIDString);
                            // commit writes to disk before returning, so the tokens are saved
                            // before navigation starts.
                            editor.commit();

                            NavController navController = NavHostFragment.findNavController(OTPFragment.this);
                            // Navigation runs before the Firebase token arrives; the listener
                            // below completes later, after this screen has been left.
                            navController.navigate(R.id.navigation_tournas);

                            FirebaseMessaging.getInstance().getToken()
                                    .addOnCompleteListener(new OnCompleteListener<String>() {
                                        @Override
                                        public void onComplete(@NonNull Task<String> task) {
                                            // A failed token fetch is ignored, so the login itself
                                            // does not depend on it.
                                            if (task.isSuccessful()){
                                                String token = task.getResult();

                                                TokenUtils tokenUtils = new TokenUtils(OTPFragment.this.getContext());
                                                tokenUtils.saveAndSyncToken(token);

                                            }
                                        }
                                    });

                        }
                    }
                }





            }

            // Transport failures get the same message and form restore as a reply without "code".
            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() == null) return;
                Log.d("OTP", "Failed req");
                codeSubmissionResponseTextView.setVisibility(View.VISIBLE);
                codeSubmissionResponseTextView.setText("server connection severed");
                progressBar.setVisibility(View.GONE);
                submitOTPComponents.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Resends the code. It first hides the form and reloads the phone number from preferences into
     * TokenUtils.phoneNumber, so submitSecurityCode later uses the same number. Any coded reply
     * shows its "detail" as a toast and reopens the form, and the SMS listener restarts unless the
     * code is "error".
     */
    public void regenerateSecurityCode() {
        progressBar.setVisibility(View.VISIBLE);
        submitOTPComponents.setVisibility(View.GONE);

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);

        // When no number has been saved, the default "0" is stored in TokenUtils and sent as is.
        String savedPhoneNumber = sharedpreferences.getString("phoneNumber", "0");

        TokenUtils.phoneNumber = savedPhoneNumber;

        Log.d("phoneNumber", savedPhoneNumber);

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Object> call = apiInterface.makeLoginOTPRequest(new PhoneNumber(TokenUtils.phoneNumber));

        call.enqueue(new Callback<Object>() {
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (getActivity() == null) return;
                Gson gson = new Gson();
                String loginOTPRequestRes = gson.toJson(response.body());
                JsonElement loginOTPRequestResJSON = JsonParser.parseString(loginOTPRequestRes);
                // An error status (null body) or a body without "code" brings the form back as a
                // failure does.
                if (!(loginOTPRequestResJSON instanceof JsonObject) || !((JsonObject) loginOTPRequestResJSON).has("code")) {
                    Toast.makeText( OTPFragment.this.getContext(), "server connection severed", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    submitOTPComponents.setVisibility(View.VISIBLE);
                    return;
                }
                if (loginOTPRequestResJSON instanceof JsonObject) {
                    JsonObject loginOTPRequestResJSONObj = (JsonObject) loginOTPRequestResJSON;
                    if(loginOTPRequestResJSONObj.has("code")) {
                        String codeStr = loginOTPRequestResJSONObj.get("code").getAsString();
                        Log.d( "cjech here 2 ", codeStr);
                        // The server's "detail" text is shown for both accepted and rejected
                        // resends.
                        Toast.makeText( OTPFragment.this.getContext(), loginOTPRequestResJSONObj.get("detail").getAsString(), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        submitOTPComponents.setVisibility(View.VISIBLE);
                        // A new listening window is opened only for an accepted resend. For
                        // example, {"code":"sent"} restarts it, and {"code":"error"} does not.
                        if (!codeStr.equals("error")) {
                            listenForOtp();
                        }
                    }

                }

            }

            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText( OTPFragment.this.getContext(), "server connection severed", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                submitOTPComponents.setVisibility(View.VISIBLE);
            }
        });
    }



    /**
     * Starts the SMS retriever; it is called when the view is created and after each accepted
     * resend. Both listeners are empty, so a failed start is silent and the code must be typed by
     * hand.
     */
    private void listenForOtp(){
        SmsRetrieverClient client = SmsRetriever.getClient(getContext());

        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }



}
