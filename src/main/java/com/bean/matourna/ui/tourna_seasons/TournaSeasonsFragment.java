/*
 * Shows the seasons of the tourna stored in shared preferences and opens a season's page when its
 * row is clicked. Seasons arrive by two routes that both fill the same adapter. One is a one-time
 * FetchTournaSeasonsWorker whose broadcast is caught by a receiver registered in onViewCreated.
 * The other is TournaSeasonsViewModel, whose LiveData also drives the progress panel, the
 * empty-list panel and the error text. seasonsList mirrors whatever the adapter last received, and
 * that is how a clicked position is mapped back to a Season.
 */
package com.bean.matourna.ui.tourna_seasons;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bean.matourna.R;
import com.bean.matourna.Season;
import com.bean.matourna.TokenUtils;
import com.bean.matourna.Tourna;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;

public class TournaSeasonsFragment extends Fragment implements TournaSeasonsRecyclerViewAdapter.OnItemClickListener {
    private static final String ARG_COLUMN_COUNT = "column-count";
    private TournaSeasonsViewModel tournaSeasonsViewModel;
    private Tourna clickedTourna;
    /**
     * Must hold the list the adapter is showing, because onItemClick indexes it with the adapter
     * position; it stays null until one of the fetch routes has delivered.
     */
    private ArrayList<Season> seasonsList;
    private BroadcastReceiver seasonsLoadedReceiver;

    private LinearLayout progressBar;
    private LinearLayout fragmentComponents;

    // Customize parameters
    private int mColumnCount = 1;

    /**
     * Passes the column count as a fragment argument so that it survives re-creation of the
     * fragment.
     */
    @SuppressWarnings("unused")
    public static TournaSeasonsFragment newInstance(int columnCount) {
        TournaSeasonsFragment fragment = new TournaSeasonsFragment();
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
        View view = inflater.inflate(R.layout.fragment_seasons, container, false);

        // Set the layout manager
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // For example, a count of 3 gives a three-column grid. This branch applies only when
            // the inflated root is itself a RecyclerView; the list looked up by id in
            // onViewCreated always gets a LinearLayoutManager.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
        }
        return view;
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tournaSeasonsViewModel = new ViewModelProvider(this).get(TournaSeasonsViewModel.class);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // Expects the JSON of a Tourna stored under "clickedTournaJSON"; its id feeds both the
        // worker and the ViewModel request.
        String tournaString = sharedPreferences.getString("clickedTournaJSON", "None");
        Log.d("clickedTourna 2", tournaString);
        Gson gson = new Gson();
        clickedTourna = gson.fromJson(tournaString, Tourna.class);

