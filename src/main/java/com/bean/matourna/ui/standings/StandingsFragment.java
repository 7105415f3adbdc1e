/*
 * Shows a tourna's standings table. It loads participations, matches and game ratings through view
 * models, merges them in a MediatorLiveData, and recomputes the ranked list whenever any of the
 * three changes. calculateStandings builds the table (points, goals, an opponents'-points tiebreak
 * and round-weighted variants) and also shows or hides the join, ping-organiser, start-round and
 * view-results controls for the logged-in user. The tourna comes from fragment arguments, or else
 * from JSON in shared preferences, and it and the last computed standingsList are shared state
 * read by the dialogs and the result screen. Pinging the organiser goes through a validated dialog
 * and a Retrofit call that closes the dialog only on a success code.
 */
package com.bean.matourna.ui.standings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.APIResponse;
import com.bean.matourna.Match;
import com.bean.matourna.R;
import com.bean.matourna.Tourna;
import com.bean.matourna.ui.BaseFragment;
import com.bean.matourna.ui.join_tourna.JoinTournaFragment;
import com.bean.matourna.ui.profile.UserGameRating;
import com.bean.matourna.ui.shared.PingOrganiserPayload;
import com.bean.matourna.ui.shared.PingType;
import com.bean.matourna.ui.tourna.TournaViewModel;
import com.bean.matourna.ui.tourna_matches.TournaMatchesViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bound to one tourna held in clickedTourna. Most methods read that field and sharedPreferences,
 * so onCreateView must have run before any of them.
 */
public class StandingsFragment extends BaseFragment {
    private StandingsViewModel standingsViewModel;
    private StandingsAdapter standingsAdapter;
    /**
     * The participation, tourna and standings view models are obtained with the activity as scope
     * in onViewCreated, so their cached lists are shared with other fragments of that activity.
     * The matches view model is scoped to this fragment.
     */
    private TournaParticipationsViewModel tournaParticipationsViewModel;
    private TournaMatchesViewModel tournaMatchesViewModel;
    private TournaViewModel tournaViewModel;
    private RecyclerView standingsRecyclerView;
    /**
     * Latest sorted result of calculateStandings. It is returned again if a later calculation
     * throws, and displayTournaResult hands it to the result list.
     */
    private ArrayList<Standing> standingsList = new ArrayList<>();
    private TextView statusTextView;
    private TextView roundTextView;
    /**
     * Set in onCreateView. Every network call and status check below reads its id, status, round,
     * organiser_id or ping limit.
     */
    private Tourna clickedTourna;
    private TextView conflictCountTextView;
    /**
     * progressBar and fragmentComponents are toggled as a pair: loading shows the overlay and
     * hides the content, and a delivered standings list reverses that.
     */
    private LinearLayout progressBar;
    private LinearLayout fragmentComponents;
    private TextView progressBarText;
    /**
     * The same "PREFERENCES" file the adapters receive. It holds userIDString and
     * clickedTournaJSON.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Reset and recomputed on every calculateStandings run, then read later in that same run to
     * decide the join and result buttons.
     */
    private boolean alreadyJoined = false;


    /**
     * Creates the fragment without arguments, so onCreateView falls back to the tourna stored in
     * shared preferences.
     */
    public static StandingsFragment newInstance() {
        return new StandingsFragment();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences are loaded before the arguments because the tourna fallback below reads from
        // them.
        sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);

        Bundle args = getArguments();
        if (args != null) {
            clickedTourna = (Tourna) args.getSerializable("clickedTourna");
        }
        // in case you're unable to get the activity arguments (due to deep linking)
        if (clickedTourna == null) { // take from shared preferences
            Gson gson = new Gson();
            String clickedTournaJSON = sharedPreferences.getString("clickedTournaJSON", "None");
            // Gson rebuilds the Tourna from stored JSON. Everything after this dereferences
            // clickedTourna, so one of the two sources must yield a tourna.
            clickedTourna = gson.fromJson(clickedTournaJSON, Tourna.class);
            Log.d("clickedTournaJSON", clickedTournaJSON);
        }

        View view = inflater.inflate(R.layout.fragment_standing, container, false);


        progressBar = view.findViewById(R.id.progressBar);
        fragmentComponents = view.findViewById(R.id.fragmentComponents);
        progressBarText = view.findViewById(R.id.progressBarText);


