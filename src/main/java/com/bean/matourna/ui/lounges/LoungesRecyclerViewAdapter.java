/*
 * Turns a list of Lounge objects into rows built from FragmentLoungeStripBinding and reports taps
 * by position to an OnItemClickListener, which LoungesFragment implements. The adapter keeps the
 * caller's list reference; setLoungesList swaps it without notifying, so the caller must call
 * notifyDataSetChanged afterwards, as the fragment does.
 */
package com.bean.matourna.ui.lounges;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.Lounge;
import com.bean.matourna.R;
import com.bean.matourna.databinding.FragmentLoungeStripBinding;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Lounge}.
 */
public class LoungesRecyclerViewAdapter extends RecyclerView.Adapter<LoungesRecyclerViewAdapter.ViewHolder>{
    /**
     * Shared with the caller rather than copied; a null list counts as zero rows in getItemCount.
     */
    private List<Lounge> loungesList;
    private OnItemClickListener listener;
    private SharedPreferences sharedPreferences;
    private boolean hasJoinedLounge;
    private Context context;
    private final int START_DATE_KEY = 0;
    private final int REG_DATE_KEY = 1;



    public LoungesRecyclerViewAdapter(List<Lounge> items, OnItemClickListener listener, Context ctx) {
        loungesList = items;
        this.listener = listener;
        context = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows are inflated without attaching them, since RecyclerView adds each one to the parent
        // itself.
        return new ViewHolder(FragmentLoungeStripBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
    public void setSharedPreferences(SharedPreferences sharedPreferences){
        this.sharedPreferences = sharedPreferences;
    }

    public void setLoungesList(List<Lounge> loungesList) {
        this.loungesList = loungesList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Lounge lounge = loungesList.get(position);
        holder.loungeNameTextView.setText(lounge.name);
        // A lounge without a game clears the text, since a recycled row would otherwise keep the
        // previous lounge's label; a game named Chess shows as 'game: Chess'.
        if(lounge.game_name != null) {
            holder.loungeLocationTextView.setText("game: " + lounge.game_name);
        } else {
            holder.loungeLocationTextView.setText("");
        }
        holder.loungeDescriptionTextView.setText(lounge.description);
    }

    @Override
    public int getItemCount() {
        return loungesList == null ? 0 : loungesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView loungeNameTextView;
        public final TextView loungeDescriptionTextView;
        public final TextView loungeLocationTextView;

        public ViewHolder(FragmentLoungeStripBinding binding) {
            super(binding.getRoot());
            loungeNameTextView = binding.loungeNameTextView;
            loungeDescriptionTextView = binding.loungeDescriptionTextView;
            loungeLocationTextView = binding.loungeLocationTextView;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION comes back for a row being removed or not yet laid out; such
                    // taps are dropped instead of passing -1 to the listener.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && v.getId() != R.id.view_payout_button) {
                        listener.onItemClick(position);
                    }
                }
            });

        }

        @Override
        public String toString() {
            return super.toString() + " '" + loungeNameTextView.getText() + "'";
        }
    }

    /**
     * Receives the row's index in the adapter's current list, which the implementer must map
     * through that same list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
