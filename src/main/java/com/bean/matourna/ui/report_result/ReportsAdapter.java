/*
 * Binds a list of MatchReport scores to report strip rows. Each bind reads the signed-in user ID
 * and the clicked match JSON from the SharedPreferences given through setSharedPreferences. It
 * then labels the side the user played as "my score" and the other side with the opponent's
 * username. setSharedPreferences must be called before the first row is bound, and
 * setMatchReportsList supplies the rows and redraws them.
 */
package com.bean.matourna.ui.report_result;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.Match;
import com.bean.matourna.MatchReport;
import com.bean.matourna.R;
import com.google.gson.Gson;

import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportViewHolder> {

    /**
     * Null until setMatchReportsList runs; getItemCount then reports zero rows.
     */
    private List<MatchReport> reports;
    private SharedPreferences sharedPreferences;
    private int recyclerViewId;

    /**
     * Any value other than "playerOne" selects the player two recycler view ID; recyclerViewId
     * is stored but not read by this class.
     */
    public ReportsAdapter(String player) {
        if ("playerOne".equals(player)){
            recyclerViewId = R.id.playerOneReportsRecyclerView;
        } else {
            recyclerViewId = R.id.playerTwoReportsRecyclerView;
        }
    }


    public void setMatchReportsList(List<MatchReport> reports){
        this.reports = reports;
        // Redraws every row, since the new list can differ in size and content from the old one.
        notifyDataSetChanged();
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences){
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate view holder layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_match_report_strip, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        // set the data in the view holder

        // get app data
        String userIDString = sharedPreferences.getString("userIDString","");
        // userIDString must hold an integer string; the empty default would make Integer.valueOf
        // throw NumberFormatException.
        int userID = Integer.valueOf(userIDString);

        String clickedMatchJSON = sharedPreferences.getString("clickedMatchJSON","");
        Gson gson = new Gson();
        Match clickedMatch = gson.fromJson(clickedMatchJSON, Match.class);

        // set the player labels

        if (userID == clickedMatch.player_one_id){
            holder.reportPlayerOneScoreLabelView.setText("my score: ");
            holder.reportPlayerTwoScoreLabelView.setText(clickedMatch.player_two_username + "'s: ");
        }

        if (userID == clickedMatch.player_two_id){
            holder.reportPlayerTwoScoreLabelView.setText("my score: ");
            holder.reportPlayerOneScoreLabelView.setText(clickedMatch.player_one_username + "'s: ");
        }


        // set the score
        Log.v("scores bug", gson.toJson(reports.get(position)));

        // Appending "" turns the int score into a String; passing the int to setText would instead
        // look it up as a string resource ID.
        holder.report_player_one_scoreView.setText(reports.get(position).player_one_score + "");
        holder.report_player_two_scoreView.setText(reports.get(position).player_two_score + "");

    }

    @Override
    public int getItemCount() {
        // number of items in the list
        return reports == null ? 0 : reports.size();
    }

    /**
     * Looks up the four TextViews once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    static class ReportViewHolder extends RecyclerView.ViewHolder {
        // view holder class of components to set
        private TextView reportPlayerOneScoreLabelView;
        private TextView report_player_one_scoreView;
        private TextView reportPlayerTwoScoreLabelView;
        private TextView report_player_two_scoreView;


        public ReportViewHolder(View itemView) {
            super(itemView);
            reportPlayerOneScoreLabelView = itemView.findViewById(R.id.reportPlayerOneScoreLabel);
            report_player_one_scoreView = itemView.findViewById(R.id.report_player_one_score);
            reportPlayerTwoScoreLabelView = itemView.findViewById(R.id.reportPlayerTwoScoreLabel);
            report_player_two_scoreView = itemView.findViewById(R.id.report_player_two_score);
        }
    }
}
