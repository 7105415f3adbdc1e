/*
 * Dialog for topping up credit. Its first view offers cancel or load, and load replaces the
 * dialog's content with an amount form. Submitting the form sends the amount to the loadCredit
 * endpoint and hides the form behind a progress bar. The code then acts on the reply's "code" and
 * "detail" fields. A "success" code dismisses the dialog and adds a notification to the
 * activity-scoped NotificationsViewModel; other outcomes show a toast and bring the form back. The
 * tournament stored in shared preferences only supplies the entry fee shown as the input hint.
 */
package com.bean.matourna.ui.load_credit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.R;
import com.bean.matourna.Tourna;
import com.bean.matourna.ui.notifications.Notification;
import com.bean.matourna.ui.notifications.NotificationsViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadCreditFragment extends DialogFragment {

    /**
     * Fragment-scoped model, set in onActivityCreated, which runs after onCreateView.
     */
    private LoadCreditViewModel mViewModel;
    /**
     * Taken from the activity, so the top-up notification added here reaches any screen that
     * shares this activity's NotificationsViewModel.
     */
    private NotificationsViewModel notificationsViewModel;
    /**
     * Parsed from preferences. It stays null when reading or parsing the stored JSON throws, and
     * then no entry-fee hint is set.
     */
    private Tourna clickedTourna;

    public static LoadCreditFragment newInstance() {
        return new LoadCreditFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any exception while reading or parsing the stored tournament is caught and printed, so
        // the dialog still builds its view.
        try {
            String tournaString = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getString("clickedTournaJSON", "None");
            Gson gson = new Gson();
            clickedTourna = gson.fromJson(tournaString, Tourna.class);

        }catch (Exception e) {
            e.printStackTrace();
        }

        View view = inflater.inflate(R.layout.fragment_top_up, container, false);
        notificationsViewModel = new ViewModelProvider(requireActivity()).get(NotificationsViewModel.class);


        Button buttonCancel = view.findViewById(R.id.button_mistake);
        Button buttonLoadCredit = view.findViewById(R.id.button_naload);

        buttonCancel.setOnClickListener(v -> dismiss());

        buttonLoadCredit.setOnClickListener(v -> {
            // Each press inflates a fresh amount form with no parent. The setContentView call at
            // the end of this listener installs it in the dialog.
            final View amountView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_top_up_input, null, true);
            final EditText inputAmount = amountView.findViewById(R.id.input_amount);

            if(clickedTourna != null) {
                // For example, an entryFee of 50 gives the hint "enter amount (entry:50)".
                inputAmount.setHint("enter amount (entry:"+clickedTourna.entryFee+")");
            }

            final Button buttonLoadAmount = amountView.findViewById(R.id.button_load_amount);
            LinearLayout antiProgressBarComponents = amountView.findViewById(R.id.antiProgressBarComponents);
            LinearLayout progressBar = amountView.findViewById(R.id.progressBar);
            TextView progressBarText = amountView.findViewById(R.id.progress_bar_text);

            buttonLoadAmount.setOnClickListener(v1 -> {
                // The text is sent exactly as typed, as a string, so the server decides whether it
                // is a usable amount.
                String amount = inputAmount.getText().toString();
                // The form is hidden and the progress bar shown until a response arrives; each
                // branch below must restore them or dismiss, unless the dialog has already gone.
                antiProgressBarComponents.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                final APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
                LoadCreditRequest loadCreditRequest = new LoadCreditRequest();
                loadCreditRequest.setAmount(amount);
                // loadCredit returns an untyped body. enqueue runs the call asynchronously and
                // delivers the reply later, when the dialog may already be gone.
                Call<Object> call = apiInterface.loadCredit(loadCreditRequest);
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Skip all UI work if the fragment was detached while the request was in
                        // flight.
                        if (getActivity() == null) return;
                        // A non-2xx response shows the form again with a failure message.
                        if(response.isSuccessful()) {
                            // The form is restored before parsing. A 2xx reply that is not a JSON
                            // object, or that has no "code", therefore leaves the form usable
                            // without any toast.
                            progressBar.setVisibility(View.GONE);
                            antiProgressBarComponents.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            // The body arrives as a plain Object. Serializing it back to JSON and
                            // parsing it gives a tree whose keys can be tested with has and get. A
                            // null body becomes "null", which is not a JsonObject.
                            String loadCreditRes = gson.toJson(response.body());
                            JsonElement loadCreditResJSON = JsonParser.parseString(loadCreditRes);
                            if(loadCreditResJSON instanceof JsonObject) {
                                JsonObject loadCreditResJSONObj = (JsonObject) loadCreditResJSON;

                                if(loadCreditResJSONObj.has("code")) {
                                    // The server's "detail" text is shown for every reply that has
                                    // a code, whether it reports success or not.
                                    Toast.makeText(getActivity(),loadCreditResJSONObj.get("detail").getAsString(), Toast.LENGTH_SHORT).show();

                                    if(loadCreditResJSONObj.get("code").getAsString().equals("success")) {
                                        // The dialog is dismissed before the notification is
                                        // added. The notifications model is held in a field and
                                        // scoped to the activity, so adding to it still works
                                        // afterwards.
                                        LoadCreditFragment.this.dismiss();
                                        // Stamped with the current time in milliseconds.
                                        Notification newNotification = new Notification("top up initiation", "a payment push request has been made to the account", System.currentTimeMillis(), false, "ic_transaction");
                                        notificationsViewModel.addNotification(newNotification);
                                        notificationsViewModel.updateUnreadCount();
                                    }else{
                                        // Any code other than "success" keeps the dialog open with
                                        // the form visible for another try.
                                        progressBar.setVisibility(View.GONE);
                                        antiProgressBarComponents.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            antiProgressBarComponents.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "something went wrong. try again.", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // A network failure shows the form again for another try.
                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (getActivity() == null) return;
                        progressBar.setVisibility(View.GONE);
                        antiProgressBarComponents.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "network error. please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            });

            // Replaces the dialog's cancel/load view with the amount form, so the cancel button is
            // no longer shown once this runs.
            getDialog().setContentView(amountView);
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, unlike the activity-scoped notifications model.
        mViewModel = new ViewModelProvider(this).get(LoadCreditViewModel.class);
    }
}
