/*
 * Turns a list of Match objects into rows of the match-strip layout, labelling which score belongs
 * to the signed-in user and colouring the status and result by match state. The user ID is read
 * from SharedPreferences on every bind, so setSharedPreferences must be called before RecyclerView
 * binds any row. setTournaMatchesList only swaps the list, so the caller must notify the adapter
 * itself. Row clicks go through the ViewHolder to the OnItemClickListener, which gets the row's
 * current adapter position.
 */
package com.bean.matourna;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MatchesRecyclerViewAdapter extends RecyclerView.Adapter<MatchesRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<Match> myTournaMatchesList;
    private OnItemClickListener listener;
    private Context context;
    /**
     * Not set by the constructor; onBindViewHolder reads it, so it must be supplied through
     * setSharedPreferences before the first bind.
     */
    private SharedPreferences sharedPreferences;

    /**
     * The callback gets the adapter position, not the Match, so the listener must index the same
     * list it gave to the adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MatchesRecyclerViewAdapter(List<Match> itemList, OnItemClickListener listener, Context context) {
        this.myTournaMatchesList = itemList;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Replaces the reference without notifying RecyclerView; the caller must call
     * notifyDataSetChanged or similar for the change to show.
     */
    public void setTournaMatchesList(List<Match> tournaMatchesList) {
        this.myTournaMatchesList = tournaMatchesList;
    }

    public void setSharedPreferences(SharedPreferences sharedPrefs) {
        this.sharedPreferences = sharedPrefs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row gets its layout params.
        View rowView = inflater.inflate(R.layout.fragment_match_strip, parent, false);

        return new MatchesRecyclerViewAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(MatchesRecyclerViewAdapter.ViewHolder holder, int position) {
        holder.roundView.setText(myTournaMatchesList.get(position).round + "");
        holder.statusView.setText(myTournaMatchesList.get(position).status);
        // This view is always set to the same literal text, not to a field of the Match.
        holder.tournaNameView.setText("tourna");
        holder.codeView.setText(myTournaMatchesList.get(position).code);

        String userIDString = this.sharedPreferences.getString("userIDString", "");
        // Integer.valueOf throws NumberFormatException on the empty default, so a stored numeric
        // user ID is a precondition of every bind.
        int userID = Integer.valueOf(userIDString);
        // If the user is neither player, both scores stay 0 and the labels keep their layout text,
        // so a match whose status is not pending, reporting or disputed shows as a draw.
        int myScore = 0;
        int rivalScore = 0;
        String rivalName = "opponent name";

        // assign to me, or to my rival
        if (Integer.valueOf(userID).equals(myTournaMatchesList.get(position).player_one_id)) {
            holder.playerOneScoreLabelView.setText("my score ");
            holder.playerTwoScoreLabelView.setText(myTournaMatchesList.get(position).player_two_username + "'s score ");
            myScore = myTournaMatchesList.get(position).player_one_score;
            rivalScore = myTournaMatchesList.get(position).player_two_score;
            rivalName = myTournaMatchesList.get(position).player_two_username;
        }
        // A separate if rather than an else-if, so when both player IDs equal the user the
        // player-two assignment overwrites the first.
        if (Integer.valueOf(userID).equals(myTournaMatchesList.get(position).player_two_id)) {
            holder.playerTwoScoreLabelView.setText("my score ");
            holder.playerOneScoreLabelView.setText(myTournaMatchesList.get(position).player_one_username + "'s score ");
            myScore = myTournaMatchesList.get(position).player_two_score;
            rivalScore = myTournaMatchesList.get(position).player_one_score;
            rivalName = myTournaMatchesList.get(position).player_one_username;
        }

        // Raw scores are shown from the player-one and player-two sides, not the user's side; the
        // pending branch below overwrites both with "-".
        holder.playerOneScoreView.setText(myTournaMatchesList.get(position).player_one_score + "");
        holder.playerTwoScoreView.setText(myTournaMatchesList.get(position).player_two_score + "");

        String winnerName = "";
        // colour status and result by match state
        Match match = myTournaMatchesList.get(position);
        // Status is checked before scores, so a disputed match scored 3 to 1 still shows
        // "conflicting reports"; status must be non-null here. For a status outside these three
        // values, myScore 3 and rivalScore 1 give "i won", 1 and 3 give the rival's name, and 2
        // and 2 give the draw text.
        if (match.status.equals("pending")) {
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.pending_colour_code));
            holder.winnerNameView.setTextColor(ContextCompat.getColor(context, R.color.pending_colour_code));
            winnerName = "to be played";
            holder.playerOneScoreView.setText("-");
            holder.playerTwoScoreView.setText("-");
        } else if (match.status.equals("reporting")) {
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.reporting_colour_code));
            holder.winnerNameView.setTextColor(ContextCompat.getColor(context, R.color.reporting_colour_code));
            winnerName = "missing report";
        } else if (match.status.equals("disputed")) {
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.disputed_colour_code));
            holder.winnerNameView.setTextColor(ContextCompat.getColor(context, R.color.disputed_colour_code));
            winnerName = "conflicting reports";
        } else if (myScore > rivalScore) {
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.match_winner_colour));
            holder.winnerNameView.setTextColor(ContextCompat.getColor(context, R.color.match_winner_colour));
            winnerName = "i won";
        } else if (myScore < rivalScore) {
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.match_loser_colour));
            holder.winnerNameView.setTextColor(ContextCompat.getColor(context, R.color.match_loser_colour));
            winnerName = rivalName + " won";
        } else {
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.match_draw_colour));
            holder.winnerNameView.setTextColor(ContextCompat.getColor(context, R.color.match_draw_colour));
            winnerName = "- (draw)";
        }
        holder.winnerNameView.setText(winnerName);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor or to setTournaMatchesList.
        if (this.myTournaMatchesList == null) {
            return 0;
        }
        return this.myTournaMatchesList.size();
    }

    /**
     * Not static, so the click lambda can read the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView roundView, statusView, tournaNameView, winnerNameView, codeView
                , playerOneScoreView, playerOneScoreLabelView, playerTwoScoreView, playerTwoScoreLabelView;
        public Tourna tourna;
        public ViewHolder(View itemView) {
            super(itemView);

            roundView = itemView.findViewById(R.id.round);
            statusView = itemView.findViewById(R.id.status);
            tournaNameView = itemView.findViewById(R.id.tourna_name);
            winnerNameView = itemView.findViewById(R.id.winner_name);
            codeView = itemView.findViewById(R.id.code);
            playerOneScoreView = itemView.findViewById(R.id.player_one_score);
            playerOneScoreLabelView = itemView.findViewById(R.id.playerOneScoreLabel);
            playerTwoScoreView = itemView.findViewById(R.id.player_two_score);
            playerTwoScoreLabelView = itemView.findViewById(R.id.playerTwoScoreLabel);

            itemView.setOnClickListener(v -> {
                // getBindingAdapterPosition returns NO_POSITION while the item is being removed or
                // the adapter is updating, and the check keeps that value from reaching the
                // listener.
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
        }
    }
}
