/*
 * Shows the matches of the selected tourna in which the signed-in user is player one or player
 * two. onViewCreated reads the selected tourna as JSON and the user ID from the "PREFERENCES"
 * SharedPreferences, sets up a MatchesRecyclerViewAdapter with those preferences, and calls
 * fetchMatchesAndRender, which the refetch button also calls. fetchMatchesAndRender asks
 * TournaMatchesViewModel to load all matches for the tourna, observes the result, keeps the user's
 * matches in myTournaMatchesList and switches between the progress, list and empty-state views. A
 * row click takes the match at that position from the same filtered list, stores it as JSON in
 * preferences and navigates to the match screen.
 */
package com.bean.matourna.ui.my_tourna_matches;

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
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.Match;
import com.bean.matourna.MatchesRecyclerViewAdapter;
import com.bean.matourna.R;
import com.bean.matourna.Tourna;
import com.bean.matourna.ui.BaseFragment;
import com.bean.matourna.ui.tourna.TournaFragment;
import com.bean.matourna.ui.tourna_matches.TournaMatchesViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyTournaMatchesFragment extends BaseFragment implements MatchesRecyclerViewAdapter.OnItemClickListener {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Defaults to one column when no arguments were given.
     */
    private int mColumnCount = 1;

    /**
     * Shown alternately: progressBar while a fetch is pending, fragmentComponents once results
     * arrive.
     */
    private LinearLayout progressBar, fragmentComponents;
    private TextView emptyMyMatchesListTextView;
    private TournaMatchesViewModel tournaMatchesViewModel;
    private Tourna clickedTourna;
    private int userID;

    /**
     * Android recreates fragments through this no-argument constructor, so settings travel in the
     * arguments Bundle instead.
     */
    public MyTournaMatchesFragment() {
    }

    @SuppressWarnings("unused")
    public static MyTournaMatchesFragment newInstance(int columnCount) {
        MyTournaMatchesFragment fragment = new MyTournaMatchesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_tourna_matches, container, false);

		progressBar = view.findViewById(R.id.progressBar);
		fragmentComponents = view.findViewById(R.id.fragmentComponents);
        emptyMyMatchesListTextView = view.findViewById(R.id.emptyMyMatchesListTextView);

        // Set the layout manager
        if (view instanceof RecyclerView) {
            // Applies only when the inflated root is itself a RecyclerView; the list used in
            // onViewCreated is a child found by ID and gets its own LinearLayoutManager.
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
        }

        return view;
    }

    /**
     * Replaced with a new list on each non-null result and handed to the adapter, so click
     * positions index exactly the rows shown; null until the first result.
     */
    private ArrayList<Match> myTournaMatchesList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the model and its LiveData outlive configuration changes of
        // the fragment's view.
        tournaMatchesViewModel = new ViewModelProvider(this).get(TournaMatchesViewModel.class);

        // get clicked Tourna from shared preferences
        TournaFragment parentFragment = (TournaFragment) getParentFragment();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "PREFERENCES", Context.MODE_PRIVATE);
        String tournaString = sharedPreferences.getString("clickedTournaJSON", "None");
        String userIDString = sharedPreferences.getString("userIDString", "");
        // Integer.valueOf throws NumberFormatException if the key is absent and the empty default
        // is parsed.
        userID = Integer.valueOf(userIDString);
        Log.d("clickedTourna (as participant)", tournaString);
        Log.d("userID", String.valueOf(userID));
        Gson gson = new Gson();
        // fetchMatchesAndRender reads clickedTourna.id, so this must yield a non-null Tourna.
        clickedTourna = gson.fromJson(tournaString, Tourna.class);

		// recycler view for displaying tourna's my matches
        RecyclerView recyclerView = view.findViewById(R.id.my_tourna_matches_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list so no rows show before the first result.
        MatchesRecyclerViewAdapter myTournaMatchesAdapter = new MatchesRecyclerViewAdapter(
                new ArrayList<>(), this, getContext());
        // Must run before setAdapter can lead to a bind, because the adapter reads the user ID
        // from these preferences on every bind.
        myTournaMatchesAdapter.setSharedPreferences(sharedPreferences);
        recyclerView.setAdapter(myTournaMatchesAdapter);

        LinearLayout emptyMyMatchesListLayout = view.findViewById(R.id.emptyMyMatchesListLayout);
        // A local that shadows the field of the same name; both are looked up by the same view ID.
        TextView emptyMyMatchesListTextView = view.findViewById(R.id.emptyMyMatchesListTextView);

		// refetch button
		Button refertchButton = view.findViewById(R.id.refetchMyTournaMatchesBtn);
		refertchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Sets the empty-state text to a loading message before starting the fetch.
                emptyMyMatchesListTextView.setText("getting your tourna matches ...");
                fetchMatchesAndRender(myTournaMatchesAdapter, recyclerView,
                        emptyMyMatchesListLayout, emptyMyMatchesListTextView);
			}
		});
        fetchMatchesAndRender(myTournaMatchesAdapter, recyclerView,
                emptyMyMatchesListLayout, emptyMyMatchesListTextView);
    }

    public void fetchMatchesAndRender(MatchesRecyclerViewAdapter myTournaMatchesAdapter,
                                      RecyclerView recyclerView, LinearLayout emptyMyMatchesListLayout,
                                      TextView emptyMyMatchesListTextView) {
        progressBar.setVisibility(View.VISIBLE);
        fragmentComponents.setVisibility(View.GONE);
        Log.d("clickedTourna (as participant) 2", "tournaString");
        Log.d("userID 2", String.valueOf(userID));
        // Starts the load for the selected tourna; the result arrives through the LiveData
        // observed below.
        tournaMatchesViewModel.getTournaMatches(clickedTourna.id);
        // observe adds a new observer on every call, so after one refetch each emission runs this
        // lambda twice, and each run rebuilds the list from the same data. A LiveData that already
        // holds a value delivers it at once to a new observer.
        tournaMatchesViewModel.getTournaMatchesList().
                observe(getViewLifecycleOwner(), matches -> {
                    progressBar.setVisibility(View.GONE);
                    fragmentComponents.setVisibility(View.VISIBLE);
                    Log.d("clickedTourna (as participant) 3", "tournaString");
                    Log.d("userID 3", String.valueOf(userID));
                    try {
                        if (matches != null) {
                            myTournaMatchesList = new ArrayList<Match>();
                            // keep only the matches this user plays in
                            for (int i = 0; i < matches.size(); i++) {
                                Match m = matches.get(i);
                                // The null checks come first because comparing a null Integer with
                                // the int userID would unbox it and throw. For userID 7, a match
                                // with player_one_id null and player_two_id 7 is kept.
                                if ((m.player_one_id != null && m.player_one_id == userID)
                                        || (m.player_two_id != null && m.player_two_id == userID)) {
                                    myTournaMatchesList.add(m);
                                }
                            }
                            // A non-empty result replaces the adapter's list and forces a full
                            // rebind; an empty result hides the list and shows the empty layout.
                            if (myTournaMatchesList.size() > 0) {
                                // populate rv item layout with match details
                                myTournaMatchesAdapter.setTournaMatchesList(myTournaMatchesList);
                                myTournaMatchesAdapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyMyMatchesListLayout.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                emptyMyMatchesListTextView.setText("found no tourna matches");
                                emptyMyMatchesListLayout.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // show empty or error thingy
                            emptyMyMatchesListLayout.setVisibility(View.VISIBLE);
                            emptyMyMatchesListTextView.setText("failed to get tournas matches");
                        }
                    } catch (Exception e) {
                        Log.d("userID 40", matches.toString());
                        // An exception while filtering or updating views shows a short toast
                        // instead of escaping the observer.
                        Toast.makeText(getContext(), "failed to populate matches list", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);
        // Valid only because the adapter was given this same list, so positions match.
        Match clickedMatch = myTournaMatchesList.get(position);
        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable, so Match must implement it for this to compile.
        bundle.putSerializable("clickedMatch", clickedMatch);

        // save clicked Match in sharedPrefs
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStringClickedMatch = new Gson().toJson(clickedMatch);
        editor.putString("clickedMatchJSON", jsonStringClickedMatch);
        // commit writes synchronously, so the stored JSON is in place before navigation starts;
        // apply would write in the background.
        editor.commit();

        // The match reaches the next screen both in the bundle and in preferences under
        // clickedMatchJSON.
        navController.navigate(R.id.navigation_match, bundle);
    }
}
