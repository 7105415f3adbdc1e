/*
 * Shows the clicked tournament's description and lets its organiser edit it. onViewCreated reads
 * the tournament and the user ID from the "PREFERENCES" store. When the tournament's organiser_id
 * equals the user ID, the editable field and save button are shown; otherwise a read-only text
 * view is shown and the save button is hidden. Saving posts the edited text through
 * updateTournaDescription, which relies on clickedTourna having been loaded in onViewCreated and,
 * on a successful reply, writes the returned description back into the field. The join button
 * opens the JoinTournaFragment dialog.
 */
package com.bean.matourna.ui.rules;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.R;
import com.bean.matourna.Tourna;
import com.bean.matourna.ui.BaseFragment;
import com.bean.matourna.ui.join_tourna.JoinTournaFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*

rules description tab

*/

public class RulesFragment extends BaseFragment {

    private RulesViewModel mViewModel;
    private SharedPreferences sharedPreferences;
    private Tourna clickedTourna;

    /**
     * Factory with no arguments; all data comes from SharedPreferences when the view is created.
     */
    public static RulesFragment newInstance() {
        return new RulesFragment();
    }

    private EditText editTextRules;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rules, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(RulesViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both the tournament lookup and the user ID comparison below read this store, so both
        // keys must be written before this fragment's view is created.
        this.sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);

        Button btnSaveRules = getView().findViewById(R.id.btnSaveRules);
        btnSaveRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // save description update request
                editTextRules = getView().findViewById(R.id.editTextRules);
                String editedRules = editTextRules.getText().toString();
                updateTournaDescription(editedRules);
            }
        });



        // get the data
        Gson gson = new Gson();

        // get the clicked tourna
        String clickedTournaJSON = sharedPreferences.getString("clickedTournaJSON", "None");
        clickedTourna = gson.fromJson(clickedTournaJSON, Tourna.class);

        // get the users ID
        String userIDString = sharedPreferences.getString("userIDString", "None");

        // userIDString must hold an integer string, because the "None" default would make
        // Integer.valueOf throw. Example: organiser_id 7 with a stored "7" shows the editor, while
        // a stored "8" shows read-only text.
        if (clickedTourna.organiser_id == Integer.valueOf(userIDString)){
            EditText et = getView().findViewById(R.id.editTextRules);
            et.setVisibility(View.VISIBLE);
            et.setText(clickedTourna.description);

            TextView tv = getView().findViewById(R.id.textViewRules);
            tv.setVisibility(View.GONE);
        }
        else {
            EditText et = getView().findViewById(R.id.editTextRules);
            et.setVisibility(View.GONE);

            TextView tv = getView().findViewById(R.id.textViewRules);
            tv.setVisibility(View.VISIBLE);
            tv.setText(clickedTourna.description);

            // The button is only hidden here, since its click listener was already attached above;
            // the organiser branch leaves its visibility as the layout sets it.
            btnSaveRules.setVisibility(View.GONE);
        }

        // join tourna button
        Button btnJoinTourna = getView().findViewById(R.id.btnJoinTourna);
        btnJoinTourna.setOnClickListener(v -> {
            showJoinConfirmationDialog();
        });


    }

    // join tournament confirmation dialog
    public void showJoinConfirmationDialog() {
        // show the join confirmation dialog
        FragmentManager fragmentManager = getParentFragmentManager();
        // Shown as a dialog on the parent fragment manager under the tag "JoinTournaFragment".
        JoinTournaFragment joinTournaFragment = new JoinTournaFragment();
        joinTournaFragment.show(fragmentManager, "JoinTournaFragment");
    }


    // update tourna description
    public void updateTournaDescription(String editedRules){
        // create request body
        Map<String, String> requestBody = new HashMap<String, String>();
        // The request body carries only the "description" key with the field's raw text.
        requestBody.put("description", editedRules);

        // send the request to the API
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // clickedTourna.id comes from onViewCreated, so this must run after the view is created.
        Call<Object> call = apiInterface.updateTournaDescription(clickedTourna.id, requestBody);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The view is gone when the user left before the response arrived.
                if (getView() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // The untyped body is serialized back to JSON text and reparsed, so its keys
                    // can be inspected as a JsonElement tree.
                    String updateTournaDescriptionRequestRes = gson.toJson(response.body());
                    JsonElement updateTournaDescriptionRequestResJSON = JsonParser.parseString(updateTournaDescriptionRequestRes);

                    // A successful status whose body is not an object, or has no "code" key, shows
                    // no toast and changes nothing.
                    if (updateTournaDescriptionRequestResJSON instanceof JsonObject){
                        JsonObject updateTournaDescriptionRequestResJSONObj = (JsonObject) updateTournaDescriptionRequestResJSON;

                        if (updateTournaDescriptionRequestResJSONObj.has("code")) {

                            // Any code value other than "error" counts as success, and its "data"
                            // object is read as the updated Tourna.
                            if (updateTournaDescriptionRequestResJSONObj.get("code").getAsString().equals("error")){
                                // failed to update description
                                Toast.makeText(RulesFragment.this.getContext(), "failed to update season description", Toast.LENGTH_SHORT).show();
                            } else {
                                // updated description successfully
                                String tournaString = updateTournaDescriptionRequestResJSONObj.get("data").toString();
                                Tourna updatedTourna = gson.fromJson(tournaString, Tourna.class);

                                EditText et = getView().findViewById(R.id.editTextRules);
                                // Refreshes the editable field with the server's stored text; only
                                // the organiser sees this field, and only the organiser sees the
                                // save button.
                                et.setText(updatedTourna.description);

                                Toast.makeText(RulesFragment.this.getContext(), "updated season description", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // Non-2xx statuses land here and show the same message as an "error" code.
                    Toast.makeText(RulesFragment.this.getContext(), "failed to update season description", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                // Called for network or conversion failures; HTTP error statuses go to onResponse.
                Toast.makeText(RulesFragment.this.getContext(), "failed to update description. check network connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
