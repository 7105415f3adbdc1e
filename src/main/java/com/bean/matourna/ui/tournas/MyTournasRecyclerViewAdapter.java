package com.bean.matourna.ui.tournas;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.DateFormatter;
import com.bean.matourna.R;
import com.bean.matourna.Tourna;
import com.bean.matourna.databinding.FragmentTournaStripBinding;
import com.bean.matourna.ui.standings.TournaParticipation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Binds tournaments to strip rows and runs live countdowns for the registration deadline and the
 * start date.
 */
public class MyTournasRecyclerViewAdapter extends RecyclerView.Adapter<MyTournasRecyclerViewAdapter.ViewHolder> {

    private Context context;

    private List<TournaParticipation> userTournaParticipationsList = new ArrayList<>();

    /**
     * Tells startCountdown which date it is counting down to, because the start date has its own
     * status rule.
     */
    private final int START_DATE_KEY = 0;
    private final int REG_DATE_KEY = 1;

    private List<Tourna> tournasList;
    private MyTournasRecyclerViewAdapter.OnItemClickListener listener;

    private boolean hasJoinedTourna;

    private SharedPreferences sharedPreferences;

    /**
     * Keyed by the row's TextView, so a recycled view can cancel the timer it was last given.
     */
    private final Map<TextView, CountDownTimer> activeCountdowns = new HashMap<>();

