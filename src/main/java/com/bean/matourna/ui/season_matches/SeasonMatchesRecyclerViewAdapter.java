/*
 * Lists season matches as rows showing round, status, season and both scores, and reports taps
 * back by adapter position. The constructor takes the initial list and a click listener. Each
 * ViewHolder's click handler reads the adapter's listener, which is why ViewHolder is an inner,
 * non-static class. A list replaced through setSeasonMatchesList shows only after the caller
 * notifies the adapter.
 */
package com.bean.matourna.ui.season_matches;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.Match;
import com.bean.matourna.R;
import com.bean.matourna.Tourna;

import java.util.List;

public class SeasonMatchesRecyclerViewAdapter extends RecyclerView.Adapter<SeasonMatchesRecyclerViewAdapter.ViewHolder> {

    private List<Match> seasonMatchesList;
    private OnItemClickListener listener;

    // interface for item click
    public interface OnItemClickListener {
        /**
         * Receives the tapped row's adapter position, which indexes the list this adapter holds.
         */
        void onItemClick(int position);
    }

    public SeasonMatchesRecyclerViewAdapter(List<Match> itemList, OnItemClickListener listener) {
        this.seasonMatchesList = itemList;
        this.listener = listener;
    }

    public void setSeasonMatchesList(List<Match> matches){
        // Swaps the reference without calling notifyDataSetChanged, so the caller must notify the
        // adapter for rows to redraw.
        seasonMatchesList = matches;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate view holder layout
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_match_strip, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // set the data in the view holder

        holder.roundView.setText(this.seasonMatchesList.get(position).round + "");
        holder.statusView.setText(this.seasonMatchesList.get(position).status);


        holder.statusView.setText(this.seasonMatchesList.get(position).status);
        holder.tournaNameView.setText("get tourna name");
        holder.winnerNameView.setText("get winner name");
        holder.seasonView.setText(this.seasonMatchesList.get(position).season);
        holder.playerOneScoreView.setText(seasonMatchesList.get(position).player_one_score + "");
        holder.playerTwoScoreView.setText(seasonMatchesList.get(position).player_two_score + "");
    }

    @Override
    public int getItemCount() {
        // number of items in the list
        if (this.seasonMatchesList == null){
            // A null list shows no rows instead of failing in size().
            return 0;
        }
        return this.seasonMatchesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // view holder class of components to set

        public final TextView roundView;
        public final TextView statusView;
        public final TextView tournaNameView;
        public final TextView winnerNameView;
        public final TextView seasonView;
        public final TextView playerOneScoreView;
        public final TextView playerTwoScoreView;
        public Tourna tourna;

        public ViewHolder(View itemView) {
            super(itemView);
            roundView = itemView.findViewById(R.id.round);
            statusView = itemView.findViewById(R.id.status);
            tournaNameView = itemView.findViewById(R.id.tourna_name);
            winnerNameView = itemView.findViewById(R.id.winner_name);
            seasonView = itemView.findViewById(R.id.season);
            playerOneScoreView = itemView.findViewById(R.id.player_one_score);
            playerTwoScoreView = itemView.findViewById(R.id.player_two_score);

            // set item click listener
            itemView.setOnClickListener(v -> {
                // Read at click time because a recycled holder's position changes between binds.
                int position = getBindingAdapterPosition();

                // NO_POSITION is returned when the row was removed or the layout is pending; such
                // taps, and taps with no listener set, are ignored.
                if ((listener != null) && (position != RecyclerView.NO_POSITION)) {
                    listener.onItemClick(position);
                }
            });
        }
    }
}
