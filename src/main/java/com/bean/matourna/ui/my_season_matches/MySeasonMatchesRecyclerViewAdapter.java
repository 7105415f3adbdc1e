/*
 * Turns a list of Match objects into clickable rows, each inflated from the match strip layout.
 * Binding fills in the round, status, code and both raw scores. It then compares the phone number
 * saved in shared preferences with each player field to decide which label reads "my score" and
 * which score counts as the user's. The match status chooses the colour and winner text: three
 * named statuses get fixed texts, and any other status compares the user's score with the
 * opponent's. setSharedPreferences has to be called before the first bind, because binding reads
 * it without a null check. Row taps reach the listener as the bound position only.
 */
package com.bean.matourna.ui.my_season_matches;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.Match;
import com.bean.matourna.R;
import com.bean.matourna.Tourna;

import java.util.List;

public class MySeasonMatchesRecyclerViewAdapter extends RecyclerView.Adapter<MySeasonMatchesRecyclerViewAdapter.ViewHolder> {

    /**
     * Rows are read from this list by position; it may be null, in which case getItemCount reports
     * zero.
     */
    private List<Match> mySeasonMatchesList;
    /**
     * Receives row taps; it may be null, and then taps are ignored.
     */
    private OnItemClickListener listener;
    private SharedPreferences sharedPreferences;
    /**
     * Used to resolve the colour resources for the status and winner text.
     */
    private Context context;

