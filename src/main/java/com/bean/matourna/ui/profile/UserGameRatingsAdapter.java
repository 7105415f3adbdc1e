/*
 * Shows each UserGameRating as a row with the game name, the platform username and a star rating
 * derived from the stored rating number. Rows are inflated from a strip layout and bound by
 * position from the list held here. A tap on a row is passed to the click listener as that row's
 * adapter position.
 */
package com.bean.matourna.ui.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.R;

import java.util.List;

public class UserGameRatingsAdapter
        extends RecyclerView.Adapter<UserGameRatingsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;
    private List<UserGameRating> userGameRatingsList;

    public UserGameRatingsAdapter(List<UserGameRating> userGameRatings) {
        // The list must be non-null, since getItemCount and binding read it without checks.
        userGameRatingsList = userGameRatings;
    }

    public void setUserGameRatingsList(List<UserGameRating> userGameRatings) {
        // Only the reference is swapped; the RecyclerView redraws after the caller sends a notify
        // call.
        userGameRatingsList = userGameRatings;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_user_game_rating_strip, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull UserGameRatingsAdapter.ViewHolder holder, int position) {
        UserGameRating userGameRating = userGameRatingsList.get(position);
        holder.gameTitleView.setText(userGameRating.game_name);
        holder.platformUserNameView.setText(userGameRating.username);
        holder.ratingBar.setRating(eloToStars(userGameRating.rating));
    }

    /**
     * 1200 maps to 2.5 stars and each 400 points adds or removes one star. For example, 1600 gives
     * 3.5, 2400 gives 5.5 clamped to 5.0, and 0 gives -0.5 clamped to 0.0.
     */
    public static float eloToStars(int elo) {
        float starAdjustment = (elo - 1200f) / 400f;
        float starRating = 2.5f + starAdjustment;

        return Math.max(0.0f, Math.min(5.0f, starRating));
    }

    @Override
    public int getItemCount() {
        return userGameRatingsList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView gameTitleView, platformUserNameView;
        private RatingBar ratingBar;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            gameTitleView = itemView.findViewById(R.id.text_game_title);
            platformUserNameView = itemView.findViewById(R.id.text_platform_username);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            itemView.setOnClickListener(v -> {
                // The position is NO_POSITION while a row is being removed or not yet laid out, so
                // taps in that state are dropped.
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
        }

    }
}