    private Map<String, Integer> unreadCounts = new HashMap<>();

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MyTournasRecyclerViewAdapter(List<Tourna> tournas, MyTournasRecyclerViewAdapter.OnItemClickListener listener, Context context) {
        tournasList = tournas;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public MyTournasRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyTournasRecyclerViewAdapter.ViewHolder(FragmentTournaStripBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
    public void setTournasList(List<Tourna> tournas) {
        tournasList = tournas;
    }

    public void setUserTournaParticipationsList(List<TournaParticipation> userTournaParticipationsList) {
        this.userTournaParticipationsList = userTournaParticipationsList;
    }

    /**
     * Expects a map from "tourna_<id>" keys to unread counts, and redraws every row.
     */
    public void setUnreadCounts(Object counts) {
        unreadCounts = (Map<String, Integer>) counts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyTournasRecyclerViewAdapter.ViewHolder holder, int position) {

        // Any failure while binding shows a toast and leaves the row partly filled instead of
        // crashing the list.
        try {

            Tourna tourna = tournasList.get(position);

            // Reset for each bind, because the adapter instance is shared by every row.
            hasJoinedTourna = false;

            holder.nameTextView.setText(tournasList.get(position).name);
            holder.organiserTextView.setText("organiser: " + tournasList.get(position).organiser_username);
            holder.gameTextView.setText("game: " + tournasList.get(position).game_name);
            holder.entryFeeTextView.setText("entry fee: " + tournasList.get(position).entryFee);

            // Zero max entries means no cap and is shown as ∞.
            if (tournasList.get(position).numberOfParticipants == 0) {
                holder.numberOfParticipantsTextView.setText("max entries: ∞" );
            } else {
                holder.numberOfParticipantsTextView.setText("max entries: " + String.valueOf(tournasList.get(position).numberOfParticipants));
            }

            holder.joinedParticipantsCountView.setText("joined: " + tournasList.get(position).joinedParticipantsCount);



            String regDeadlineFormatted;
            if (tourna.registrationDate != null) {
                regDeadlineFormatted = DateFormatter.formatDateString(tournasList.get(position).registrationDate);
            } else {
                regDeadlineFormatted = "no deadline";
            }

            holder.regDeadlineView.setText("reg. deadline: " + regDeadlineFormatted);

            String startDateFormatted = DateFormatter.formatDateString(tournasList.get(position).startDate);

            holder.startDateView.setText("date: " + startDateFormatted);

            holder.statusView.setText("status: " + tournasList.get(position).status);

            SpannableString spannable = new SpannableString("status: " + tournasList.get(position).status);
            // The span covers only the status word after the "status: " prefix.
            int start = spannable.length() - tournasList.get(position).status.length();
            int end = spannable.length();

            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8C00")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.statusView.setText(spannable);


            //set text color based on status
            if (tournasList.get(position).status.equals("pending")) {
                // Spans added later take precedence, so this overrides the orange default for
                // pending tournaments.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff669900")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (tournasList.get(position).status.equals("ongoing")) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff33b5e5")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.statusView.setText(spannable);

            // Joined users see a label instead of the registration countdown.
            stopCountdown(holder.regDeadlineCountDownView);
            if (tourna.user_join_status) {
                holder.regDeadlineCountDownView.setText("already joined");
                holder.regDeadlineCountDownView.setTextColor(ContextCompat.getColor(context, android.R.color.holo_purple));
            }
            else {
                holder.regDeadlineCountDownView.setText("");
                //count down registration deadline
                if (tourna.registrationDate == null || !"pending".equals(tourna.status)) {
                } else {
                    // Only pending tournaments that have a registration date count down to it.
                    startCountdown(tourna.registrationDate,  holder.regDeadlineCountDownView, REG_DATE_KEY, tourna.status);
                }
            }


            //count down tourna date

            stopCountdown(holder.startDateCountDownView);
            if (tourna.user_join_status) {
                //hide countdown if user already joined tourna, show round
                holder.startDateCountDownView.setText("round: " + tourna.round);
            }
            else {
                holder.startDateCountDownView.setText("");
                startCountdown(tourna.startDate,  holder.startDateCountDownView, START_DATE_KEY, tourna.status);
            }

            holder.viewPayoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when clicked rather than at bind time, so the current
                    // item is used after the list shifts.
                    showPayoutModal(holder.getLayoutPosition());
                }
            });

            // Load unread count
            String key = "tourna_" + tourna.id;
            // Tournaments with no entry in the map count as having no unread messages.
            int unreadCount = unreadCounts.containsKey(key) ? unreadCounts.get(key) : 0;
            boolean hasUnread = unreadCount > 0;

            if (hasUnread) {
                holder.unreadBadge.setVisibility(View.VISIBLE);
                holder.unreadBadge.setText(String.valueOf(unreadCount));
            } else {
                holder.unreadBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Toast.makeText(context, "error populating tourna list", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    /**
     * Shows the payout for the top n places, where n is the rewarded percentile of joined players
     * rounded up. For example, 10 joined at 25% gives ceil(2.5) = 3 places.
     */
    private void showPayoutModal(int position)
    {
        Tourna tourna = tournasList.get(position);
        int n = (int) Math.ceil(tourna.joinedParticipantsCount * (tourna.percentileRewarded / 100.0));
        Log.d("tourna.joinedParticipantsCount", String.valueOf(tourna.joinedParticipantsCount));
        Log.d("tourna.percentileRewarded", String.valueOf(tourna.percentileRewarded));
        Log.d("n", String.valueOf(n));

        // Covers zero participants or a zero percentile.
        if (n <= 0) {
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("tourna payout")
                .setMessage("no participants to reward based on the given percentile.")
                .setPositiveButton("ok", null)
                .show();

            // Disable automatic uppercase transformation for the button
            android.widget.Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setAllCaps(false);
            }
            return;
        }

        List<Double> distribution = calculateArithmeticDistribution(tourna.payout, n);

        StringBuilder message = new StringBuilder("");
        for (int i = 0; i < distribution.size(); i++) {
            message.append("position ").append(i + 1).append(": KES")
                    .append(String.format("%.2f", distribution.get(i)))
                    .append("\n");
        }

        AlertDialog alertDialog = new AlertDialog.Builder(context)
            .setTitle("tourna payout")
            .setMessage(message.toString())
            .setPositiveButton("ok", null) // No specific action on click
            .show();

        // Disable automatic uppercase transformation for the button
        android.widget.Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setAllCaps(false);
        }
    }

    /**
     * Splits the amount into n shares that fall by an equal step, with each share capped at what
     * is left. For 100 and n = 3 the base is 33.33 and the step is 8.33. That gives 50 and 41.67,
     * and the last share is capped to the remaining 8.33.
     */
    private List<Double> calculateArithmeticDistribution(double amount, int n) {
        List<Double> distribution = new ArrayList<>();
        // A non-positive count yields an empty list.
        if (n <= 0) {
            return distribution;
        }

        double baseAmount = amount / n;
        double decrement = baseAmount / (n + 1);
        double currentAmount = amount;

        for (int i = 0; i < n; i++) {
            // Calculate the proposed share for the current position
            double share = baseAmount + (n - 1 - i) * decrement;

            // Check if the share is greater than the remaining amount
            if (share > currentAmount) {
                // Keeps the running total from going past the amount. Later shares can become
                // zero.
                share = currentAmount;
            }

            distribution.add(share);
            currentAmount -= share;
        }

        return distribution;
    }

    @Override
    public int getItemCount() {
        // The list may not have been set yet, so the adapter shows nothing.
        if (tournasList == null) {
            return 0;
        }
        return tournasList.size();
    }

    private void startCountdown(String dateString, TextView countdownTextView, int dateFieldKey, String status) {
        // the start date is only counted down for pending tournas
        if (!status.equals("pending") && dateFieldKey == START_DATE_KEY) {
            return;
        }

        // These formats are tried in order and the first one that parses wins.
        SimpleDateFormat[] dateFormats = {
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        };
        Date eventDate = null;

        for (SimpleDateFormat format : dateFormats) {
            try {
                eventDate = format.parse(dateString);
                break;
            } catch (ParseException e) {
                // Continue to next format
            }
        }

        // A date that matches none of the formats shows text instead of a timer.
        if (eventDate == null) {
            // Handle invalid date format
            countdownTextView.setText("invalid date");
            return;
        }

        long eventTimeInMillis = eventDate.getTime();
        long currentTimeInMillis = System.currentTimeMillis();

        // A date already in the past gives a zero or negative span for the timer.
        long timeLeftInMillis = eventTimeInMillis - currentTimeInMillis;

        // Ticks every second. The timer updates the view it captured until it finishes or is
        // cancelled.
        CountDownTimer newCountDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {

            public void onTick(long millisUntilFinished) {
                // Hours are not wrapped at 24, so 90,000,000 ms shows as 25:00:00.
                long hours = millisUntilFinished / (1000 * 60 * 60);
                long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                long seconds = (millisUntilFinished / 1000) % 60;

                String timeLeft = String.format(Locale.getDefault(),
                        "%02d:%02d:%02d", hours, minutes, seconds);
                countdownTextView.setText(timeLeft);

                // Change color based on time left
                //dark red if less than 1 hr
                if (hours < 1) {
                    countdownTextView.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));  // Dark red
                } else {
                    countdownTextView.setTextColor(ContextCompat.getColor(context, android.R.color.holo_green_dark));  // other
                }
            }

            public void onFinish() {
            }
        }.start();

        activeCountdowns.put(countdownTextView, newCountDownTimer);
    }

