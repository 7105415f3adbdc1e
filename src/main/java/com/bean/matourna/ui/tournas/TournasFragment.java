/*
 * Loads every tournament from the server into allTournas, and each render, keystroke or filter
 * change rebuilds shownTournas from it by name search, game id and status, then hands that list to
 * the adapter. The top-bar search item opens a game sheet loaded from the server on each tap, and
 * the more item opens a status sheet; both write into TournaFilterState and refilter. A row click
 * saves the tournament as JSON in preferences and navigates with it as an argument. The binding is
 * nulled in onDestroyView, and network callbacks check it before touching any view.
 */
package com.bean.matourna.ui.tournas;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.R;
import com.bean.matourna.Tourna;
import com.bean.matourna.databinding.FragmentTournasListBinding;
import com.bean.matourna.ui.BaseFragment;
import com.bean.matourna.ui.profile.Game;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tournaments list: searched by name and filtered by game and status from the top app bar.
 */
public class TournasFragment extends BaseFragment implements MyTournasRecyclerViewAdapter.OnItemClickListener {
    /** The status sheet's labels, and the statuses tournaments carry for them. */
    private static final List<String> FILTER_LABELS = Arrays.asList("upcoming", "ongoing", "completed");
    /**
     * Paired by index with FILTER_LABELS, so "upcoming" maps to "pending", "ongoing" to "ongoing"
     * and "completed" to "complete"; a label missing from FILTER_LABELS gives index -1 and get
     * throws.
     */
    private static final List<String> TOURNA_STATUSES = Arrays.asList("pending", "ongoing", "complete");

    private FragmentTournasListBinding binding;
    private MyTournasRecyclerViewAdapter tournasAdapter;
    /**
     * A plain field, so the filters last as long as this fragment instance, including across view
     * recreation, but are not written to saved state.
     */
    private final TournaFilterState filterState = new TournaFilterState();
    /**
     * The whole server list, before any filtering; only the fetch callbacks replace it.
     */
    private List<Tourna> allTournas = new ArrayList<>();
    /** Mirrors the list the adapter shows, so a clicked position indexes the same tournament. */
    private List<Tourna> shownTournas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTournasListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts empty; rows appear once the fetch below calls render.
        tournasAdapter = new MyTournasRecyclerViewAdapter(new ArrayList<>(), this, getContext());
        tournasAdapter.setSharedPreferences(requireActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE));
        binding.tournasList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.tournasList.setAdapter(tournasAdapter);
        binding.refetchTournasBtn.setOnClickListener(v -> fetchTournasAndRender());
        // Filters on every keystroke against the list already loaded, with no network request.
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterTournas();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs each time the view is created, including on return from the back stack, so the list
        // is reloaded then.
        fetchTournasAndRender();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread counts MainActivity keeps for the rows' badges.
        tournasAdapter.setUnreadCounts(requireActivity().getSharedPreferences("unread_counts", Context.MODE_PRIVATE).getAll());
    }

    public void fetchTournasAndRender() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.fragmentComponents.setVisibility(View.GONE);
        APIClient.getClient().create(APIInterface.class).getTournas().enqueue(new Callback<GetTournasResponse>() {
            @Override
            public void onResponse(Call<GetTournasResponse> call, Response<GetTournasResponse> response) {
                // The view may have been destroyed before the response arrived; without this check
                // the callback would dereference a null binding.
                if (binding == null) {
                    return;
                }
                // A missing body or list, as with an error status, is treated as no tournaments,
                // so the empty layout shows without the failure text.
                allTournas = response.body() == null || response.body().tournas == null
                        ? new ArrayList<>() : response.body().tournas;
                render();
            }

            @Override
            public void onFailure(Call<GetTournasResponse> call, Throwable t) {
                if (binding == null) {
                    return;
                }
                allTournas = new ArrayList<>();
                render();
                // Set after render, which has already shown the empty layout because the list is
                // empty, so the failure message appears in it.
                binding.emptyTournasListTextView.setText("failed to get tournas");
            }
        });
    }

    private void render() {
        binding.progressBar.setVisibility(View.GONE);
        binding.fragmentComponents.setVisibility(View.VISIBLE);
        // The empty state follows allTournas, not the filtered list, so filters that exclude every
        // tournament leave a visible but empty list with no empty message.
        binding.emptyTournasListLayout.setVisibility(allTournas.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tournasList.setVisibility(allTournas.isEmpty() ? View.GONE : View.VISIBLE);
        filterTournas();
    }

    /** Keeps the tournaments whose name holds the search text and that pass the game and status filters. */
    private void filterTournas() {
        // An empty query matches every name, since contains("") is true.
        String query = binding.searchEditText.getText().toString().toLowerCase();
        List<Tourna> filtered = new ArrayList<>();
        for (Tourna tourna : allTournas) {
            boolean nameMatches = tourna.name.toLowerCase().contains(query);
            // A null game id means no game filter.
            boolean gameMatches = filterState.gameId == null || filterState.gameId == tourna.game_id;
            // An empty status set means no status filter.
            boolean statusMatches = filterState.statuses.isEmpty() || filterState.statuses.contains(tourna.status);
            if (nameMatches && gameMatches && statusMatches) {
                filtered.add(tourna);
            }
        }
        // Assigned together with the adapter's list so that a clicked position indexes the same
        // tournament in both.
        shownTournas = filtered;
        tournasAdapter.setTournasList(filtered);
        tournasAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.top_app_bar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.search) {
            showGameFilter();
            return true;
        }
        if (item.getItemId() == R.id.more) {
            new StatusFilterBottomSheet(selected -> {
                filterState.statuses.clear();
                for (String label : selected) {
                    // The sheet returns labels, which are translated to the status strings
                    // tournaments carry before filtering.
                    filterState.statuses.add(TOURNA_STATUSES.get(FILTER_LABELS.indexOf(label)));
                }
                filterTournas();
            }).show(getChildFragmentManager(), "StatusFilterBottomSheet");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Games are fetched on each tap; a missing body does nothing, and both callbacks check isAdded
     * because the fragment may have been detached meanwhile.
     */
    private void showGameFilter() {
        APIClient.getClient().create(APIInterface.class).getGamePlatforms().enqueue(new Callback<List<Game>>() {
            @Override
            public void onResponse(Call<List<Game>> call, Response<List<Game>> response) {
                if (!isAdded() || response.body() == null) {
                    return;
                }
                new GameFilterBottomSheet(response.body(), gameId -> {
                    filterState.gameId = gameId;
                    filterTournas();
                }).show(getChildFragmentManager(), "GameFilterBottomSheet");
            }

            @Override
            public void onFailure(Call<List<Game>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getContext(), "failed to get games", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Tourna clickedTourna = shownTournas.get(position);
        SharedPreferences.Editor editor = requireActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit();
        editor.putString("clickedTournaJSON", new Gson().toJson(clickedTourna));
        // commit writes synchronously, so the JSON is stored before navigation starts, ready for
        // TournaFragment when it has no argument.
        editor.commit();
        Bundle args = new Bundle();
        // Passed as a Serializable argument, which TournaFragment reads before falling back to the
        // preferences.
        args.putSerializable("clickedTourna", clickedTourna);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_activity_main)
                .navigate(R.id.navigation_tourna, args);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycles the rows, which stops their countdowns.
        binding.tournasList.setAdapter(null);
        // Later network callbacks see null and return without touching the views.
        binding = null;
    }
}
