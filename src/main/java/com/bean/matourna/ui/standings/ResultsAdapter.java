/*
 * Shows result strips in a RecyclerView, one per Standing: points, opponents' points, goal
 * difference, their weighted forms, and a payout. Each bind first fills the text through
 * ResultsViewHolder.bind. It then reads the stored tourna JSON and the user ID from
 * SharedPreferences to choose the row colours. Rows for the signed-in user or for the tourna's
 * mnyonge_anyongaye_id get white text and a highlight background. Other rows get the border
 * drawable and the default text colour back, because holders are recycled.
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

public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultsViewHolder> {
    /**
     * Held by reference, not copied, so changes made by the caller show only once the adapter is
     * notified.
     */
    private ArrayList<Standing> ResultsList;
    private SharedPreferences sharedPreferences;
    private Context context;

    public ResultsAdapter(ArrayList<Standing> ResultsList, SharedPreferences sp, Context context) {
        this.ResultsList = ResultsList;
        this.sharedPreferences = sp;
        this.context = context;
    }

    @NonNull
    @Override
    public ResultsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_result_strip, parent, false);
        return new ResultsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultsViewHolder holder, int position) {
        Standing standing = ResultsList.get(position);
        holder.bind(standing);
        // The tourna and the user ID are read again on every bind, so a changed SharedPreferences
        // value shows on the next bind.
        Gson gson = new Gson();
        String clickedTournaJSON = sharedPreferences.getString("clickedTournaJSON", "None");
        // Gson maps the stored JSON onto Tourna. Only mnyonge_anyongaye_id is used below.
        Tourna clickedTourna = gson.fromJson(clickedTournaJSON, Tourna.class);
        // With no stored value, the default "0" gives 0. Stored text that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        int userID = Integer.valueOf(sharedPreferences.getString("userIDString", String.valueOf(0)));
        // This branch sets the text colour for both kinds of highlighted row. The background it
        // sets is replaced by the two checks after it.
        if (standing.userID == userID || standing.userID == clickedTourna.mnyonge_anyongaye_id) {
            // This marks the Standing object itself, not only the view. This class sets it to true
            // and never clears it.
            standing.highlightRow = true;
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.user_standing_background));
            holder.playerNameTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.pointsTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.oppPointsTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.goalDifferenceTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.weightedPointsTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.weightedOppPointsTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.weightedGoalDifferenceTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            // A recycled holder gets the strip's own background back, and the text colour that
            // payoutTextView, never recoloured, still has.
            holder.itemView.setBackgroundResource(R.drawable.grey_border_bottom);
            for (TextView textView : new TextView[]{holder.playerNameTextView, holder.pointsTextView, holder.oppPointsTextView,
                    holder.goalDifferenceTextView, holder.weightedPointsTextView, holder.weightedOppPointsTextView,
                    holder.weightedGoalDifferenceTextView}) {
                textView.setTextColor(holder.payoutTextView.getTextColors());
            }
        }
        // These checks run after the branch above and decide the final background, so they must
        // stay in this order.
        if(standing.userID == userID) {
            standing.highlightRow = true;
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.user_standing_background));
        }
        // This check runs last, so it wins. With "7" stored as the user ID and
        // mnyonge_anyongaye_id also 7, the row ends with the mnyonge background rather than the
        // user one.
        if(standing.userID == clickedTourna.mnyonge_anyongaye_id) {
            standing.highlightRow = true;
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.mnyonge_standing_background));
        }
    }

    @Override
    public int getItemCount() {
        return ResultsList.size();
    }

    /**
     * Looks up the strip's views once per inflated row, so binding needs no further lookups.
     * payoutTextView is never recoloured, so its colours serve as the reference when the other
     * views are reset.
     */
    public static class ResultsViewHolder extends RecyclerView.ViewHolder {
        private TextView playerNameTextView;
        private TextView pointsTextView;
        private TextView oppPointsTextView;
        private TextView goalDifferenceTextView;
        private TextView weightedPointsTextView;
        private TextView weightedOppPointsTextView;
        private TextView weightedGoalDifferenceTextView;
        private TextView payoutTextView;

        public ResultsViewHolder(@NonNull View itemView) {
            super(itemView);
            playerNameTextView = itemView.findViewById(R.id.playerNameTextView);
            pointsTextView = itemView.findViewById(R.id.pointsTextView);
            oppPointsTextView = itemView.findViewById(R.id.oppPointsTextView);
            goalDifferenceTextView = itemView.findViewById(R.id.goalDifferenceTextView);
            weightedPointsTextView = itemView.findViewById(R.id.weightedPointsTextView);
            weightedOppPointsTextView = itemView.findViewById(R.id.weightedOppPointsTextView);
            weightedGoalDifferenceTextView = itemView.findViewById(R.id.weightedGoalDifferenceTextView);
            payoutTextView = itemView.findViewById(R.id.payoutTextView);
        }

        public void bind(Standing standing) {
            playerNameTextView.setText(standing.username);
            pointsTextView.setText(String.valueOf(standing.points));
            oppPointsTextView.setText(String.valueOf(standing.opponentsPoints));
            goalDifferenceTextView.setText(String.valueOf(standing.goalDifference));
            weightedPointsTextView.setText(String.valueOf(standing.weightedPoints));
            weightedOppPointsTextView.setText(String.valueOf(standing.weightedOpponentsPoints));
            weightedGoalDifferenceTextView.setText(String.valueOf(standing.weightedGoalDifference));
            // payout_amount is a double, so a payout of 1500 shows as "1500.0/=".
            payoutTextView.setText(String.valueOf(standing.payout_amount)+"/=");
        }
    }
}