        statusTextView = view.findViewById(R.id.statusTextView);
        statusTextView.setText("status: " + clickedTourna.status);
        roundTextView = view.findViewById(R.id.roundTextView);
        roundTextView.setText("round: " + clickedTourna.round);
        // A round of 0 hides the round label instead of showing "round: 0".
        if (clickedTourna.round == 0) {
            roundTextView.setVisibility(View.GONE);
        }


        // Only bound here. Its text and visibility are set by the conflict-count observer in
        // onViewCreated.
        conflictCountTextView = view.findViewById(R.id.conflictCountTextView);


        return view;
    }


    /**
     * Builds a dialog with a quota note and a message field. recipientId is forwarded to
     * sendOrganiserPing as the organiser id, and the tourna id comes from clickedTourna. The title
     * switches on type, while the quota sentence names the organiser in both cases.
     */
    private void showPingDialog(
            PingType type,
            int maxPingsPerRound,
            int recipientId
    ) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireContext());

        // -------------------------
        // Title
        // -------------------------
        builder.setTitle(
                type == PingType.ORGANISER
                        ? "ping organiser"
                        : "ping opponent"
        );

        // -------------------------
        // Content layout
        // -------------------------
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes raw pixels, not dp.
        layout.setPadding(50, 20, 50, 10);

        // -------------------------
        // Ping quota info
        // -------------------------
        TextView limitText = new TextView(getContext());
        limitText.setText(
                "you can ping the organiser up to "
                        + maxPingsPerRound
                        + " times per round"
        );
        layout.addView(limitText);

        // -------------------------
        // Message input
        // -------------------------
        final EditText messageInput = new EditText(getContext());
        messageInput.setHint("enter message");
        layout.addView(messageInput);

        builder.setView(layout);

        // -------------------------
        // Buttons
        // -------------------------
        builder.setNegativeButton(
                "cancel",
                (d, i) -> d.dismiss()
        );

        // IMPORTANT: pass null here and override later
        builder.setPositiveButton("send", null);

        // The dialog is created with no positive-button listener yet; the custom one is attached
        // after show().
        AlertDialog dialog = builder.create();

        // -------------------------
        // Custom validation logic
        // -------------------------
        dialog.show();

        // getButton returns the button only once the dialog is shown, which is why this follows
        // show(). A listener set directly on the button replaces the builder's dismiss-on-click,
        // so an empty message keeps the dialog open with an error on the field.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Surrounding whitespace is trimmed, so a message of only spaces counts as empty.
            String message = messageInput.getText().toString().trim();

            // Validation
            if (message.isEmpty()) {
                messageInput.setError("message required");
                return; // prevent dialog from closing
            }



            // Send ping
            sendOrganiserPing(
                    message,
                    recipientId,
                    clickedTourna.id,
                    dialog
            );

            // Dialog is closed ONLY after success
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Wires the view models, the list and the refresh icon, starts the first load, then observes
     * the conflict count. The view models must be obtained before updateStandings, which reads all
     * three of them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Enables the up arrow only when the platform action bar exists. displayTournaResult works
        // with the support action bar instead.
        if (getActivity().getActionBar() != null
        ) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }




        tournaParticipationsViewModel = new ViewModelProvider(requireActivity()).get(TournaParticipationsViewModel.class);
        // Scoped to this fragment, so a new instance of the fragment starts without the cached
        // matches of an earlier one.
        tournaMatchesViewModel = new ViewModelProvider(this).get(TournaMatchesViewModel.class);
        tournaViewModel = new ViewModelProvider(requireActivity()).get(TournaViewModel.class);
        standingsViewModel = new ViewModelProvider(requireActivity()).get(StandingsViewModel.class);

        // initialize stuff
        standingsRecyclerView = view.findViewById(R.id.standingsRecyclerView);
        standingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list so the RecyclerView has an adapter before data arrives.
        // updateStandings later installs a new adapter for each result.
        standingsAdapter = new StandingsAdapter(new ArrayList<>(), getContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE), getContext());
        standingsRecyclerView.setAdapter(standingsAdapter);

        // initialize the refresh tournas icon
        ImageView refreshIcon = getView().findViewById(R.id.refresh_icon);
        // Refresh reruns the whole load, showing the progress overlay until new standings arrive.
        refreshIcon.setOnClickListener(v->{
            updateStandings();

        });

        // Fetch data from server
        updateStandings();





        // From here tournaViewModel refers to a fragment-scoped instance, replacing the
        // activity-scoped one fetched above. Only the conflict count is read from it.
        tournaViewModel = new ViewModelProvider(this).get(TournaViewModel.class);

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        tournaViewModel.getConflictsCount(clickedTourna.id).observe(getViewLifecycleOwner(), itemCount -> {
            if (itemCount != null) {
                Log.d("itemCount ", String.valueOf(itemCount));
                // Set initial text
                SpannableString spannable = new SpannableString("round conflicts: " + itemCount);
                // Colours just the count. For "round conflicts: 12" (length 19) the count has
                // length 2, so the span covers characters 17 to 19.
                int start = spannable.length() - String.valueOf(itemCount).length();
                int end = spannable.length();
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                conflictCountTextView.setText(spannable);


                // The label is shown only for one or more conflicts; zero hides it.
                if(itemCount > 0 ) {
                    conflictCountTextView.setVisibility(View.VISIBLE);
                } else {
                    conflictCountTextView.setVisibility(View.GONE);
                }

            }
        });
    }




    /**
     * Shows the progress overlay, asks each view model to fetch its data for this tourna, then
     * merges the three LiveData lists. Each source observer reads the other two lists' current
     * values and recomputes the whole table, so the complete result is built by whichever list
     * arrives last.
     */
    public void updateStandings() {
        progressBarText.setText("updating standings ...");
        progressBar.setVisibility(View.VISIBLE);
        fragmentComponents.setVisibility(View.GONE);



        // Fetch the necessary data to trigger loading
        tournaParticipationsViewModel.getTournaParticipations(clickedTourna.id);
        tournaMatchesViewModel.getTournaMatches(clickedTourna.id);
        standingsViewModel.getUserGameRatings(clickedTourna.id);

        // mediator
        MediatorLiveData<List<Standing>> standings = new MediatorLiveData<>();


        // Any source can fire first. While either of the other lists is still null,
        // calculateStandings returns an empty list, and that empty list is still posted, so the
        // table can briefly show no rows before the full result.
        standings.addSource(tournaMatchesViewModel.getTournaMatchesList(), new Observer<List<Match>>() {
            @Override
            public void onChanged(List<Match> matches) {
                // Fires when match data is fetched
                if(matches == null) {
                    // A null match list means there is nothing to merge yet, so no value is
                    // posted.
                    return;
                }

                List<TournaParticipation> tournaParticipations = tournaParticipationsViewModel.getTournaParticipationsList().getValue();
                List<UserGameRating> userGameRatingList = standingsViewModel.getUserGameRatingsList().getValue();


                // The casts assume the view models hold ArrayList instances; another List type
                // would throw ClassCastException here.
                List<Standing> standingList = calculateStandings(
                        (ArrayList<Match>) matches,
                        (ArrayList<TournaParticipation>) tournaParticipations,
                        (ArrayList<UserGameRating>) userGameRatingList
                );

                standings.setValue(standingList);
            }
        });

        // Same recomputation, triggered by participation data. This is the list that decides which
        // players get rows.
        standings.addSource(tournaParticipationsViewModel.getTournaParticipationsList(), new Observer<List<TournaParticipation>>() {
            @Override
            public void onChanged(List<TournaParticipation> tournaParticipations) {
                // Fires when participation data is fetched
                if(tournaParticipations == null) {
                    return;
                }

                List<Match> matches = tournaMatchesViewModel.getTournaMatchesList().getValue();
                List<UserGameRating> userGameRatingList = standingsViewModel.getUserGameRatingsList().getValue();

                List<Standing> standingList = calculateStandings(
                        (ArrayList<Match>) matches,
                        (ArrayList<TournaParticipation>) tournaParticipations,
                        (ArrayList<UserGameRating>) userGameRatingList
                );

                standings.setValue(standingList);
            }
        });

        // Ratings only fill the rating column, but their arrival still triggers a full
        // recomputation.
        standings.addSource(standingsViewModel.getUserGameRatingsList(), new Observer<List<UserGameRating>>() {
            @Override
            public void onChanged(List<UserGameRating> userGameRatings) {
                // Fires when game rating data is fetched
                if(userGameRatings == null) {
                    return;
                }

                List<Match> matches = tournaMatchesViewModel.getTournaMatchesList().getValue();
                List<TournaParticipation> tournaParticipations = tournaParticipationsViewModel.getTournaParticipationsList().getValue();

                List<Standing> standingList = calculateStandings(
                        (ArrayList<Match>) matches,
                        (ArrayList<TournaParticipation>) tournaParticipations,
                        (ArrayList<UserGameRating>) userGameRatings
                );

                standings.setValue(standingList);
            }
        });




        // Observe the combined standings
        standings.observe(getViewLifecycleOwner(), new Observer<List<Standing>>() {
            @Override
            public void onChanged(List<Standing> standings) {
                if (standings == null) {
                    return;
                }

                // A new adapter is built for every result instead of updating the existing one;
                // the standingsAdapter field then refers to the latest adapter.
                standingsAdapter = new StandingsAdapter((ArrayList<Standing>) standings, sharedPreferences, getContext());
                standingsRecyclerView.setAdapter(standingsAdapter);


                // The overlay is hidden only here, so the content stays hidden until some list,
                // even an empty one, is delivered.
                progressBar.setVisibility(View.GONE);
                fragmentComponents.setVisibility(View.VISIBLE);
            }
        });
    }



    /**
     * Computes each player's points, goals and tiebreakers from resolved matches, sorts them, and
     * stores the result in standingsList. It also shows or hides the join, ping, start-round and
     * result controls. It changes views and calls getView(), so it needs the main thread and an
     * attached fragment view.
     */
    public ArrayList<Standing> calculateStandings(ArrayList<Match> matches, ArrayList<TournaParticipation> participations, ArrayList<UserGameRating> userGameRatings) {
        // handle null
        if (matches == null || participations == null || userGameRatings == null) {
            // Returns a fresh empty list, without touching views or standingsList, while any input
            // is still missing.
            return new ArrayList<>();
        }

        progressBarText.setText("initializing points processing ...");
        progressBar.setVisibility(View.VISIBLE);
        fragmentComponents.setVisibility(View.GONE);

        sharedPreferences.getString("phoneNumber", "");
        final String userIDString = sharedPreferences.getString("userIDString", "");
        // The stored user ID must parse as an integer. This parse sits before the try, so a
        // non-numeric value propagates to the caller.
        int userID = Integer.valueOf(userIDString);

        // If anything in the calculation throws, a toast is shown and the method returns whatever
        // standingsList already held from an earlier run (an empty list before the first).
        try {
            // The HashMap to store standings data (probably redundant)
            HashMap<Integer, Standing> standingsMap = new HashMap<>();

            // Create a map of user IDs and their game ratings for easy lookup
            Map<Integer, Integer> userGameRatingsMap = new HashMap<>();
            // A later entry for the same user_id overwrites an earlier one, so each player gets
            // the last rating listed.
            for (UserGameRating ugr : userGameRatings) {
                userGameRatingsMap.put(ugr.user_id, ugr.rating);
            }


            // a vriable, perhaps redundant to store if user can join
            alreadyJoined = false;


            progressBarText.setText("initializing standings for each player ...");
            // Initialize standings for each player
            for (TournaParticipation participation : participations) {
                // Each participant starts with all counters at zero and a rating of 1200, which is
                // kept unless a rating for that player is found below.
                Standing standing = new Standing(participation.username, 0, 0, 0, 0, 0, 0, 0, 0, 1200); //DEFAULT_INITIAL_SCORE
                standing.userID = participation.player_id; // to deal with name duplications
                standing.payout_amount = participation.payout_amount;
                // Keyed by player_id, so two participations with the same player_id leave one row:
                // the later one.
                standingsMap.put(participation.player_id, standing);
                Log.e("error", String.valueOf( participation.player_id ));
                // detect whether or not the currently logged in user has joined the tourna
                if(participation.player_id == Integer.valueOf(userIDString)) {
                    alreadyJoined = true;


                    // In a pending tourna the joined user gets the ping-organiser button and the
                    // round label is hidden. The listener checks the quota at click time, using
                    // this participation's org_pings_sent_in_round.
                    if (clickedTourna.status.equals("pending")) {
                        roundTextView.setVisibility(View.GONE);
                        getView().findViewById(R.id.pingOrganiser).setVisibility(View.VISIBLE);
                        getView()
                                .findViewById(R.id.pingOrganiser)
                                .setOnClickListener(v -> {
                                    if (!canPing(participation)) {
                                        showPingLimitReachedDialog(PingType.ORGANISER);
                                        return;
                                    }

                                    // The organiser is the recipient, and the per-round limit
                                    // comes from the tourna.
                                    showPingDialog(
                                            PingType.ORGANISER,
                                            clickedTourna.org_pings_per_round,
                                            clickedTourna.organiser_id
                                    );
                                });
                    }


                }

                // Add rating to the standing
                if (userGameRatingsMap.containsKey(standing.userID)) {
                    // Players without an entry in the ratings map keep 1200.
                    standing.rating = userGameRatingsMap.get(standing.userID);
                }

            }



            // setup initialize view of fragment
            Button btnJoinTourna = getView().findViewById(R.id.btnJoinTourna);
            // The listener is set on every run; only the visibility below decides whether the
            // button can be tapped.
            btnJoinTourna.setOnClickListener(
                    v->{
                        showJoinConfirmationDialog();
                    }
            );


            // Joining is offered only while the tourna is pending and the user is not already a
            // participant.
            if( (alreadyJoined == false)  && (clickedTourna.status.equals("pending")) ) {
                btnJoinTourna.setVisibility(View.VISIBLE);
            } else {
                btnJoinTourna.setVisibility(View.GONE);
            }






            if (matches == null || participations == null) {
                return new ArrayList<>();
            }



            // Rounds are ceil(log2 of the joined count). For example, 6 players give log2 6 ≈
            // 2.58, so 3. This is the divisor for every round weight below.
            int maxNoOfRounds = (int) Math.ceil(Math.log(clickedTourna.joinedParticipantsCount) / Math.log(2));
            Log.d("maxNoOfRounds", String.valueOf(maxNoOfRounds));




            // update standings based on match results
            progressBarText.setText("updating standings based on match results ...");
            // First pass, counting only resolved matches. Each player present in the map gets
            // played incremented; a win is worth 3 points, a draw 1 and a loss 0.
            for (Match match : matches) {

                // skip unresolved match results
                if(!match.status.equals("resolved")) {
                    continue;
                }


                // played
                Standing playerOneStanding = standingsMap.get(match.player_one_id);
                // HashMap.get with a null id returns null, so an empty slot yields a null standing
                // here.
                Standing playerTwoStanding = standingsMap.get(match.player_two_id);

                // standard match result processing
                if(playerOneStanding != null)
                    playerOneStanding.played++;
                if(playerTwoStanding != null)
                    playerTwoStanding.played++;

                // based on scores, update the STANDING
                if(match.player_one_id != null && match.player_two_id != null) {
                    // With both ids set, the higher score wins and equal scores are a draw for
                    // both.
                    if (match.player_one_score > match.player_two_score) {
                        playerOneStanding.won++;
                        playerTwoStanding.lost++;
                    } else if (match.player_one_score < match.player_two_score) {
                        playerTwoStanding.won++;
                        playerOneStanding.lost++;
                    } else {
                        playerOneStanding.drew++;
                        playerTwoStanding.drew++;
                    }

                    playerOneStanding.goalsFor += match.player_one_score;
                    playerOneStanding.goalsAgainst += match.player_two_score;
                    // Goal difference is recomputed from the running totals rather than added to,
                    // so it always equals goalsFor minus goalsAgainst.
                    playerOneStanding.goalDifference = playerOneStanding.goalsFor - playerOneStanding.goalsAgainst;
                    // The weight is match.round / maxNoOfRounds. With 3 rounds, a 2–0 win in round
                    // 2 adds 2 × 2/3 ≈ 1.33 to weightedGoalDifference and 3 × 2/3 = 2.0 to
                    // weightedPoints, so later rounds count more.
                    playerOneStanding.weightedGoalDifference += ((double) (match.player_one_score - match.player_two_score) * ((double) match.round / maxNoOfRounds));
                    playerOneStanding.points += match.player_one_score > match.player_two_score ? 3 : (match.player_one_score == match.player_two_score ? 1 : 0);
                    playerOneStanding.weightedPoints += ((match.player_one_score > match.player_two_score ? 3 : (match.player_one_score == match.player_two_score ? 1 : 0)) * ((double) match.round / maxNoOfRounds));


                    playerTwoStanding.goalsFor += match.player_two_score;
                    playerTwoStanding.goalsAgainst += match.player_one_score;
                    playerTwoStanding.goalDifference = playerTwoStanding.goalsFor - playerTwoStanding.goalsAgainst;
                    playerTwoStanding.weightedGoalDifference += ((double) (match.player_two_score - match.player_one_score) * ((double) match.round / maxNoOfRounds));
                    playerTwoStanding.points += match.player_two_score > match.player_one_score ? 3 : (match.player_two_score == match.player_one_score ? 1 : 0);
                    playerTwoStanding.weightedPoints += ((match.player_two_score > match.player_one_score ? 3 : (match.player_two_score == match.player_one_score ? 1 : 0)) * ((double) match.round / maxNoOfRounds));

                } else if (match.player_one_id == null) { // then the player_two has won maybe another player has left.
                    // When one slot is empty, the other player is credited a win worth 3 points
                    // (weighted by round) but no goals, and no opponent is recorded for the
                    // tiebreak.
                    playerTwoStanding.won++;
                    playerTwoStanding.points += 3;
                    playerTwoStanding.weightedPoints += ((double ) match.round / maxNoOfRounds ) * 3 ;
                } else if (match.player_two_id == null) {
                    playerOneStanding.won++;
                    playerOneStanding.points += 3;
                    playerOneStanding.weightedPoints += ((double ) match.round / maxNoOfRounds ) * 3 ;
                }
            }

            // The second pass runs only after every point total is final, so each player adds the
            // opponent's complete points, not a partial total from partway through the first loop.
            // Example: if A played B and B ends with 6 points, A's opponentsPoints grows by 6.
            for (Match match : matches) {

                // skip unresolved match results
                if(!match.status.equals("resolved")) {
                    continue;
                }
                // players
                Standing playerOneStanding = standingsMap.get(match.player_one_id);
                Standing playerTwoStanding = standingsMap.get(match.player_two_id);
                // Matches with an empty slot add nothing to either player's opponent totals.
                if(match.player_one_id != null && match.player_two_id != null) {

                    // weightedOpponentPoints to ignore metric ranking
                    playerOneStanding.opponentsPoints += playerTwoStanding.points;
                    playerOneStanding.weightedOpponentsPoints += playerTwoStanding.weightedPoints;

                    playerTwoStanding.opponentsPoints += playerOneStanding.points;
                    playerTwoStanding.weightedOpponentsPoints += playerOneStanding.weightedPoints;
                }
            }

            progressBarText.setText("converting standings map to list ...");
            // The map's values are copied into a new list that replaces the field; the HashMap's
            // order is discarded by the sort below.
            standingsList = new ArrayList<>(standingsMap.values());

            progressBarText.setText("sorting standings list (optional) ...");
            // Sorts in descending order, since each branch subtracts s1 from s2. For points of 6
            // and 9 it returns 3, so the 9-point player comes first. Ties fall through to
            // opponents' points, then goal difference, then the three weighted values.
            Collections.sort(standingsList, new Comparator<Standing>() {
                @Override
                public int compare(Standing s1, Standing s2) {
                    // metric 1: total points
                    if( s1.points != s2.points) {
                        return s2.points - s1.points;
                    }
                    // metric 2: buchholz - sum of points earned by mates
                    else if( s1.opponentsPoints != s2.opponentsPoints) {
                        return s2.opponentsPoints - s1.opponentsPoints;
                    }
                    // metric 3: simple score difference
                    else if( s1.goalDifference != s2.goalDifference) {
                        return s2.goalDifference - s1.goalDifference;
                    }
                    // metric 4: weighted points
                    else if( s1.weightedPoints != s2.weightedPoints) {
                        // The weighted values are doubles, so Double.compare gives the sign
                        // directly instead of subtraction, which would need a cast to int.
                        return Double.compare(s2.weightedPoints, s1.weightedPoints);
                    }
                    // metric 5: weighted buchholz
                    else if( s1.weightedOpponentsPoints != s2.weightedOpponentsPoints) {
                        return Double.compare(s2.weightedOpponentsPoints, s1.weightedOpponentsPoints);
                    }
                    // metric 6: weighted score difference
                    else {
                        return Double.compare(s2.weightedGoalDifference, s1.weightedGoalDifference);
                    }
                }
            });

            Log.d("standingsList", String.valueOf(standingsList.size()) );

            progressBarText.setText("completed processing points ...");


            // to know if the tourna is resolved and you're a participant, switch button cases
            Gson gson = new Gson();
            String clickedTournaJSON = sharedPreferences.getString("clickedTournaJSON", "None");
            // This local re-reads the tourna from shared preferences and shadows the field for the
            // rest of the try block, so the organiser and status checks below use the stored copy.
            Tourna clickedTourna = gson.fromJson(clickedTournaJSON, Tourna.class);


            // Only the organiser gets a start-round listener here; this method does not change
            // that button's visibility.
            if(clickedTourna.organiser_id == Integer.valueOf(userIDString)) {
                Button btnStartRound = getView().findViewById(R.id.btnStartTournaRound);
                btnStartRound.setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                startTournaRound();
                            }
                        });
            }




            // Participants and the organiser can open the results once the tourna is complete. For
            // an ongoing tourna, the start-round listener is replaced by one that only logs.
            if(alreadyJoined || (userID == clickedTourna.organiser_id)) {

                // if the tourna is over
                if(clickedTourna.status.equals("complete")) {
                    Button btnViewRes = getView().findViewById(R.id.btnViewTournaRes);
                    btnViewRes.setOnClickListener(v->{displayTournaResult();});
                    btnViewRes.setVisibility(View.VISIBLE);
                }

                if(clickedTourna.status.equals("ongoing")) {
                    Button btnStartRound = getView().findViewById(R.id.btnStartTournaRound);
                    btnStartRound.setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    Log.d("click", "btnStartRound");
                                }
                            });
                }



            }


        } catch(Exception error) {
            // Any exception inside the block lands here, including a null standing for a non-null
            // player id that is not among the participations.
            Toast.makeText(getContext(), "failed to process points", Toast.LENGTH_SHORT).show();
            error.printStackTrace();
        }




        // Returns the field itself, so callers get the same list object that displayTournaResult
        // later shows.
        return standingsList;
    }





    // show the join tourna dialog
    private void showJoinConfirmationDialog() {
        // Shown non-cancelable on the parent fragment manager, so back presses and outside taps do
        // not dismiss it.
        FragmentManager fragmentManager = getParentFragmentManager();
        JoinTournaFragment joinTournaFragment = new JoinTournaFragment();
        joinTournaFragment.setCancelable(false);
        joinTournaFragment.show(fragmentManager, "JoinTournaFragment");
    }



    private void startTournaRound() {
    }



    /**
     * Swaps the standings scroll view's content for the result layout and hides both the tab
     * layout and the up arrow; the back button reverses all three. The first child is kept in
     * originalContent so the same views can be reattached.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void displayTournaResult() {
        // Inflate the result layout
        View tournaResultContent = getLayoutInflater().inflate(R.layout.fragment_tourna_result, null);
        LinearLayout originalContent;
        // Replace the scroll view content with the result layout
        ScrollView scrollView = getActivity().findViewById(R.id.standingsScrollView);
        // The first child must be a LinearLayout for this cast to succeed.
        originalContent = (LinearLayout) scrollView.getChildAt(0);
        // A ScrollView holds a single direct child, so it is emptied before the result layout is
        // added.
        scrollView.removeAllViews();
        scrollView.addView(tournaResultContent);



        // hide the tab layout
        TabLayout tournaTabLayout = getActivity().findViewById(R.id.tournaTabLayout);
        if(tournaTabLayout != null) {
            tournaTabLayout.setVisibility(View.GONE);
        }


        ActionBar actionBar = ((AppCompatActivity) requireActivity())
                .getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }


        // Set click listener for the back button
        Button btnBackToStandings = getView().findViewById(R.id.btnBackToStandings);
        // Restoring re-adds the same originalContent, so the earlier standings views and their
        // adapter come back unchanged.
        btnBackToStandings.setOnClickListener(
                new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onClick(View v) {
                        scrollView.removeAllViews();
                        scrollView.addView(originalContent);



                        // show the tab layout again
                        TabLayout tournaTabLayout = getActivity().findViewById(R.id.tournaTabLayout);
                        if(tournaTabLayout != null) {
                            tournaTabLayout.setVisibility(View.VISIBLE);
                        }

                        ActionBar actionBar = ((AppCompatActivity) requireActivity())
                                .getSupportActionBar();

                        if (actionBar != null) {
                            actionBar.setDisplayHomeAsUpEnabled(true);
                            actionBar.setDisplayShowHomeEnabled(true);
                        }
                    }
                });





        // populate the recycler view with the calculated standings
        ResultsAdapter standingsAdapterInRes = new ResultsAdapter(standingsList, sharedPreferences, getContext());
        // The result list shows standingsList as last assigned by calculateStandings, already
        // sorted.
        RecyclerView standingsRecyclerViewInRes = tournaResultContent.findViewById(R.id.standingsRecyclerViewInRes);
        standingsRecyclerViewInRes.setLayoutManager(new LinearLayoutManager(getContext()));
        standingsRecyclerViewInRes.setAdapter(standingsAdapterInRes);
    }



    /**
     * Sends the message through Retrofit asynchronously. The tourna id goes both as the first
     * argument and inside the payload, and organiserId receives whatever recipient showPingDialog
     * passed. The callbacks run later, after the dialog's click listener has returned.
     */
    private void sendOrganiserPing(
            String message,
            int organiserId,
            Integer tournaId,
            AlertDialog dialog
    ) {
        // Creates the interface from APIClient.getClient() on each call.
        APIInterface apiInterface =
                APIClient.getClient().create(APIInterface.class);

        Call<APIResponse> call =
                apiInterface.pingOrganiser(
                        tournaId,
                        new PingOrganiserPayload(
                                tournaId,
                                message,
                                organiserId
                        )
                );

        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(
                    Call<APIResponse> call,
                    Response<APIResponse> response
            ) {
                // Three outcomes. A 2xx response with code "success" shows the detail (or a
                // default text) and closes the dialog. A 2xx response with another code shows the
                // server's detail and leaves the dialog open for another try. A non-2xx response
                // or an empty body shows a generic error.
                if (response.isSuccessful() && response.body() != null) {
                    APIResponse<Tourna> body = response.body();
                    if("success".equals(body.getCode())) {
                        if(body.getDetail() != null) {
                            Toast.makeText(
                                    getContext(),
                                    body.getDetail(),
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else {
                            Toast.makeText(
                                    getContext(),
                                    "successfully sent message",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }

                        // Dismiss dialog ONLY on success
                        dialog.dismiss();

                        body.getData();

                    } else {
                        Toast.makeText(
                                getContext(),
                                body.getDetail(),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                } else {
                    Toast.makeText(
                            getContext(),
                            "error while sending message",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }

            @Override
            public void onFailure(
                    Call<APIResponse> call,
                    Throwable t
            ) {
                // Network or conversion failures land here, and the dialog stays open.
                Toast.makeText(
                        getContext(),
                        "failed to send ping",
                        Toast.LENGTH_SHORT
                ).show();
            }
        });
    }



    /**
     * Strictly below the limit. With org_pings_per_round at 3, two sent pings allow another and
     * three do not. The sent count is read from the participation object captured by the click
     * listener.
     */
    private boolean canPing(TournaParticipation participation) {
        return participation.org_pings_sent_in_round
                < clickedTourna.org_pings_per_round;
    }



    /**
     * Title and message are fixed apart from the recipient wording chosen by type. "go to chat"
     * dismisses the dialog and switches the activity's pager.
     */
    private void showPingLimitReachedDialog(PingType type) {

        String who =
                type == PingType.ORGANISER
                        ? "the organiser"
                        : "your opponent";

        new AlertDialog.Builder(requireContext())
                .setTitle("ping limit reached")
                .setMessage(
                        "you\u2019ve reached the ping limit to "
                                + who
                                + " this round.\n\n"
                                + "you can still post a message in the chat."
                )
                .setPositiveButton(
                        "go to chat",
                        (d, i) -> {
                            d.dismiss();
                            redirectToChatTab();
                        }
                )
                .setNegativeButton(
                        "cancel",
                        (d, i) -> d.dismiss()
                )
                .show();
    }


    /**
     * Looks up the activity's ViewPager2 and scrolls to the chat page with animation. The activity
     * must contain tournaViewPager, otherwise pager is null.
     */
    private void redirectToChatTab() {

        ViewPager2 pager =
                requireActivity().findViewById(R.id.tournaViewPager);

        // chat tab index = 3
        pager.setCurrentItem(3, true);
    }

}
