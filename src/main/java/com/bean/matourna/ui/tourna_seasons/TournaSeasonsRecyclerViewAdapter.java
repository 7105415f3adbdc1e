/*
 * Binds a list of Season objects to rows inflated from the season strip layout. Each row shows the
 * season's count, status, start date, registration date and joined-participant count, and row
 * clicks go to an OnItemClickListener by adapter position. setSeasonsList only replaces the list
 * reference, so the caller must notify the adapter, as TournaSeasonsFragment does with
 * notifyDataSetChanged.
 */
package com.bean.matourna.ui.tourna_seasons;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.R;
import com.bean.matourna.Season;
import com.bean.matourna.Tourna;

import java.util.List;

public class TournaSeasonsRecyclerViewAdapter extends RecyclerView.Adapter<TournaSeasonsRecyclerViewAdapter.ViewHolder> {

    /**
     * A null list makes getItemCount report zero rows rather than throw a NullPointerException.
     */
    private List<Season> seasonsList;
    private OnItemClickListener listener;

    public TournaSeasonsRecyclerViewAdapter(List<Season> itemList, OnItemClickListener listener) {
        this.seasonsList  = itemList;
        this.listener = listener;
    }

    public void setSeasonsList(List<Season> seasons) {
        this.seasonsList = seasons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_season_strip, parent, false);
        return new ViewHolder(rowView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder (final ViewHolder holder, final int position) {
        Log.d("position prob", String.valueOf(position) + "," + String.valueOf(seasonsList.size()));
        // Concatenating with "" turns count and joinedParticipantsCount into Strings, so setText
        // shows them as text rather than using the overload that takes a resource id.
        holder.countView.setText("" + seasonsList.get(position).count);
        holder.statusView.setText(seasonsList.get(position).status);
        holder.dateView.setText(seasonsList.get(position).startDate);
        holder.registrationDeadlineView.setText(seasonsList.get(position).registrationDate);
        holder.joinedParticipantsCountView.setText("" + seasonsList.get(position).joinedParticipantsCount);
    }

    @Override
    public int getItemCount() {
        if (seasonsList == null) {
            return 0;
        } else {
            return seasonsList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        public Tourna tourna;
        public final TextView countView;
        public final TextView statusView;
        public final TextView dateView;
        public final TextView registrationDeadlineView;
        public final TextView joinedParticipantsCountView;

        public ViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once per holder so that binding only has to set text; the
            // ids come from the season strip layout.
            countView = itemView.findViewById(R.id.season_count);
            statusView = itemView.findViewById(R.id.season_status);
            registrationDeadlineView = itemView.findViewById(R.id.season_registration_deadline);
            joinedParticipantsCountView = itemView.findViewById(R.id.number_of_participants);
            dateView = itemView.findViewById(R.id.date);

            // Add click listener to the item view
            itemView.setOnClickListener(v -> {
                // Taken at click time, so a row that moved since binding reports its current
                // index; clicks while the holder has no position, NO_POSITION, are ignored.
                int position = getBindingAdapterPosition();

                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
        }

    }

    /**
     * Implemented by TournaSeasonsFragment, which maps the position back to a Season through its
     * own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
