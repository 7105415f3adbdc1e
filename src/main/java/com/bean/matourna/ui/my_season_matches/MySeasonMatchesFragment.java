package com.bean.matourna.ui.my_season_matches;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.Match;
import com.bean.matourna.MatchesRecyclerViewAdapter;
import com.bean.matourna.R;
import com.bean.matourna.Season;
import com.bean.matourna.ui.BaseFragment;
import com.bean.matourna.ui.season.SeasonFragment;
import com.bean.matourna.ui.season_matches.SeasonMatchesViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows only the matches of the selected season in which the logged-in user is player one or
 * player two. Item clicks come back through onItemClick with a position into mySeasonMatchesList.
 */
public class MySeasonMatchesFragment extends BaseFragment implements MatchesRecyclerViewAdapter.OnItemClickListener {

    private int userID;
    private Season clickedSeason;
    private ArrayList<Match> mySeasonMatchesList;
    private SeasonMatchesViewModel seasonMatchesViewModel;

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;

    private TextView emptyMyMatchesListTextView;
    private LinearLayout progressBar;
    private LinearLayout fragmentComponents;

    public MySeasonMatchesFragment() {
    }

    /**
     * Stores the column count in the arguments so it survives recreation. onCreate reads it back
     * into mColumnCount.
     */
    public static MySeasonMatchesFragment newInstance(int columnCount) {
        MySeasonMatchesFragment fragment = new MySeasonMatchesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key reads as 0, which onCreateView treats the same as 1 (a single linear
            // column).
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_season_matches, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        fragmentComponents = view.findViewById(R.id.fragmentComponents);
        emptyMyMatchesListTextView = view.findViewById(R.id.emptyMyMatchesListTextView);

        // Set the layout manager when the root view is the list itself
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // Any count of 1 or less, including 0 or a negative value, gets a plain vertical list.
            // Only counts of 2 and up get a grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast fails if this fragment is not hosted inside a SeasonFragment. The view model
        // comes from the parent, so both fragments share one season matches request and result.
        SeasonFragment seasonFragment = (SeasonFragment) getParentFragment();
        seasonMatchesViewModel = seasonFragment.getSeasonMatchesViewModel();

        /* get SharedPreferences */
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);

        /* get the clicked season object from shared preferences */
        String seasonString = sharedPreferences.getString("clickedSeasonJSON", "None");

        /* get user id */
        String userIDString = sharedPreferences.getString("userIDString", "");
        // Integer.valueOf throws NumberFormatException when "userIDString" is missing (default "")
        // or not numeric, so a user id must be saved before this screen opens.
        userID = Integer.valueOf(userIDString);

        Log.d("clickedSeason (as participant)", seasonString);
        Log.d("userID", String.valueOf(userID));

        /* JSON parser */
        Gson gson = new Gson();

        /* convert JSON string to Season object */
        clickedSeason = gson.fromJson(seasonString, Season.class);

        /* MY SEASON MATCHES LIST */
        RecyclerView recyclerView = view.findViewById(R.id.my_season_matches_list);
        // The adapter starts with an empty list and is filled only when the observed result
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Initialize the adapter with an empty list
        MatchesRecyclerViewAdapter mySeasonMatchesAdapter = new MatchesRecyclerViewAdapter(new ArrayList<>(), this, getContext());

        // set shared preferences
        mySeasonMatchesAdapter.setSharedPreferences(sharedPreferences);

        // set adapter to the list
        recyclerView.setAdapter(mySeasonMatchesAdapter);

        LinearLayout emptyMyMatchesListLayout = view.findViewById(R.id.emptyMyMatchesListLayout);
        // This local lookup hides the field of the same name. Both point at the same view id, so
        // either one updates the same text.
        TextView emptyMyMatchesListTextView = view.findViewById(R.id.emptyMyMatchesListTextView);

        Button refetchMySeasonMatchesBtn = view.findViewById(R.id.refetchMySeasonMatchesBtn);

        refetchMySeasonMatchesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyMyMatchesListTextView.setText("getting your season matches ...");
                fetchSeasonMatchesAndRender(mySeasonMatchesAdapter, recyclerView, emptyMyMatchesListLayout, emptyMyMatchesListTextView);
            }
        });

        // Runs the first fetch as soon as the view exists. The refetch button repeats this same
        // path.
        fetchSeasonMatchesAndRender(mySeasonMatchesAdapter, recyclerView, emptyMyMatchesListLayout, emptyMyMatchesListTextView);
    }

    /**
     * Shows the progress layout, asks the shared view model for the season's matches, then keeps
     * only the user's own matches. Each call replaces this view's observer, so a press of the
     * refetch button renders each result once.
     */
    public void fetchSeasonMatchesAndRender(MatchesRecyclerViewAdapter mySeasonMatchesAdapter, RecyclerView recyclerView, LinearLayout emptyMyMatchesListLayout, TextView emptyMyMatchesListTextView) {

        progressBar.setVisibility(View.VISIBLE);
        fragmentComponents.setVisibility(View.GONE);

        /* request the season matches then observe(listen) to the result of the request */
        seasonMatchesViewModel.getSeasonMatches(clickedSeason.id);

        // LiveData delivers any value already held as soon as the observer is added, so a result
        // from an earlier request can render before the new one arrives.
        seasonMatchesViewModel.getSeasonMatchesList().removeObservers(getViewLifecycleOwner());
        seasonMatchesViewModel.getSeasonMatchesList().observe(getViewLifecycleOwner(), seasonMatchesList -> {
            progressBar.setVisibility(View.GONE);
            fragmentComponents.setVisibility(View.VISIBLE);

            /* handle search results */
            if (seasonMatchesList != null) {
                // get the seasons matches that only belongs to the user
                mySeasonMatchesList = new ArrayList<>();
                for (int i = 0; i < seasonMatchesList.size(); i++) {
                    Match seasonMatch = seasonMatchesList.get(i);

                    // A match counts as the user's when either player id equals the stored user
                    // id. For example, with userID 7, a match with player ids 3 and 7 is kept, and
                    // one with 3 and 5 is not.
                    if (seasonMatch.player_one_id == userID || (seasonMatch.player_two_id != null && seasonMatch.player_two_id == userID)) {
                        mySeasonMatchesList.add(seasonMatch);
                    }
                }

                // The adapter list is only replaced when at least one match passed the filter. An
                // empty result leaves the previous rows in the adapter but hides the list.
                if (mySeasonMatchesList.size() > 0) {
                    mySeasonMatchesAdapter.setTournaMatchesList(mySeasonMatchesList);
                    mySeasonMatchesAdapter.notifyDataSetChanged(); // Notify the adapter of the data change

                    // MAKE THE LIST AND HIDE THE EMPTY LIST LAYOUT
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyMyMatchesListLayout.setVisibility(View.GONE);
                } else {
                    // HIDE THE LIST AND MAKE THE EMPTY LIST LAYOUT
                    recyclerView.setVisibility(View.GONE);
                    emptyMyMatchesListTextView.setText("found no season matches");
                    emptyMyMatchesListLayout.setVisibility(View.VISIBLE);
                }

            } else {
                // if season matches list is null
                recyclerView.setVisibility(View.GONE);
                emptyMyMatchesListLayout.setVisibility(View.VISIBLE);
                emptyMyMatchesListTextView.setText("failed to get seasons matches");
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Positions from the adapter index into mySeasonMatchesList. That list is only assigned
        // once a non-null result has arrived, so clicks assume a successful fetch has already
        // happened.
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);

        // get match
        Match clickedMatch = mySeasonMatchesList.get(position);

        // pass the clicked clickedMatch to match-fragment
        Bundle args = new Bundle();
        // The match is passed to the next screen twice: as a Serializable argument and as JSON in
        // the shared preferences.
        args.putSerializable("clickedMatch", clickedMatch);

        // get shared preferences & shared editor
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        // save the selected clickedMatch to shared preferences -- convert to json then save
        Gson gson = new Gson();
        String clickedMatchJSON = gson.toJson(clickedMatch);
        sharedPreferencesEditor.putString("clickedMatchJSON", clickedMatchJSON);
        // commit writes synchronously, so the JSON is saved before navigate runs.
        sharedPreferencesEditor.commit(); // commit the changes

        navController.navigate(R.id.navigation_match, args);
    }
}