    /** A row leaving the list, or the list leaving the screen, stops its countdowns; a new bind starts them. */
    @Override
    public void onViewRecycled(MyTournasRecyclerViewAdapter.ViewHolder holder) {
        stopCountdown(holder.regDeadlineCountDownView);
        stopCountdown(holder.startDateCountDownView);
    }

    private void stopCountdown(TextView countdownView) {
        CountDownTimer timer = activeCountdowns.get(countdownView);
        if (timer != null) {
            timer.cancel();
            activeCountdowns.remove(countdownView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameTextView;
        public final TextView organiserTextView;
        public final TextView gameTextView;
        public final TextView entryFeeTextView;
        public final TextView numberOfParticipantsTextView;

        public final TextView statusView;
        public final  TextView joinedParticipantsCountView;
        public final TextView regDeadlineView;
        public final TextView startDateView;

        public final TextView regDeadlineCountDownView;
        public final TextView startDateCountDownView;
        public final TextView unreadBadge;
        public final Button viewPayoutButton;

        public ViewHolder(FragmentTournaStripBinding binding) {
            super(binding.getRoot());
            nameTextView = binding.tournamentName;
            organiserTextView = binding.organiser;
            gameTextView = binding.game;
            entryFeeTextView = binding.entryFee;
            numberOfParticipantsTextView = binding.numParticipants;
            statusView = binding.status;
            joinedParticipantsCountView = binding.joinedParticipants;
            regDeadlineView = binding.regDeadline;
            startDateView = binding.tournamentDate;
            regDeadlineCountDownView = binding.regDeadlineCountdown;
            startDateCountDownView = binding.tournamentDateCountdown;
            viewPayoutButton = binding.viewPayoutButton;
            unreadBadge = binding.unreadBadge;

            // Clicks on the row outside the payout button open the item. Stale positions are
            // ignored.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && v.getId() != R.id.view_payout_button) {
                        listener.onItemClick(position);
                    }
                }
            });

        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameTextView.getText() + "'";
        }
    }
}
