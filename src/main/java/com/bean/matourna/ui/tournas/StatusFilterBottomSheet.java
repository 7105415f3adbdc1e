package com.bean.matourna.ui.tournas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with one checkbox per status. It reports the checked statuses when the layout
 * itself is tapped.
 */
public class StatusFilterBottomSheet extends BottomSheetDialogFragment {
    private Listener listener;

    interface Listener {
        void onStatusesSelected(List<String> selectedStatuses);
    }

    /**
     * For the fragment manager, which recreates a shown sheet after a rotation or a process
     * restore; the sheet then has no listener and closes (see onCreate).
     */
    public StatusFilterBottomSheet() {
        this(null);
    }

    public StatusFilterBottomSheet(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            dismiss();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);

        // These labels are passed on as the selected status strings.
        String[] statuses = {"upcoming", "ongoing", "completed"};
        List<CheckBox> boxes = new ArrayList<>();

        for (String s : statuses) {
            CheckBox cb = new CheckBox(getContext());
            cb.setText(s);

            boxes.add(cb);
            layout.addView(cb);
        }

        // Taps on a checkbox go to that checkbox and do not reach this listener. Only a tap on the
        // layout outside the boxes reports the selection and closes the sheet.
        layout.setOnClickListener(v -> {
            List<String> selected = new ArrayList<>();
            // The result keeps the box order, and it is empty if nothing is checked.
            for (CheckBox box : boxes) if (box.isChecked()) selected.add(box.getText().toString());
            listener.onStatusesSelected(selected);
            dismiss();
        });

        return layout;
    }
}
