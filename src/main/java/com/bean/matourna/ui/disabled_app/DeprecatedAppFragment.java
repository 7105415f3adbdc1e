/*
 * Shows a full-screen notice built from the "message" and "details" arguments, with one button
 * that opens the download address from a string resource in whatever app handles ACTION_VIEW, and
 * one that asks the hosting MainActivity to run its deprecation check again. While resumed, it
 * takes over the back button so that back leaves the app instead of returning to earlier screens.
 * It calls hideBottomNav on resume and displayBottomNav when its view is destroyed. The host must
 * be a MainActivity, because of the casts, and arguments must be set.
 */
package com.bean.matourna.ui.disabled_app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bean.matourna.MainActivity;
import com.bean.matourna.R;

public class DeprecatedAppFragment extends Fragment {

    private DeprecatedAppViewModel mViewModel;
    TextView messageTextView;
    TextView detailsTextView;
    public static DeprecatedAppFragment newInstance() {
        return new DeprecatedAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deprecated_app, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // disable the up button in this fragment
        final ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // Arguments are required, since args is read below without a null check.
        Bundle args = getArguments();

        // set message
        messageTextView = view.findViewById(R.id.messageTextView);
        String message = args.getString("message");
        // A missing key leaves the text that the layout already holds.
        if (message != null) messageTextView.setText(message);

        // set details
        detailsTextView = view.findViewById(R.id.detailsTextView);
        String details = args.getString("details");
        if (details != null) detailsTextView.setText(details);

        // set buttons
        Button downloadButton = view.findViewById(R.id.downloadButton);
        // set listeners
        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String downloadUrl = getString(R.string.apk_download_url);
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                startActivity(downloadIntent);
            }
        });

        Button clearCacheAndReloadButton = view.findViewById(R.id.clearCacheAndReloadButton);
        // set listeners
        clearCacheAndReloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The cast assumes the host is MainActivity; whatever the check finds is handled
                // there, not in this fragment.
                try {
                    ((MainActivity)getActivity()).checkDeprecationStatus();
                } catch (Exception e) {
                    // Failures of the re-check (such as the package lookup) leave this screen as
                    // it is.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding the callback to the view lifecycle owner removes it when the view is destroyed;
        // the dispatcher runs the most recently added enabled callback first.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        NavController navController = Navigation.findNavController(getView());
                        // Clear back stack and exit the app
                        navController.popBackStack(R.id.deprecatedAppFragment, false);
                        requireActivity().finish();
                    }
                });

        ((MainActivity)getActivity()).hideBottomNav();
    }

    @Override
    public void onDestroyView() {
        // Pairs with hideBottomNav in onResume, so the bar is restored once this screen's view
        // goes away.
        super.onDestroyView();
        // show the bottom navigation again
        ((MainActivity)getActivity()).displayBottomNav();
    }
}
