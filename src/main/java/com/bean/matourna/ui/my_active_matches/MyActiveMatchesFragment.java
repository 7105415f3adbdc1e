/*
 * Lists the user's active matches and, when one is tapped, saves it as JSON in the "PREFERENCES"
 * SharedPreferences before navigating to the match screen. A "fileUriString" preference present at
 * view creation puts the screen in attach mode, with a different action bar title and hidden
 * bottom navigation. onDestroyView removes that key and shows the navigation again. Loading goes
 * through MyActiveMatchesViewModel: its LiveData is observed to switch between the progress panel,
 * the list and an empty or error message. The refetch button repeats the same load.
 */
package com.bean.matourna.ui.my_active_matches;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.MainActivity;
import com.bean.matourna.Match;
import com.bean.matourna.MatchesRecyclerViewAdapter;
import com.bean.matourna.R;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Receives row taps from the adapter as positions into myActiveMatches.
 */
public class MyActiveMatchesFragment extends Fragment
        implements MatchesRecyclerViewAdapter.OnItemClickListener {

    private MyActiveMatchesViewModel myActiveMatchesViewModel;
    private SharedPreferences sharedPreferences;
    private LinearLayout progressBar;
    private LinearLayout fragmentComponents;
    /**
     * Last non-null list from the view model. onItemClick indexes it by adapter position, so it
     * must stay the same list that was handed to the adapter.
     */
    private ArrayList<Match> myActiveMatches;
    private TextView progressBarText;
    private int userID;
    /**
     * Read when the view is created; null means normal mode and non-null means attach mode.
     */
    private String fileUriString;

    public static MyActiveMatchesFragment newInstance() {
        return new MyActiveMatchesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // Up and home are turned off because the list is shown without a back target.
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
            }
        }

        sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        
        fileUriString = sharedPreferences.getString("fileUriString", null);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if(actionBar != null) {
            if(fileUriString != null) {
                actionBar.setTitle("select match report to attach to");
            }
        }
        View view = inflater.inflate(R.layout.fragment_my_active_matches, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        fragmentComponents = view.findViewById(R.id.fragmentComponents);
        progressBarText = view.findViewById(R.id.progressBarText);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myActiveMatchesViewModel = new ViewModelProvider(this).get(MyActiveMatchesViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity mainActivity = (MainActivity) getActivity();

        // The bottom navigation is hidden only in attach mode; otherwise it is left as it is.
        if(mainActivity != null && fileUriString != null) {
            mainActivity.hideBottomNav();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        MainActivity mainActivity = (MainActivity) getActivity();

        if(mainActivity != null) {
            mainActivity.displayBottomNav();
        }

        // Clearing the key means a later visit opens in normal mode. onItemClick has already
        // copied the value under "fileUriStringFromActiveMatches".
        sharedPreferences.edit().remove("fileUriString").apply();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myActiveMatchesViewModel = new ViewModelProvider(this).get(MyActiveMatchesViewModel.class);
        sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // "0" is used when no user id is stored; the value must be a decimal integer string or
        // Integer.valueOf throws NumberFormatException.
        userID = Integer.valueOf(sharedPreferences.getString("userIDString", "0"));

        RecyclerView recyclerView = view.findViewById(R.id.my_active_matches_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; the observer in fetchActiveMatchesAndRender fills it.
        MatchesRecyclerViewAdapter myActiveMatchesAdapter =
                new MatchesRecyclerViewAdapter(new ArrayList<Match>(), this, getContext());
        myActiveMatchesAdapter.setSharedPreferences(sharedPreferences);
        recyclerView.setAdapter(myActiveMatchesAdapter);

        LinearLayout emptyMyMatchesListLayout =
                view.findViewById(R.id.emptyMyActiveMatchesListLayout);
        TextView emptyMyMatchesListTextView =
                view.findViewById(R.id.emptyMyActiveMatchesListTextView);
        Button button = view.findViewById(R.id.refetchMyActiveMatchesBtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts a loading message in the empty-state text while the new request runs.
                emptyMyMatchesListTextView.setText("getting your active matches ...");

                fetchActiveMatchesAndRender(
                        myActiveMatchesAdapter, recyclerView, emptyMyMatchesListLayout,
                        emptyMyMatchesListTextView);
            }
        });

        fetchActiveMatchesAndRender(
                myActiveMatchesAdapter, recyclerView, emptyMyMatchesListLayout,
                emptyMyMatchesListTextView);
    }

    /**
     * Shows the progress panel, asks the view model to load, and observes its LiveData tied to the
     * view lifecycle. Each value delivered then swaps the progress panel for the list, the empty
     * message or the failure message.
     */
    public void fetchActiveMatchesAndRender(
            MatchesRecyclerViewAdapter myActiveMatchesAdapter,
            RecyclerView recyclerView,
            LinearLayout emptyMyMatchesListLayout,
            TextView emptyMyMatchesListTextView) {

        progressBar.setVisibility(View.VISIBLE);
        fragmentComponents.setVisibility(View.GONE);

        // The result arrives later on the main thread through the LiveData, not as a return value.
        myActiveMatchesViewModel.getMyActiveMatches(userID);
        myActiveMatchesViewModel.getMyActiveMatchesList().observe(getViewLifecycleOwner(), myActiveMatchesList -> {

            progressBar.setVisibility(View.GONE);
            fragmentComponents.setVisibility(View.VISIBLE);
            
            // Null is what the view model posts when the request failed.
            if(myActiveMatchesList != null) {
                // The cast holds for lists built by MyActiveMatchesRepository, which creates an
                // ArrayList.
                myActiveMatches = (ArrayList<Match>) myActiveMatchesList;
                // A list of 0 matches shows the "join tournament first" message instead of the
                // RecyclerView.
                if(myActiveMatchesList.size() > 0) {
                    myActiveMatchesAdapter.setTournaMatchesList(myActiveMatchesList);
                    myActiveMatchesAdapter.notifyDataSetChanged();
                    
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyMyMatchesListLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyMyMatchesListTextView.setText("found no active matches. join tournament first");
                    emptyMyMatchesListLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // On failure rows from an earlier load are hidden under the message.
                recyclerView.setVisibility(View.GONE);
                emptyMyMatchesListLayout.setVisibility(View.VISIBLE);
                emptyMyMatchesListTextView.setText("failed to get active matches");
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);
        // Throws if no list has been delivered yet or the position is out of range, since
        // myActiveMatches is only set by the observer.
        Match clickedMatch = myActiveMatches.get(position);

        Bundle args = new Bundle();
        // The match travels both as a Serializable argument and as JSON in preferences;
        // MatchFragment reads the JSON copy.
        args.putSerializable("clickedMatch", clickedMatch);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("clickedMatchJSON", new Gson().toJson(clickedMatch));
        // A null fileUriString here removes the key, since putString with null acts as remove.
        editor.putString("fileUriStringFromActiveMatches", fileUriString);

        editor.commit(); // commit() instead of apply() to make sure changes are done synchronously or at the very least done before navigation

        navController.navigate(R.id.navigation_match, args);
    }
}