    // Define the interface for item click callback
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MySeasonMatchesRecyclerViewAdapter(List<Match> itemList, OnItemClickListener listener, Context context) {
        this.mySeasonMatchesList = itemList;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Only swaps the reference and sends no change notification, so the caller must notify the
     * adapter for the RecyclerView to redraw.
     */
    public void setSeasonMatchesList(List<Match> matches) {
        this.mySeasonMatchesList = matches;
    }

    public void setSharedPreferences (SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_match_strip, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        /* DISPLAY NORMAL MATCH DETAILS */
        holder.roundView.setText(mySeasonMatchesList.get(position).round + "");
        holder.statusView.setText(mySeasonMatchesList.get(position).status);
        holder.statusView.setText(mySeasonMatchesList.get(position).status);
        holder.tournaNameView.setText("tourna");
        holder.codeView.setText(mySeasonMatchesList.get(position).code);

        /* DISPLAY MY SCORE & THEIR SCORE, THEIR USERNAMES & THE WINNER
          involves checking if this user is participant one or participant two - to know if they're winner or loser */
        // check if login user is player one
        String userPhoneNumber = sharedPreferences.getString("phoneNumber", "");

        // Kept when the phone number matches neither player, and then shown in the loss text.
        String opponentName = "opponent name";

        // Both start at 0, so if the user is neither player, a finished match compares 0 with 0
        // and takes the draw branch.
        int myScore = 0;
        int theirScore = 0;

        if (userPhoneNumber.equals(mySeasonMatchesList.get(position).player_one)) {
            holder.playerOneScoreLabelView.setText("my score ");

            holder.playerTwoScoreLabelView.setText(mySeasonMatchesList.get(position).player_two_username + "'s score ");

            myScore = mySeasonMatchesList.get(position).player_one_score;
            theirScore = mySeasonMatchesList.get(position).player_two_score;
            opponentName = mySeasonMatchesList.get(position).player_two_username;
        }

        // Checked separately rather than with else, so if the number matched both players, the
        // player-two assignments win.
        if (userPhoneNumber.equals(mySeasonMatchesList.get(position).player_two)) {
            holder.playerTwoScoreLabelView.setText("my score ");

            holder.playerOneScoreLabelView.setText(mySeasonMatchesList.get(position).player_one_username + "'s score ");

            myScore = mySeasonMatchesList.get(position).player_two_score;
            theirScore = mySeasonMatchesList.get(position).player_one_score;
            opponentName = mySeasonMatchesList.get(position).player_one_username;
        }

        // Scores are shown by player slot, not from the user's point of view; the pending branch
        // below overwrites both with a dash.
        holder.playerOneScoreView.setText(mySeasonMatchesList.get(position).player_one_score + "");
        holder.playerTwoScoreView.setText(mySeasonMatchesList.get(position).player_two_score + "");

        // Retrieve the match from your data source
        Match match = mySeasonMatchesList.get(position);
        String winnerName;

        // Status must be non-null here, since equals is called on it; these three statuses are
        // checked before the scores, so an unreported or disputed result never shows as a win or
        // loss.
        if (match.status.equals("pending")) {
            int color = ContextCompat.getColor(context, R.color.pending_colour_code);

            holder.statusView.setTextColor(color);
            holder.winnerNameView.setTextColor(color);

            // not to be played yet --- set other to default "-"
            holder.playerOneScoreView.setText("-");
            holder.playerTwoScoreView.setText("-");

            winnerName = "to be played";
        }
        else if (match.status.equals("reporting")) {
            int color = ContextCompat.getColor(context, R.color.reporting_colour_code);

            holder.statusView.setTextColor(color);
            holder.winnerNameView.setTextColor(color);

            winnerName = "missing report";
        }
        else if (match.status.equals("disputed")) {
            int color = ContextCompat.getColor(context, R.color.disputed_colour_code);

            holder.statusView.setTextColor(color);
            holder.winnerNameView.setTextColor(color);

            winnerName = "conflicting reports";
        }
        else if (myScore > theirScore) {
            // mark as match winner and loser

            int winnerColour = ContextCompat.getColor(context, R.color.match_winner_colour);

            holder.statusView.setTextColor(winnerColour);
            holder.winnerNameView.setTextColor(winnerColour);

            // For example, my score 3 against their 1 gives "i won" in the winner colour, while 1
            // against 3 reaches the next branch and shows the opponent's name followed by " won".
            winnerName = "i won";
        }
        else if (myScore < theirScore) {
            // mark as match winner and loser

            int loserColour = ContextCompat.getColor(context, R.color.match_loser_colour);
            holder.statusView.setTextColor(loserColour);
            holder.winnerNameView.setTextColor(loserColour);

            winnerName = opponentName + " won";
        }
        else {
            // draw
            int drawColour = ContextCompat.getColor(context, R.color.match_draw_colour);
            holder.statusView.setTextColor(drawColour);
            holder.winnerNameView.setTextColor(drawColour);

            winnerName = "- (draw)";
        }

        holder.winnerNameView.setText(winnerName);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mySeasonMatchesList == null ? 0 : mySeasonMatchesList.size();
    }

    /**
     * Looks up each row's views once at creation, so binding only sets text and colour.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public Tourna tourna;
        public final TextView roundView;
        public final TextView statusView;
        public final TextView tournaNameView;
        public final TextView winnerNameView;
        public final TextView codeView;
        public final TextView playerOneScoreView;
        public final TextView playerOneScoreLabelView;
        public final TextView playerTwoScoreView;
        public final TextView playerTwoScoreLabelView;

        public ViewHolder(View view) {
            super(view);
            roundView = view.findViewById(R.id.round);
            statusView = view.findViewById(R.id.status);
            tournaNameView = view.findViewById(R.id.tourna_name);
            winnerNameView = view.findViewById(R.id.winner_name);
            codeView = view.findViewById(R.id.code);

            playerOneScoreView = view.findViewById(R.id.player_one_score);
            playerOneScoreLabelView = view.findViewById(R.id.playerOneScoreLabel);

            playerTwoScoreView = view.findViewById(R.id.player_two_score);
            playerTwoScoreLabelView = view.findViewById(R.id.playerTwoScoreLabel);

            // Set item click listener
            view.setOnClickListener(v -> {
                // NO_POSITION is returned while the row is not bound to this adapter, for example
                // during removal, so such taps are dropped rather than passing an invalid index.
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
        }
    }
}
