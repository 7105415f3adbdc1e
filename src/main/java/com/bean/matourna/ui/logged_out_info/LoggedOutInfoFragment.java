/*
 * Logged-out screen that asks for a phone number and requests a login one-time code for it.
 * navigateToCodeInput sends the number and swaps the form for a progress bar. On a reply whose
 * "code" is not "error", it saves the number and the returned username to shared preferences, then
 * navigates to the OTP screen with the number as an argument; failures bring the form back with a
 * toast. While resumed, the screen observes the activity-scoped AuthViewModel and pops itself once
 * the token becomes valid. The bottom navigation is hidden on resume and shown again when the view
 * is destroyed.
 */
package com.bean.matourna.ui.logged_out_info;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.AuthViewModel;
import com.bean.matourna.MainActivity;
import com.bean.matourna.PhoneNumber;
import com.bean.matourna.R;
import com.bean.matourna.TokenUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoggedOutInfoFragment extends Fragment {

    private LoggedOutInfoViewModel mViewModel;
    /**
     * The progress indicator and the number form, shown in turn by navigateToCodeInput and its
     * callbacks.
     */
    private LinearLayout progressBar,requestOTPComponents;
    private EditText phoneNumberInput;
    /**
     * Hidden when the view is created and again when a request succeeds.
     */
    private TextView loggedOutInfoResponseTextView = null;
    /**
     * Activity-scoped, so token state set elsewhere in the activity is seen here.
     */
    private AuthViewModel authViewModel;


    public static LoggedOutInfoFragment newInstance() {
        return new LoggedOutInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logged_out_info, container, false);
        Button navigateButton = view.findViewById(R.id.navigateToCodeButton);
        navigateButton.setOnClickListener(v -> navigateToCodeInput());
        loggedOutInfoResponseTextView = view.findViewById(R.id.loggedOutInfoResponseTextView);
        phoneNumberInput = view.findViewById(R.id.phoneNumberInput);
        // Prefills the number saved after the last successful request, read from the same
        // "PREFERENCES" file the top-up dialog uses. When nothing has been saved the value is null
        // and the field stays empty.
        String savedPhoneNumber = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getString("phoneNumber",null);

        if(savedPhoneNumber!=null) {
            phoneNumberInput.setText(savedPhoneNumber);
        }

        progressBar=view.findViewById(R.id.progressBar);
        requestOTPComponents=view.findViewById(R.id.requestOTPComponents);
        // This is the same view as loggedOutInfoResponseTextView.
        view.findViewById(R.id.loggedOutInfoResponseTextView).setVisibility(View.GONE);
        authViewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Leave this screen once the user is logged in; the observer of an earlier resume is
        // removed first, so one login pops this screen once.
        authViewModel.isTokenValid().removeObservers(getViewLifecycleOwner());
        // Observing with the view lifecycle owner stops delivery once the view is destroyed.
        authViewModel.isTokenValid().observe(getViewLifecycleOwner(), isValid -> {
            if (isValid) {
                NavController navController = NavHostFragment.findNavController(this);
                navController.popBackStack();
            }
        });

        // Hidden on every resume and paired with displayBottomNav in onDestroyView. A null
        // activity skips the call.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.hideBottomNav();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Brings the navigation bar back whenever this screen's view is torn down.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.displayBottomNav();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped model, obtained after the view exists.
        mViewModel = new ViewModelProvider(this).get(LoggedOutInfoViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        TextView noAccountTextView = view.findViewById(R.id.noAccountTextView);
        String text = "don't have an account? create one";

        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Looks up the controller through the activity's nav host view rather than through
                // this fragment.
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);
                navController.navigate(R.id.navigation_create_account, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Blue and not underlined, overriding the link style applied by super.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };

        // indexOf("create one") gives 23 and the text length is 33, so characters 23 to 32 are
        // clickable. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannableString.setSpan(clickableSpan, text.indexOf("create one"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        noAccountTextView.setText(spannableString);
        // Without LinkMovementMethod, the TextView does not pass touches to the ClickableSpan.
        noAccountTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight removes the coloured background shown while the link is pressed.
        noAccountTextView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Writes the typed number to the static TokenUtils.phoneNumber before sending, so that field
     * holds it even if the request later fails.
     */
    private void navigateToCodeInput() {
        progressBar.setVisibility(View.VISIBLE);
        requestOTPComponents.setVisibility(View.GONE);
        String phoneNumberInputString = phoneNumberInput.getText().toString();
        TokenUtils.phoneNumber = phoneNumberInputString;
        Log.d("phoneNumber", phoneNumberInputString );
        String phoneNumber = TokenUtils.phoneNumber;

        // Built from getRefreshClient, not from getClient as in the top-up dialog.
        final APIInterface apiInterface = APIClient.getRefreshClient().create(APIInterface.class);

        Call<Object> call = apiInterface.makeLoginOTPRequest(new PhoneNumber(phoneNumber));

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Skip UI work if the fragment was detached before the reply arrived.
                if (getActivity() == null) return;
                Gson gson = new Gson();
                // A null body (an error status) serializes to "null", which is not a JsonObject; it
                // and a body without "code" bring the form back as a failure does.
                String loginOTPRequestRes = gson.toJson(response.body());


                JsonElement loginOTPRequestResJSON = JsonParser.parseString(loginOTPRequestRes);
                if (!(loginOTPRequestResJSON instanceof JsonObject) || !((JsonObject) loginOTPRequestResJSON).has("code")) {
                    Toast.makeText(getContext(), "server connection severed", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    requestOTPComponents.setVisibility(View.VISIBLE);
                    return;
                }
                if(loginOTPRequestResJSON instanceof JsonObject) {
                    JsonObject loginOTPRequestResJSONObj = (JsonObject) loginOTPRequestResJSON;

                    if(loginOTPRequestResJSONObj.has("code")) {
                        Log.d("cjech here 2 ",loginOTPRequestResJSONObj.get("code").getAsString());
                        // Only the code "error" counts as failure; any other code is handled as
                        // success.
                        if(loginOTPRequestResJSONObj.get("code").getAsString().equals("error")) {
                            Toast.makeText(getContext(), loginOTPRequestResJSONObj.get("detail").getAsString(), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            requestOTPComponents.setVisibility(View.VISIBLE);
                        }else{
                            Log.d("should print success ",loginOTPRequestResJSONObj.toString() );

                            loggedOutInfoResponseTextView.setVisibility(View.GONE);
                            // getActivity is non-null here because of the check at the start of
                            // onResponse.
                            SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("phoneNumber", phoneNumber);
                            // A success reply must carry a "data" object with "username". commit
                            // writes synchronously, so both values are stored before navigating.
                            String username = ((JsonObject) loginOTPRequestResJSONObj.get("data")).get("username").getAsString();
                            editor.putString("username", username);
                            editor.commit();

                            Bundle args = new Bundle();
                            // The argument is read from the field when the reply arrives, while
                            // the saved value is the number that was sent.
                            args.putString("phoneNumber", phoneNumberInput.getText().toString());

                            // Then navigate to the next fragment
                            NavController navController = NavHostFragment.findNavController(LoggedOutInfoFragment.this);
                            navController.navigate(R.id.navigation_OTP, args);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() == null) return;
                // A network or conversion failure brings the form back so the user can send again.
                Toast.makeText(getContext(), "server connection severed", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                requestOTPComponents.setVisibility(View.VISIBLE);
            }

        });
    }

}
