/*
 * Shows the lounges fetched through LoungesViewModel as a searchable list and opens the lounge
 * screen for a tapped row. onViewCreated wires the views, the adapter and the preferences, then
 * starts fetchLoungesAndRender, which toggles a progress layout and re-renders whenever the
 * ViewModel's LiveData publishes a list. Typing in the search field runs filterLounges, which
 * narrows the adapter's list by name and also replaces the lounges field, so onItemClick indexes
 * the same list the user sees. Tapping outside a focused search field clears its focus and hides
 * the keyboard.
 */
package com.bean.matourna.ui.lounges;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.Lounge;
import com.bean.matourna.R;
import com.bean.matourna.TokenUtils;
import com.bean.matourna.ui.BaseFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class LoungesFragment extends BaseFragment implements LoungesRecyclerViewAdapter.OnItemClickListener {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Column count for the layout chosen in onCreateView; it stays 1 when no arguments were given,
     * and any value of 1 or less means a single linear column.
     */
    private int mColumnCount = 1;
    private int userID;
    /**
     * Rows currently handed to the adapter, in the same order; each fetch and each filter replaces
     * it so a click position maps to the lounge actually shown.
     */
    private List<Lounge> lounges = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout emptyLoungesListLayout;
    private TextInputEditText searchEditText;
    private LoungesRecyclerViewAdapter loungesAdapter;
    private LoungesViewModel loungesViewModel;
    private LinearLayout progressBar;
    private LinearLayout fragmentComponents;
    private TextView emptyLoungesListTextView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LoungesFragment() {
    }

    /**
     * Creates a fragment that lays out its list in the given number of columns.
     */
    @SuppressWarnings("unused")
    public static LoungesFragment newInstance(int columnCount) {
        LoungesFragment fragment = new LoungesFragment();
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
        View view = inflater.inflate(R.layout.fragment_lounges_list, container, false);

        // Set the layout manager when the root itself is the list
        if (view instanceof RecyclerView) {

            Context context = view.getContext();
            recyclerView = view.findViewById(R.id.lounges_list);
            // With mColumnCount at 3 a three-column grid is used; a count of 0, 1 or a negative
            // number falls back to a vertical list.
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

        // Scoped to this fragment, so the ViewModel and its last published list outlive the view
        // being destroyed and rebuilt.
        loungesViewModel = new ViewModelProvider(this).get(LoungesViewModel.class);

        // Initialize RecyclerView
        recyclerView = view.findViewById(R.id.lounges_list);
        // onViewCreated runs after onCreateView, so this linear manager replaces whichever one was
        // set there and the list shows as a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // Initialize Adapter
        loungesAdapter = new LoungesRecyclerViewAdapter(new ArrayList<>(), this, getContext());

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);

        loungesAdapter.setSharedPreferences(sharedpreferences);
        recyclerView.setAdapter(loungesAdapter);

        // The id is stored as a string; a missing entry yields 0, and text that is not a decimal
        // integer makes Integer.valueOf throw a NumberFormatException.
        userID = Integer.valueOf(sharedpreferences.getString("userIDString", "0"));


        emptyLoungesListLayout = view.findViewById(R.id.emptyLoungesListLayout);
        emptyLoungesListTextView = view.findViewById(R.id.emptyLoungesListTextView);

        // Without a valid token the list is hidden and the empty-state message shown
        if (!TokenUtils.isTokenValid(getContext())) {
            // This hiding lasts only until the first fetch result arrives, because the render
            // observer in fetchLoungesAndRender sets the list's visibility in both of its
            // branches.
            recyclerView.setVisibility(View.GONE);
            emptyLoungesListLayout.setVisibility(View.VISIBLE);
        }

        progressBar = view.findViewById(R.id.progressBar);

        fragmentComponents = view.findViewById(R.id.fragmentComponents);

        Button refetchLoungesBtn = view.findViewById(R.id.refetchLoungesBtn);
        refetchLoungesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchLoungesAndRender();
            }
        });

        //fetch and render with indicators
        try {
            // Exceptions from starting the fetch, including the RuntimeException that
            // LoungesViewModel.getLounges wraps them in, land in the catch, which shows the
            // content again instead of leaving the progress layout up.
            fetchLoungesAndRender();
        } catch (Exception err) {
            progressBar.setVisibility(View.GONE);
            fragmentComponents.setVisibility(View.VISIBLE);
            err.printStackTrace();
        }

        // The field is assigned after the fetch starts; LiveData only delivers to the render
        // observer once the view lifecycle is started, after onViewCreated returns, so it is set
        // by the time the callback reads it.
        searchEditText = view.findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterLounges(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });
        handleWhenUserTouchesOutsideSearchBar(view);
    }

    public void fetchLoungesAndRender() {
        progressBar.setVisibility(View.VISIBLE);
        fragmentComponents.setVisibility(View.GONE);
        loungesViewModel.getLounges();
        // Drops every observer this view lifecycle holds on the list, including those added by
        // filterLounges, so repeated calls keep one render observer; a list already held is
        // delivered to the new observer as soon as the view is started, so a refetch first redraws
        // the old list and hides the progress layout before the new result comes in.
        loungesViewModel.getLoungesList().removeObservers(getViewLifecycleOwner());
        loungesViewModel.getLoungesList().observe(getViewLifecycleOwner(), loungesList -> {
            progressBar.setVisibility(View.GONE);
            fragmentComponents.setVisibility(View.VISIBLE);

            // A null list (failed request) and an empty one (no lounges, an inactive user, or a
            // reply that is not a JSON array) both show the empty-state layout and hide the search
            // field.
            if(loungesList != null && loungesList.size() != 0){
                lounges = loungesList;
                loungesAdapter.setLoungesList(lounges);
                loungesAdapter.notifyDataSetChanged();

                // Reapplies whatever text is already typed, so a refreshed list stays filtered;
                // with an empty field every lounge matches.
                filterLounges(searchEditText.getText().toString());
                recyclerView.setVisibility(View.VISIBLE);
                emptyLoungesListLayout.setVisibility(View.GONE);
                searchEditText.setVisibility(View.VISIBLE);
                requireView().findViewById(R.id.searchTextInputLayout).setVisibility(View.VISIBLE);
            }
            else{
                recyclerView.setVisibility(View.GONE);
                emptyLoungesListLayout.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.GONE);
                requireView().findViewById(R.id.searchTextInputLayout).setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onItemClick(int position) {
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);

        Lounge clickedLounge = lounges.get(position);

        // The clicked lounge is handed over as JSON in the shared preferences
        Bundle args = new Bundle();
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String clickedLoungeJSON = gson.toJson(clickedLounge);
        editor.putString("clickedLoungeJSON", clickedLoungeJSON);
        // commit writes to disk before returning, so the stored lounge is persisted before
        // navigate runs.
        editor.commit();

        navController.navigate(R.id.navigation_lounge, args);
    }

    /**
     * Keeps lounges whose name contains the query ignoring case: 'CH' matches 'Chess Club' because
     * both sides are lowercased, and an empty query keeps every lounge. The work runs in a new
     * observer added per call, which runs on the current list while the view is started and again,
     * with this same query, whenever a new list is published, until fetchLoungesAndRender removes
     * the observers. Each lounge needs a non-null name.
     */
    private void filterLounges(String query) {
        // Get the current list of lounges from LiveData
        loungesViewModel.getLoungesList().observe(getViewLifecycleOwner(), lounges -> {
            List<Lounge> filteredList = new ArrayList<>();
            if (lounges != null) {
                // Filter lounges based on the query
                for (Lounge lounge : lounges) {
                    if (lounge.name.toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(lounge);
                    }
                }
            }

            // Keep click positions in line with the displayed list
            this.lounges = filteredList;

            // Update the adapter with the filtered list
            loungesAdapter.setLoungesList(filteredList);
            loungesAdapter.notifyDataSetChanged();
        });
    }

    private void handleWhenUserTouchesOutsideSearchBar(View view) {

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hide the keyboard and clear the focus from the search bar
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (searchEditText.isFocused()) {
                        // Get the location of the search bar on the screen
                        int[] location = new int[2];
                        searchEditText.getLocationOnScreen(location);

                        // Check if the touch event coordinates are within the bounds of the search bar
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();

                        // Both sides are screen coordinates: with the field at (40, 200), 600 wide
                        // and 120 high, a press at (700, 250) has x beyond 640 and counts as
                        // outside, while (300, 250) keeps the focus.
                        if (x < location[0] || x > (location[0] + searchEditText.getWidth()) || y < location[1] || y > (location[1] + searchEditText.getHeight())) {
                            // Clear the focus from the search bar
                            searchEditText.clearFocus();
                            // Hide the keyboard
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }
                return false;
            }
        });
    }

}
