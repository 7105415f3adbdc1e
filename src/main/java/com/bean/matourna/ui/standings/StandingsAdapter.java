/*
 * Shows standings strips in a RecyclerView, one per Standing: played, won, lost and drawn counts,
 * goals for and against, goal difference, points, opponents' points and rating. Each bind first
 * fills the text through StandingsViewHolder.bind. It then reads the stored tourna JSON and the
 * user ID from SharedPreferences to colour the row. Rows for the signed-in user or for the
 * tourna's mnyonge_anyongaye_id get white text and a highlight background. Other rows get the
 * border drawable and the default text colour back, since recycled holders may still carry
 * highlight colours.
 */
package com.bean.matourna.ui.standings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.R;
import com.bean.matourna.Tourna;
import com.google.gson.Gson;

import java.util.ArrayList;

public class StandingsAdapter extends RecyclerView.Adapter<StandingsAdapter.StandingsViewHolder> {
    /**
     * Held by reference, not copied, so changes made by the caller show only once the adapter is
     * notified.
     */
    private ArrayList<Standing> standingsList;
    private SharedPreferences sharedPreferences;
    private Context context;

    public StandingsAdapter(ArrayList<Standing> standingsList, SharedPreferences sp, Context context) {
        this.standingsList = standingsList;
        this.sharedPreferences = sp;
        this.context = context;
    }

    @NonNull
    @Override
    public StandingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_standing_strip, parent, false);
        return new StandingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StandingsViewHolder holder, int position) {
        Standing standing = standingsList.get(position);
        holder.bind(standing);
        // The tourna and the user ID are read from SharedPreferences on every bind, so new stored
        // values show on the next bind.
        Gson gson = new Gson();
        String clickedTournaJSON = sharedPreferences.getString("clickedTournaJSON", "None");
        // Gson maps the stored JSON onto Tourna. Only mnyonge_anyongaye_id is used below.
        Tourna clickedTourna = gson.fromJson(clickedTournaJSON, Tourna.class);
        // With no stored value, the default "0" gives 0. Stored text that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        int userID = Integer.valueOf(sharedPreferences.getString("userIDString", String.valueOf(0)));
        // This branch sets the text colour for both kinds of highlighted row. The background it
        // sets is overwritten by the two checks after it.
        if (standing.userID == userID || standing.userID == clickedTourna.mnyonge_anyongaye_id) {
            // This marks the Standing object itself, not only the view. This class sets it to true
            // and never clears it.
            standing.highlightRow = true;
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.user_standing_background));
            holder.playerNameTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.playedTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.wonTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.lostTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.drewTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.goalsForTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.goalsAgainstTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.goalDifferenceTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.opponentPointsView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.pointsTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            // A recycled holder gets the strip's own background back, and the text colour that
            // ratingTextView, never recoloured, still has.
            holder.itemView.setBackgroundResource(R.drawable.grey_border_bottom);
            for (TextView textView : new TextView[]{holder.playerNameTextView, holder.playedTextView, holder.wonTextView,
                    holder.lostTextView, holder.drewTextView, holder.goalsForTextView, holder.goalsAgainstTextView,
                    holder.goalDifferenceTextView, holder.opponentPointsView, holder.pointsTextView}) {
                textView.setTextColor(holder.ratingTextView.getTextColors());
            }
        }
        // These checks come after the branch above and decide the final background, so they must
        // keep this order.
        if(standing.userID == userID) {
            standing.highlightRow = true;
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.user_standing_background));
        }
        // This check runs last and wins. With "7" stored as the user ID and mnyonge_anyongaye_id
        // also 7, the row shows the mnyonge background rather than the user one.
        if(standing.userID == clickedTourna.mnyonge_anyongaye_id) {
            standing.highlightRow = true;
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.mnyonge_standing_background));
        }
    }

    @Override
    public int getItemCount() {
        return standingsList.size();
    }

    /**
     * Looks up the strip's views once per inflated row. ratingTextView is never recoloured, so its
     * colours are the reference used to reset the rest.
     */
    public static class StandingsViewHolder extends RecyclerView.ViewHolder {
        private TextView playerNameTextView;
        private TextView playedTextView;
        private TextView wonTextView;
        private TextView lostTextView;
        private TextView drewTextView;
        private TextView goalsForTextView;
        private TextView goalsAgainstTextView;
        private TextView goalDifferenceTextView;
        private TextView pointsTextView;
        private TextView opponentPointsView;
        private TextView ratingTextView;

        public StandingsViewHolder(@NonNull View itemView) {
            super(itemView);
            playerNameTextView = itemView.findViewById(R.id.playerNameTextView);
            playedTextView = itemView.findViewById(R.id.playedTextView);
            wonTextView = itemView.findViewById(R.id.wonTextView);
            lostTextView = itemView.findViewById(R.id.lostTextView);
            drewTextView = itemView.findViewById(R.id.drewTextView);
            goalsForTextView = itemView.findViewById(R.id.goalsForTextView);
            goalsAgainstTextView = itemView.findViewById(R.id.goalsAgainstTextView);
            goalDifferenceTextView = itemView.findViewById(R.id.goalDifferenceTextView);
            pointsTextView = itemView.findViewById(R.id.pointsTextView);
            // The field name differs from its view id, oppPointsTextView.
            opponentPointsView = itemView.findViewById(R.id.oppPointsTextView);
            ratingTextView = itemView.findViewById(R.id.ratingTextView);
        }

        public void bind(Standing standing) {
            playerNameTextView.setText(standing.username);
            playedTextView.setText(String.valueOf(standing.played));
            wonTextView.setText(String.valueOf(standing.won));
            lostTextView.setText(String.valueOf(standing.lost));
            drewTextView.setText(String.valueOf(standing.drew));
            goalsForTextView.setText(String.valueOf(standing.goalsFor));
            goalsAgainstTextView.setText(String.valueOf(standing.goalsAgainst));
            goalDifferenceTextView.setText(String.valueOf(standing.goalDifference));
            pointsTextView.setText(String.valueOf(standing.points));
            // opponentsPoints is an int, so it shows without a decimal part, for example "12".
            opponentPointsView.setText(String.valueOf(standing.opponentsPoints));
            ratingTextView.setText(String.valueOf(standing.rating));
        }
    }
}
