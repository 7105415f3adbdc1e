/*
 * Shows a single notification's title, message and pre-formatted time in a dialog with a close
 * button. Callers build it through newInstance, which packs the three strings into the fragment's
 * arguments under the private keys. onCreateView reads them back from the same keys when the view
 * is inflated, so the text is restored when the system recreates the fragment.
 */
package com.bean.matourna.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bean.matourna.R;

public class NotificationDetailDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TIME = "time";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_detail_dialog, container, false);

        // Get views
        TextView titleTextView = view.findViewById(R.id.notification_detail_title);
        TextView messageTextView = view.findViewById(R.id.notification_detail_message);
        TextView timeTextView = view.findViewById(R.id.notification_detail_time);

        // Set data
        if (getArguments() != null) {
            titleTextView.setText(getArguments().getString(ARG_TITLE));
            messageTextView.setText(getArguments().getString(ARG_MESSAGE));
            timeTextView.setText(getArguments().getString(ARG_TIME));
        }

        // Close button functionality
        view.findViewById(R.id.button_close).setOnClickListener(v -> dismiss());

        return view;
    }

    // Factory method to create a new instance of this dialog fragment
    public static NotificationDetailDialogFragment newInstance(String title, String message, String time) {
        // The values go into the arguments bundle rather than constructor parameters because the
        // framework recreates fragments through the no-argument constructor and restores only that
        // bundle.
        NotificationDetailDialogFragment fragment = new NotificationDetailDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TIME, time);
        fragment.setArguments(args);
        return fragment;
    }
}
