/*
 * Binds a list of Match objects to rows inflated from the match strip layout and reports row
 * clicks to an OnItemClickListener by position. The list is held by reference, and
 * setTournaMatchesList only swaps that reference without notifying the RecyclerView, so a caller
 * must call a notify method afterwards for the change to appear. Each ViewHolder looks up its
 * TextViews once and attaches its own click handler, which reads the holder's current binding
 * position rather than the position it was bound with.
 */
package com.bean.matourna.ui.tourna_matches;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.Match;
import com.bean.matourna.R;
import com.bean.matourna.Tourna;

import java.util.List;

public class TournaMatchesRecyclerViewAdapter extends RecyclerView.Adapter<TournaMatchesRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows instead of failing.
     */
    private List<Match> tournaMatchesList;
    private TournaMatchesRecyclerViewAdapter.OnItemClickListener listener;

    public TournaMatchesRecyclerViewAdapter(List<Match> itemList, TournaMatchesRecyclerViewAdapter.OnItemClickListener listener) {
        this.tournaMatchesList  = itemList;
        this.listener = listener;
    }

    public void setTournaMatchesList(List<Match> matches) {
        this.tournaMatchesList = matches;
    }

    @Override
    public TournaMatchesRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params be resolved
        // while RecyclerView itself adds the row to the list.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_match_strip, parent, false);
        return new TournaMatchesRecyclerViewAdapter.ViewHolder(rowView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder (final TournaMatchesRecyclerViewAdapter.ViewHolder holder, final int position) {

        // Concatenating with "" turns the value into a String, so it is shown as text rather than
        // going to the setText overload that takes a resource id.
        holder.roundView.setText("" + tournaMatchesList.get(position).round);
        holder.statusView.setText(tournaMatchesList.get(position).status);
        holder.statusView.setText(tournaMatchesList.get(position).status);
        holder.tournaNameView.setText("get tourna name");

        holder.winnerNameView.setText("get winner name");
        holder.playerOneScoreView.setText("" + tournaMatchesList.get(position).player_one_score);
        holder.playerTwoScoreView.setText("" + tournaMatchesList.get(position).player_two_score);
    }

    @Override
    public int getItemCount() {
        if (tournaMatchesList == null) {
            return 0;
        } else {
            return tournaMatchesList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        public Tourna tourna;
        public final TextView roundView;
        public final TextView statusView;
        public final TextView tournaNameView;
        public final TextView winnerNameView;
        public final TextView playerOneScoreView;
        public final TextView playerTwoScoreView;

        public ViewHolder(View itemView) {
            super(itemView);

            roundView = itemView.findViewById(R.id.round);
            statusView = itemView.findViewById(R.id.status);
            tournaNameView = itemView.findViewById(R.id.tourna_name);
            winnerNameView = itemView.findViewById(R.id.winner_name);
            playerOneScoreView = itemView.findViewById(R.id.player_one_score);
            playerTwoScoreView = itemView.findViewById(R.id.player_two_score);

            // Add click listener to the item view
            itemView.setOnClickListener(v -> {

                // Read at click time, so a row that moved after binding reports its current index;
                // NO_POSITION occurs while the holder is being removed or is waiting for a layout
                // pass, and such clicks are ignored.
                int position = getBindingAdapterPosition();

                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
