/*
 * Dialog that links a game username to the signed-in user. onCreateView inflates the form, hides
 * it behind a progress layout and fetches the game list; only when that fetch succeeds are the
 * spinner filled and the add button wired. A click reads the user ID from shared preferences and
 * posts a GameUsernameRequest with either the spinner's game or the preselected game ID. It then
 * reads the reply as a JSON tree keyed by "code", "detail" and "data". Each network step swaps the
 * progress layout and the input layout, and a success without a preselected game pushes the
 * returned ratings into the activity-scoped ProfileViewModel.
 */
package com.bean.matourna.ui.add_username;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.R;
import com.bean.matourna.ui.profile.Game;
import com.bean.matourna.ui.profile.GameUsernameRequest;
import com.bean.matourna.ui.profile.ProfileViewModel;
import com.bean.matourna.ui.profile.UserGameRating;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUsernameFragment extends DialogFragment
{
    private static final String ARG_SHOW_SPINNER = "show_spinner";

    private ProfileViewModel profileViewModel;
    private SharedPreferences sharedPreferences;
    /**
     * Game list from the first request; null until it succeeds, and the click handler searches it
     * by name.
     */
    private List<Game> games;
    /**
     * Null when built without an argument; when set, the spinner is hidden, this ID replaces the
     * spinner's game in the request, and the shared ratings list is not updated.
     */
    private Integer preselectedGameID;
    private AddUsernameViewModel mViewModel;

    public AddUsernameFragment() {}

    /**
     * Preselects a game so the user only has to type a username.
     */
    public AddUsernameFragment(int gameID) {
        this.preselectedGameID = gameID;
    }

    public static AddUsernameFragment newInstance() {
        return new AddUsernameFragment();
    }

    public static AddUsernameFragment newInstance(int gameID) {
        return new AddUsernameFragment(gameID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // The "PREFERENCES" file must hold "userIDString" by the time the add button is tapped.
        this.sharedPreferences = getContext().getSharedPreferences(
                "PREFERENCES", Context.MODE_PRIVATE
        );
        // Scoped to the activity, so other fragments of that activity asking for ProfileViewModel
        // get this same instance and see the ratings set after a successful add.
        this.profileViewModel = new ViewModelProvider(getActivity()).get(
                ProfileViewModel.class
        );
        View view = inflater.inflate(R.layout.dialog_add_platform_username, container, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.create();

        Button addGameUsernameButton = view.findViewById(R.id.addGameUsernameButton);
        TextInputEditText usernameEditText = view.findViewById(R.id.usernameEditText);
        Spinner platformSpinner = view.findViewById(R.id.platformSpinner);

        // Starts empty so the spinner has an adapter while loading; the success callback replaces
        // it with one holding the fetched names.
        ArrayAdapter<String> platformAdapter = new ArrayAdapter<>(
                getContext(),
                R.layout.simple_spinner_platform,
                new ArrayList<>()
        );
        platformAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_platform);
        platformSpinner.setAdapter(platformAdapter);
        // Hidden but still filled later: the click handler still needs a selected name that
        // matches a fetched game before it sends anything, even though the preselected ID is what
        // gets sent.
        if (this.preselectedGameID != null) {
            platformSpinner.setVisibility(View.GONE);
        }

        final LinearLayout progressBar = view.findViewById(R.id.add_username_progressBar);
        TextView progressBarText = view.findViewById(R.id.progress_bar_text);
        final LinearLayout antiProgressBarComponents = view.findViewById(R.id.antiProgressBarComponents);

        // Inputs stay hidden until the game list loads; a failed or unsuccessful fetch shows them
        // again with a message.
        progressBar.setVisibility(View.VISIBLE);
        antiProgressBarComponents.setVisibility(View.GONE);
        progressBarText.setText("fetching games ...");

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<List<Game>> call = apiInterface.getGamePlatforms();
        call.enqueue(new Callback<List<Game>>() {
            @Override
            public void onResponse(Call<List<Game>> call, Response<List<Game>> response) {
                // The reply can arrive after the fragment has left its activity; returning early
                // keeps getContext and the view updates from running then.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                    games = response.body();
                    List<String> platformNames = new ArrayList<>();
                    // Names keep the list's order, so a spinner position matches the same index in
                    // games.
                    for (Game gamePlatform : games) {
                        platformNames.add(gamePlatform.getName());
                    }
                    ArrayAdapter<String> platformAdapter = new ArrayAdapter<>(
                            getContext(),
                            R.layout.simple_spinner_platform,
                            platformNames
                    );
                    platformAdapter.setDropDownViewResource(
                            R.layout.simple_spinner_dropdown_platform
                    );
                    platformSpinner.setAdapter(platformAdapter);
                    // Wired only here, so taps before the list loads, or after a failed fetch, do
                    // nothing.
                    addGameUsernameButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("gets here", "33333");
                            String username = usernameEditText.getText().toString();
                            String selectedPlatform = platformSpinner.getSelectedItem().toString();
                            Game selectedGame = null;
                            // Names are matched exactly and the first match wins, so two games
                            // sharing a name always resolve to the earlier one.
                            for (Game game : games) {
                                if (game.getName().equals(selectedPlatform)) {
                                    selectedGame = game;
                                    break;
                                }
                            }
                            if (selectedGame != null) {
                                // A missing key yields "" and parseInt throws
                                // NumberFormatException, so the ID must be stored as decimal text;
                                // for example "42" gives 42.
                                int userID = Integer.parseInt(sharedPreferences.getString("userIDString", ""));
                                Log.d("userID being sent", String.valueOf(userID));
                                // Inputs are hidden during the add request; the error code, bad
                                // status and failure branches below show them again, while success
                                // dismisses the dialog instead.
                                progressBar.setVisibility(View.VISIBLE);
                                antiProgressBarComponents.setVisibility(View.GONE);
                                progressBarText.setText("adding username ...");
                                GameUsernameRequest gameUsernameRequest;
                                // With no preselected game the spinner's match supplies the ID;
                                // otherwise the preselected ID is sent and the match only serves
                                // as the gate above.
                                if (preselectedGameID == null) {
                                    gameUsernameRequest = new GameUsernameRequest(username, userID, selectedGame.id);
                                }
                                else {
                                    gameUsernameRequest = new GameUsernameRequest(username, userID, preselectedGameID);
                                }
                                Call<Object> call = apiInterface.addGameUsername(gameUsernameRequest);
                                call.enqueue(new Callback<Object>() {
                                    @Override
                                    public void onResponse(Call<Object> call, Response<Object> response) {
                                        if (getActivity() == null) return;
                                        if (response.isSuccessful()) {
                                            // The body is typed Object, so it is written back to
                                            // JSON and parsed again to get a JsonObject whose
                                            // fields can be read by key.
                                            Gson gson = new Gson();
                                            String addGameUsernameRequestRes = gson.toJson(response.body());
                                            JsonElement addGameUsernameRequestResJSON = JsonParser.parseString(addGameUsernameRequestRes);
                                            if (addGameUsernameRequestResJSON instanceof JsonObject) {
                                                JsonObject addGameUsernameRequestResJSONObj = (JsonObject) addGameUsernameRequestResJSON;
                                                // A successful reply without "code", or one that is
                                                // not an object, is ignored: no toast, and the
                                                // progress layout stays shown.
                                                if (addGameUsernameRequestResJSONObj.has("code")) {
                                                    Log.d("check here 2 ", addGameUsernameRequestResJSONObj.get("code").getAsString());
                                                    // Read before branching because both outcomes toast
                                                    // it.
                                                    String responseDetail = addGameUsernameRequestResJSONObj.get("detail").getAsString();
                                                    // Only the exact value "error" counts as failure;
                                                    // the inputs return so the user can retry and the
                                                    // dialog stays open. Any other code value is treated
                                                    // as success.
                                                    if (addGameUsernameRequestResJSONObj.get("code").getAsString().equals("error")) {
                                                        progressBar.setVisibility(View.GONE);
                                                        antiProgressBarComponents.setVisibility(View.VISIBLE);
                                                    }
                                                    else {
                                                        Log.d("should print success ", addGameUsernameRequestResJSONObj.toString());
                                                        // A missing "data" key gives null, which skips the
                                                        // ratings update but still dismisses the dialog.
                                                        JsonArray jArray = (JsonArray) addGameUsernameRequestResJSONObj.get("data");
                                                        List<UserGameRating> userGameRatings = new ArrayList<>();
                                                        if (jArray != null) {
                                                            for(int i = 0; i < jArray.size(); i++) {
                                                                UserGameRating userGameRating = gson.fromJson(jArray.get(i), UserGameRating.class);
                                                                userGameRatings.add(userGameRating);
                                                            }
                                                            // Only the flow without a preselected game replaces
                                                            // the shared ratings list; the preselected flow
                                                            // leaves it untouched.
                                                            if (preselectedGameID == null) {
                                                                profileViewModel.setUserGameRatingsListLive(userGameRatings);
                                                            }
                                                        }
                                                        dismiss();
                                                        if (preselectedGameID != null) {
                                                            // For example a detail of "username added" is shown
                                                            // as "username added. you may join now".
                                                            responseDetail += ". you may join now";
                                                        }
                                                    }
                                                    // Shown for both the error and the success branch,
                                                    // after the dialog has been dismissed in the latter.
                                                    Toast.makeText(getContext(), responseDetail, Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }
                                        else {
                                            // Non-2xx status: the form returns without any
                                            // message.
                                            progressBar.setVisibility(View.GONE);
                                            antiProgressBarComponents.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<Object> call, Throwable t) {
                                        // Network failure is handled like a bad status, showing
                                        // the form again with no message.
                                        progressBar.setVisibility(View.GONE);
                                        antiProgressBarComponents.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // A non-2xx status for the game list shows the form again but leaves the add
                    // button without a listener.
                    progressBar.setVisibility(View.GONE);
                    antiProgressBarComponents.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "failed to fetch games", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<Game>> call, Throwable t) {
                if (getActivity() == null) return;
                progressBar.setVisibility(View.GONE);
                antiProgressBarComponents.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "failed to fetch games", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // This view becomes the dialog's content.
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, unlike the activity-scoped ProfileViewModel above.
        this.mViewModel = new ViewModelProvider(this).get(AddUsernameViewModel.class);
    }

}
