/*
 * A dialog the user cannot dismiss, with a single button. The button hides MainActivity's
 * logged-out strip and navigates the main nav host to the logged-out info screen.
 */
package com.bean.matourna.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;

import com.bean.matourna.MainActivity;
import com.bean.matourna.R;

/**
 * Shown when the server no longer accepts the stored token; it leads the user to log in again.
 */
public class BlockingModalFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and taps outside cannot close it, so the button is the only way out.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setView(R.layout.fragment_blocking_modal)
                .setPositiveButton("log in", (dialog, which) -> {
                    // The cast assumes MainActivity hosts this dialog; any other host throws
                    // ClassCastException when the button is pressed.
                    MainActivity activity = (MainActivity) requireActivity();
                    activity.hideLoggedOutStrip();
                    Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                            .navigate(R.id.navigation_logged_out_info);
                })
                .create();
    }
}