        RecyclerView recyclerView = view.findViewById(R.id.seasons_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty, and rows appear once one of the fetch routes supplies a list.
        TournaSeasonsRecyclerViewAdapter seasonsAdapter = new TournaSeasonsRecyclerViewAdapter (new ArrayList<>(), this);
        recyclerView.setAdapter(seasonsAdapter);

        LinearLayout emptySeasonsListLayout = view.findViewById(R.id.emptySeasonsListLayout);
        TextView emptySeasonsListTextView = view.findViewById(R.id.emptySeasonsListTextView);

        progressBar = view.findViewById(R.id.progressBar);
        fragmentComponents = view.findViewById(R.id.fragmentComponents);

        Button button = view.findViewById(R.id.refetchSeasonsBtn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchSeasonsAndRender(seasonsAdapter, recyclerView, emptySeasonsListLayout, emptySeasonsListTextView);
            }
        });

        // FetchTournaSeasonsWorker loads the seasons in the background and broadcasts its whole
        // reply.
        seasonsLoadedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra holds the worker's whole JSON reply, so its "data" field is decoded
                // here as a Season array; unlike the ViewModel route, this path does not toggle
                // the progress or empty-list panels.
                String seasonsRes = intent.getBundleExtra("seasons").getString("seasons");
                seasonsList = new ArrayList<>(Arrays.asList(gson.fromJson(
                        JsonParser.parseString(seasonsRes).getAsJsonObject().get("data"), Season[].class)));
                seasonsAdapter.setSeasonsList(seasonsList);
                seasonsAdapter.notifyDataSetChanged();
            }
        };
        // Registered each time the view is created and unregistered in onDestroyView, so the
        // receiver does not outlive the view whose adapter it updates.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(seasonsLoadedReceiver, new IntentFilter("com.bean.SEASONS_LOADED"));
        // The tourna id is passed as work input under the same "tournaID" key that the worker
        // reads.
        WorkManager.getInstance(requireContext()).enqueue(new OneTimeWorkRequest.Builder(FetchTournaSeasonsWorker.class)
                .setInputData(new Data.Builder().putInt("tournaID", clickedTourna.id).build()).build());

        try {

            fetchSeasonsAndRender(seasonsAdapter, recyclerView, emptySeasonsListLayout, emptySeasonsListTextView);

        } catch (Exception e) {
            Toast.makeText(getContext(), "failed to get seasons", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void fetchSeasonsAndRender (
            TournaSeasonsRecyclerViewAdapter seasonsAdapter,
            RecyclerView recyclerView,
            LinearLayout emptySeasonsListLayout,
            TextView emptySeasonsListTextView
    ) {
        // The panels stay swapped until the observer below receives a value, which is either a
        // list or null after a failed request.
        progressBar.setVisibility(View.VISIBLE);
        fragmentComponents.setVisibility(View.GONE);

        // get tourna seasons
        tournaSeasonsViewModel.getTournaSeasons(clickedTourna.id);
        // Each call adds another observer to the same LiveData. All of them are bound to the view
        // lifecycle and are removed with the view, so every press of the refetch button adds one
        // more.
        tournaSeasonsViewModel.getTournaSeasonsList().observe(getViewLifecycleOwner(), seasonList -> {
            progressBar.setVisibility(View.GONE);
            fragmentComponents.setVisibility(View.VISIBLE);

            if (seasonList != null) {

                // An empty list hides the RecyclerView and shows the empty-list panel, while the
                // adapter keeps its previous rows.
                if (seasonList.size() > 0) {
                    seasonsAdapter.setSeasonsList(seasonList);
                    seasonsAdapter.notifyDataSetChanged();

                    recyclerView.setVisibility(View.VISIBLE);
                    emptySeasonsListLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptySeasonsListLayout.setVisibility(View.VISIBLE);
                }

                // The cast holds because TournaSeasonsRepository builds its result as an
                // ArrayList.
                seasonsList = (ArrayList<Season>) seasonList;
            } else {
                // The ViewModel posts null when the request fails.
                emptySeasonsListLayout.setVisibility(View.VISIBLE);
                emptySeasonsListTextView.setText("failed to get tourna seasons");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(seasonsLoadedReceiver);
    }

    /**
     * When a strip is clicked, store the clicked season,
     * then navigate to that season's page
     *
     * @param position - position of the clicked strip
     */
    @Override
    public void onItemClick(int position) {
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);

        // Without a valid token the user is sent to the logged-out info screen and nothing is
        // stored.
        if(!TokenUtils.isTokenValid(getContext())) {
            Log.d("here is the error", "jdfkdf");

            navController.navigate(R.id.navigation_logged_out_info, null);
            return;
        }

        Season clickedSeason = seasonsList.get(position);
        Bundle args = new Bundle();
        // The season is passed on both as a serializable navigation argument and as JSON in shared
        // preferences under "clickedSeasonJSON".
        args.putSerializable("clickedSeason", clickedSeason);

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("clickedSeasonJSON", new Gson().toJson(clickedSeason));
        // commit writes synchronously, so the stored JSON is in place before navigation starts.
        editor.commit();

        navController.navigate(R.id.navigation_season, args);
    }
}
