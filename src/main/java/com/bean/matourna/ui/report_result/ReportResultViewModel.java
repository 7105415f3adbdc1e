/*
 * Holds the match reports for ReportResultFragment as LiveData. getMatchReports replaces
 * matchReportsListLive with the LiveData returned by MatchReportsRepository, so callers must call
 * getMatchReportsListLive after it to observe the fetched list.
 */
package com.bean.matourna.ui.report_result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bean.matourna.MatchReport;

import java.util.List;

public class ReportResultViewModel extends ViewModel {

    /**
     * Starts as a MutableLiveData with no value and is swapped out by each getMatchReports call;
     * observers of an earlier instance get no later updates.
     */
    private MutableLiveData<List<MatchReport>> matchReportsListLive;
    private MutableLiveData<List<MatchReport>> playerOneMatchReportsListLive;
    private MutableLiveData<List<MatchReport>> playerTwoMatchReportsListLive;

    private MatchReportsRepository matchReportsRepository;

    public ReportResultViewModel() {
        matchReportsListLive = new MutableLiveData<>();
        playerOneMatchReportsListLive = new MutableLiveData<>();
        playerTwoMatchReportsListLive = new MutableLiveData<>();
    }

    public void setMatchReportsListLive(List<MatchReport> matchReportList) {
        this.matchReportsListLive.setValue(matchReportList);
    }

    public void setPlayerOneMatchReportsListLive(List<MatchReport> matchReportList) {
        this.playerOneMatchReportsListLive.setValue(matchReportList);
    }

    public void setPlayerTwoMatchReportsListLive(List<MatchReport> matchReportList) {
        this.playerTwoMatchReportsListLive.setValue(matchReportList);
    }


    public LiveData<List<MatchReport>> getMatchReportsListLive() {
        return matchReportsListLive;
    }


    public void getMatchReports(int matchID) {
        try {
            this.matchReportsRepository = new MatchReportsRepository();
            this.matchReportsListLive = this.matchReportsRepository.getMatchReports(matchID);
        } catch (Exception e) {
            // Any exception from creating the repository or starting the fetch reaches the caller
            // wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }


}
