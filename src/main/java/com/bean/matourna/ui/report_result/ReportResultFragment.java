/*
 * Lets the signed-in user report a match result with scores and an optional evidence file, or
 * confirm the result the opponent already reported. The match comes from the fragment arguments
 * or, failing that, a JSON copy in the "PREFERENCES" store, and onCreateView must set it before
 * onViewCreated reads its player ids to find the opponent. For matches in reporting, disputed or
 * resolved status, onViewCreated asks ReportResultViewModel for the reports and observes its
 * LiveData. It splits them by reporter into two adapters and keeps the last undeleted report from
 * each side in myReport and opponentReport. reportMatchResult posts a multipart report and
 * confirmMatchResult resends opponentReport's scores; both hide the form behind a progress overlay
 * and leave the screen when the server answers with code "success".
 */
package com.bean.matourna.ui.report_result;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.Match;
import com.bean.matourna.MatchReport;
import com.bean.matourna.R;
import com.bean.matourna.ui.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportResultFragment extends BaseFragment {

    private ReportResultViewModel mViewModel;

    /**
     * Creates a fragment with no arguments, so onCreateView then takes clickedMatch from the JSON
     * stored under "clickedMatchJSON".
     */
    public static ReportResultFragment newInstance() {
        return new ReportResultFragment();
    }

    /**
     * buttonReportResult starts disabled and is enabled only while both score fields hold text.
     */
    private Button buttonAttachEvidence, buttonReportResult, confirmOpponentReportResultBtn, clearPreviousAndEnterBtn;
    /**
     * The reports observer shows previousReportsLayout and hides newReportLayout when any report
     * exists; clearPreviousAndEnter swaps them back.
     */
    private LinearLayout newReportLayout, previousReportsLayout;

    /**
     * progressBar is a layout used as a busy overlay: each network step makes it VISIBLE and hides
     * fragmentComponents, and the handled outcomes reverse both.
     */
    private LinearLayout progressBar, fragmentComponents;
    private TextView progressBarText;
    private EditText editTextOpponentScore, editTextMyScore;
    private RadioGroup radioGroupWon;

    private RadioButton radioButtonOpponentWon,radioButtonIWon;
    private ImageView imageViewEvidencePreview;

    /**
     * Evidence file chosen in the picker or handed over through "fileUriStringFromActiveMatches";
     * while null, no file part is sent.
     */
    private Uri selectedFileUri;
    /**
     * Comes from the arguments or the stored JSON; the reports observer overwrites its scores with
     * those of the chosen reports.
     */
    private Match clickedMatch;

    private SharedPreferences sharedPreferences;

    /**
     * These instances are replaced in onViewCreated before any RecyclerView uses them.
     */
    private ReportsAdapter playerOneReportsAdapter = new ReportsAdapter("playerOne");
    private ReportsAdapter playerTwoReportsAdapter = new ReportsAdapter("playerTwo");

    private RecyclerView recyclerViewPlayerOneReports, recyclerViewPlayerTwoReports;
    /**
     * ViewModelProvider(this) hands back the same ReportResultViewModel instance as mViewModel,
     * since both use this fragment as owner.
     */
    private ReportResultViewModel reportResultViewModel;
    private boolean hasFiledReport = false;
    /**
     * Last undeleted report by the current user, filled by the reports observer; stays null when
     * reports are not fetched, for example when an evidence URI was handed over.
     */
    private MatchReport myReport = null;
    /**
     * Same for the opponent; confirmMatchResult stops early while it is null.
     */
    private MatchReport opponentReport = null;
    /**
     * Id of the other player, set in onViewCreated by matching the user id against player_one_id
     * and player_two_id; stays null when neither matches.
     */
    private Integer opponentID = null;

    private TextView playerOneReportsTitleTextView, playerTwoReportsTitleTextView;


    /**
     * Builds the view, wires the four buttons and resolves clickedMatch; the lookups that need
     * clickedMatch's player data happen later in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The same "PREFERENCES" store holds the user id, the stored match JSON and an evidence
        // URI handed over by another screen.
        sharedPreferences = getActivity().getSharedPreferences(
                "PREFERENCES", Context.MODE_PRIVATE
        );

        View view = inflater.inflate(R.layout.fragment_report_result, container, false);

        // Initialize views
        buttonAttachEvidence = view.findViewById(R.id.buttonAttachEvidence);
        buttonReportResult = view.findViewById(R.id.buttonReportResult);

        previousReportsLayout = view.findViewById(R.id.previousReportsLayout);
        newReportLayout = view.findViewById(R.id.newReportLayout);
        confirmOpponentReportResultBtn = view.findViewById(R.id.confirmOpponentReportResultBtn);
        clearPreviousAndEnterBtn = view.findViewById(R.id.clearPreviousAndEnterBtn);

        // The listeners only forward to private methods; the report and confirm handlers show the
        // progress overlay before sending anything.
        buttonAttachEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFilePicker();
            }
        });

        buttonReportResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportMatchResult();
            }
        });

        // Starts disabled; the score TextWatcher added in onViewCreated turns it on once both
        // score fields hold text.
        buttonReportResult.setEnabled(false);

        confirmOpponentReportResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmMatchResult();
            }
        });

        clearPreviousAndEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPreviousAndEnter();
            }
        });

        Bundle args = getArguments();
        if(args != null){
            // A Match passed as the "clickedMatch" Serializable argument takes precedence over the
            // stored JSON.
            this.clickedMatch = (Match) args.getSerializable("clickedMatch");
        }

        // Without a usable argument the match is rebuilt with Gson from "clickedMatchJSON".
        if(this.clickedMatch == null){
            Gson gson = new Gson(); // Create a Gson instance
            String clickedMatchJSON = sharedPreferences.getString("clickedMatchJSON", "None");
            this.clickedMatch = gson.fromJson(clickedMatchJSON, Match.class);
            Log.d("clickedMatchJSON", clickedMatchJSON);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ReportResultViewModel.class);
        // TODO: Use the ViewModel
    }

    /**
     * Sets up the two report lists and the score form, then either previews a handed-over evidence
     * file or loads existing reports, and finally attaches the score watcher.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Retrieve phone number from SharedPreferences
        String phone = sharedPreferences.getString("phoneNumber", "");
        // userIDString must hold an integer, because it is parsed with Integer.parseInt for the
        // player comparisons below.
        String userIDString = sharedPreferences.getString("userIDString", "");

        RecyclerView playerOneReportsRecyclerView = view.findViewById(R.id.playerOneReportsRecyclerView);
        RecyclerView playerTwoReportsRecyclerView = view.findViewById(R.id.playerTwoReportsRecyclerView);

        // Set layout manager for the RecyclerView
        playerOneReportsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        playerTwoReportsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Fresh adapters per view, each given the shared preferences before being attached, so a
        // recreated view never reuses adapters bound to old RecyclerViews.
        this.playerOneReportsAdapter = new ReportsAdapter("playerOne");
        this.playerTwoReportsAdapter = new ReportsAdapter("playerTwo");

        // Set the SharedPreferences for ReportsAdapter
        this.playerOneReportsAdapter.setSharedPreferences(sharedPreferences);
        this.playerTwoReportsAdapter.setSharedPreferences(sharedPreferences);

        // Set the adapter to the RecyclerView
        playerOneReportsRecyclerView.setAdapter(playerOneReportsAdapter);
        playerTwoReportsRecyclerView.setAdapter(playerTwoReportsAdapter);

        this.editTextOpponentScore = view.findViewById(R.id.editTextOpponentScore);
        this.editTextMyScore = view.findViewById(R.id.editTextMyScore);
        this.radioGroupWon = view.findViewById(R.id.radioGroupWon);
        this.radioButtonOpponentWon = view.findViewById(R.id.radioButtonOpponentWon);
        this.radioButtonIWon = view.findViewById(R.id.radioButtonIWon);


        this.imageViewEvidencePreview = view.findViewById(R.id.imageViewEvidencePreview);


        // Check if the user is the same as the player_one_id or player_two_id

        if((this.clickedMatch.player_one_id != null) && (Integer.parseInt(userIDString) == this.clickedMatch.player_one_id )){
            // The user is player one, so the opponent is player two and the opponent radio button
            // and score hint use player two's name.
            this.opponentID = this.clickedMatch.player_two_id;
            this.radioButtonOpponentWon.setText(this.clickedMatch.player_two_username+" won");
            this.editTextOpponentScore.setHint(this.clickedMatch.player_two_username+"'s score");
        }

        // Mirror case for player two; if the user id matches neither player, opponentID stays null
        // and the labels keep their layout text.
        if((this.clickedMatch.player_two_id != null) && (Integer.parseInt(userIDString) == this.clickedMatch.player_two_id )){
            this.opponentID = this.clickedMatch.player_one_id;
            this.radioButtonOpponentWon.setText(this.clickedMatch.player_one_username+" won");
            this.editTextOpponentScore.setHint(this.clickedMatch.player_one_username+"'s score");
        }

        // Looked up before the branch below, which uses them at once to show the overlay.
        this.progressBar = view.findViewById(R.id.progressBar);
        this.fragmentComponents = view.findViewById(R.id.fragmentComponents);
        this.progressBarText = view.findViewById(R.id.progressBarText);


        // A URI left by another screen means evidence was already chosen: it is previewed and the
        // report fetch below is skipped, so myReport and opponentReport stay null.
        String fileUriString = this.sharedPreferences.getString("fileUriStringFromActiveMatches", null);

        if(fileUriString != null){
            this.selectedFileUri = Uri.parse(fileUriString);
            updateFilePreview();
        }else{
            // Reports are fetched only for these three statuses; for any other status nothing is
            // loaded and both report lists stay empty.
            if(this.clickedMatch.status.equals("reporting") || this.clickedMatch.status.equals("disputed") || this.clickedMatch.status.equals("resolved")){
                this.progressBarText.setText("getting match reports ...");
                this.progressBar.setVisibility(View.VISIBLE);
                this.fragmentComponents.setVisibility(View.GONE);
                // getMatchReports must run before getMatchReportsListLive, because it replaces the
                // view model's LiveData with the repository's; observing first would watch the
                // earlier instance, which never receives the fetched list.
                this.reportResultViewModel = new ViewModelProvider(this).get(ReportResultViewModel.class);
                this.reportResultViewModel.getMatchReports(this.clickedMatch.id);

                try {
                    // Observe the LiveData
                    this.reportResultViewModel.getMatchReportsListLive().observe(getViewLifecycleOwner(), matchReportsList -> {
                        // Null means the fetch failed: the new-report form shows.
                        if(matchReportsList == null){
                            Toast.makeText(getActivity(), "failed to fetch match reports", Toast.LENGTH_SHORT).show();
                            this.progressBar.setVisibility(View.GONE);
                            this.fragmentComponents.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Handle the updated list here
                        List<MatchReport> playerOneMatchReports = new ArrayList<>();
                        List<MatchReport> playerTwoMatchReports = new ArrayList<>();

                        // Each report goes to the list of the player whose id equals its
                        // reporter_id; a report matching neither player is left out of both lists.
                        for(int i = 0; i < matchReportsList.size(); i++){
                            if((matchReportsList.get(i).reporter_id) == this.clickedMatch.player_one_id){
                                playerOneMatchReports.add(matchReportsList.get(i));
                            }
                            if((matchReportsList.get(i).reporter_id) == this.clickedMatch.player_two_id){
                                playerTwoMatchReports.add(matchReportsList.get(i));
                            }
                        }

                        // Log the contents of playerOneMatchReports and playerTwoMatchReports
                        Log.d("playerOneMatchReports", playerOneMatchReports.toString()+" : "+String.valueOf(playerOneMatchReports.size()));
                        Log.d("playerTwoMatchReports", playerTwoMatchReports.toString()+" : "+String.valueOf(playerTwoMatchReports.size()));


                        // Update the adapter with the new data
                        this.playerOneReportsAdapter.setMatchReportsList(playerOneMatchReports);
                        // Each emission replaces both lists as a whole, so the full refresh is
                        // used rather than item-level notifications.
                        this.playerOneReportsAdapter.notifyDataSetChanged();

                        // Update the adapter with the new data
                        this.playerTwoReportsAdapter.setMatchReportsList(playerTwoMatchReports);
                        this.playerTwoReportsAdapter.notifyDataSetChanged();

                        this.progressBar.setVisibility(View.GONE);
                        this.fragmentComponents.setVisibility(View.VISIBLE);


                        // Any report from either player shows the previous-reports panel instead
                        // of the form; with none, the form stays and the titles keep their layout
                        // text.
                        if(!playerOneMatchReports.isEmpty() || !playerTwoMatchReports.isEmpty()) {

                            previousReportsLayout.setVisibility(View.VISIBLE);
                            newReportLayout.setVisibility(View.GONE);

                            String playerOneReportsLabel = "player one reports";
                            String playerTwoReportsLabel = "player two reports";

                            // Titles follow the user's side: for user id 7 with player_one_id 7,
                            // player one's list is titled "my reports" and player two's "<player
                            // two username>'s reports".
                            if(Integer.parseInt(userIDString) == this.clickedMatch.player_one_id){
                                playerOneReportsLabel = "my reports";
                                playerTwoReportsLabel = this.clickedMatch.player_two_username+"'s reports";
                            }

                            if(Integer.parseInt(userIDString) == this.clickedMatch.player_two_id){
                                playerOneReportsLabel = this.clickedMatch.player_one_username+"'s reports";
                                playerTwoReportsLabel = "my reports";
                            }

                            this.playerOneReportsTitleTextView = view.findViewById(R.id.playerOneReportsTitleTextView);
                            this.playerOneReportsTitleTextView.setText(playerOneReportsLabel);

                            this.playerTwoReportsTitleTextView = view.findViewById(R.id.playerTwoReportsTitleTextView);
                            this.playerTwoReportsTitleTextView.setText(playerTwoReportsLabel);


                        }

                        Log.d("Looping through matchReportsList", String.valueOf(matchReportsList.size()));
                        // Later entries overwrite earlier ones, so the last undeleted report from
                        // each side wins: for [mine deleted, mine live, opponent live], myReport
                        // is the second entry and opponentReport the third.
                        for(int i = 0; i< matchReportsList.size(); i++){
                            MatchReport mr = matchReportsList.get(i);
                            Log.d("matchReport "+i, matchReportsList.get(i).deleted_at == null? "deleted_at is null" : "deleted at is not null");

                            if((mr.reporter_id == Integer.parseInt(userIDString)) && (mr.deleted_at == null)){
                                this.myReport = mr;
                            }
                            if((mr.reporter_id == this.opponentID) && (mr.deleted_at == null)){
                                this.opponentReport = mr;
                            }

                        }

                        // Take the match scores from the latest reports; the user's own report wins over the opponent's
                        if(this.opponentReport != null){
                            // These score updates change only this fragment's clickedMatch;
                            // reportMatchResult reads its own copy of the match from
                            // SharedPreferences.
                            this.clickedMatch.player_one_score = this.opponentReport.player_one_score;
                            this.clickedMatch.player_two_score = this.opponentReport.player_two_score;
                        }

                        if(this.myReport != null){
                            this.clickedMatch.player_one_score = this.myReport.player_one_score;
                            this.clickedMatch.player_two_score = this.myReport.player_two_score;
                        }

                    });

                }catch(Exception e){
                    Toast.makeText(getActivity(), "failed to fetch match reports", Toast.LENGTH_SHORT).show();
                }

            }

        }

        // Add TextWatcher to both EditText fields to listen for changes in text
        TextWatcher scoreTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No action needed here
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enable buttonReportResult only if both editTextOpponentScore and editTextMyScore have input
                boolean isEnabled = !TextUtils.isEmpty(editTextOpponentScore.getText().toString())
                        && !TextUtils.isEmpty(editTextMyScore.getText().toString());
                // For example, "3" with an empty field keeps the button disabled, while "3" and
                // "0" enable it.
                buttonReportResult.setEnabled(isEnabled);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Call autoSelectWinner() after text change
                autoSelectWinner();
            }
        };

        // One watcher serves both fields, so editing either re-checks the button and the winner.
        editTextOpponentScore.addTextChangedListener(scoreTextWatcher);
        editTextMyScore.addTextChangedListener(scoreTextWatcher);

    }

    public boolean hasFiledReport(){
        // TODO: check if user has filed report already
        return false;
    }

    /**
     * Picks the winner radio button from the two score fields, treating an empty field as 0: "5"
     * against empty selects the opponent, and "2" against "2" clears both buttons. Text that is
     * not an integer makes Integer.parseInt throw.
     */
    private void autoSelectWinner() {
        String opponentScoreString = editTextOpponentScore.getText().toString();
        String myScoreString = editTextMyScore.getText().toString();

        // Convert scores to integers for comparison
        int opponentScore = opponentScoreString.isEmpty() ? 0 : Integer.parseInt(opponentScoreString);
        int myScore = myScoreString.isEmpty() ? 0 : Integer.parseInt(myScoreString);

        // Select the corresponding RadioButton based on score comparison
        if (opponentScore > myScore) {
            radioGroupWon.check(R.id.radioButtonOpponentWon);
        } else if (myScore > opponentScore) {
            radioGroupWon.check(R.id.radioButtonIWon);
        } else {
            radioGroupWon.clearCheck();  // Clear selection if scores are equal
        }
    }

    // File picker launcher
    private final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only an OK result that carries data changes the selection; a cancelled pick
                // keeps any earlier file and preview. Registering in a field initializer makes the
                // registerForActivityResult call before the fragment is created, as that API
                // requires.
                if (result.getResultCode() == getActivity().RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        selectedFileUri = data.getData();
                        updateFilePreview();
                    }
                }
            }
    );

    // Open file picker
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");  // Allow all file types for picking
        filePickerLauncher.launch(intent);
    }

    // Update file preview based on selected file URI
    private void updateFilePreview() {
        // The MIME type comes from the ContentResolver: images go to the ImageView, which is made
        // visible, while video URIs are only set on the VideoView without starting playback. Other
        // or unknown types leave the preview as it is. A null URI hides the image and resets the
        // button label, and any exception becomes a toast.
        try {
            if (selectedFileUri != null) {
                // Determine the file type based on MIME type
                String mimeType = getContext().getContentResolver().getType(selectedFileUri);
                if (mimeType != null) {
                    if (mimeType.startsWith("image/")) {
                        // Preview image
                        imageViewEvidencePreview.setImageURI(selectedFileUri);
                        imageViewEvidencePreview.setVisibility(View.VISIBLE);
                        buttonAttachEvidence.setText("change evidence");

                    } else if (mimeType.startsWith("video/")) {
                        // Preview video using VideoView
                        VideoView videoView = getView().findViewById(R.id.videoViewEvidencePreview);
                        videoView.setVideoURI(selectedFileUri);
                        buttonAttachEvidence.setText("change evidence");
                    }


                }
            }
            else {
                // Clear preview if no file is selected
                imageViewEvidencePreview.setVisibility(View.INVISIBLE);
                buttonAttachEvidence.setText("Attach evidence");
            }
        }catch(Exception e){
            Toast.makeText(getActivity(), "failed to render evidence preview", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the overlay, builds text parts for match id, reporter id and both scores plus one
     * "files" part per evidence file, and enqueues the call; the outcome is handled later in the
     * callback.
     */
    private void reportMatchResult(){
        this.progressBarText.setText("reporting result ...");
        this.progressBar.setVisibility(View.VISIBLE);
        this.fragmentComponents.setVisibility(View.GONE);

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);

        //Getting clicked match from shared preferences
        String clickedMatchJSON = sharedpreferences.getString("clickedMatchJSON", "None");
        Gson gson = new Gson();
        // The match used here is rebuilt from "clickedMatchJSON", not taken from
        // this.clickedMatch.
        Match clickedMatch = gson.fromJson(clickedMatchJSON, Match.class);

        String matchId = clickedMatch.id.toString();
        String reporterId = sharedpreferences.getString("userIDString", "");
        String player_one = clickedMatch.player_one;

        String playerOneScore, playerTwoScore;
        // Scores are put in the server's player order: if the opponent is player one, the opponent
        // field becomes player_one_score. For a user who is player two typing 1 for themselves and
        // 3 for the opponent, playerOneScore is "3" and playerTwoScore "1". When opponentID is
        // null and player_one_id is set, the user is treated as player one.
        if(Objects.equals(opponentID, clickedMatch.player_one_id)){
            playerOneScore = this.editTextOpponentScore.getText().toString();
            playerTwoScore = this.editTextMyScore.getText().toString();
        }else{
            playerOneScore = this.editTextMyScore.getText().toString();
            playerTwoScore = this.editTextOpponentScore.getText().toString();
        }

        // The chosen evidence file goes as a "files" part. A content:// Uri has no file path, so
        // the file is read through the ContentResolver.
        List<Uri> imgCollection = new ArrayList<>();
        // At most one evidence file is attached; with none, the call carries zero file parts.
        if (selectedFileUri != null) {
            imgCollection.add(selectedFileUri);
        }
        List<MultipartBody.Part> imageParts = new ArrayList<>();
        for (Uri imageUri : imgCollection) {
            byte[] fileBytes;
            // The whole file is read into memory; try-with-resources closes the stream, and a read
            // failure restores the form and sends nothing.
            try (InputStream inputStream = getContext().getContentResolver().openInputStream(imageUri)) {
                fileBytes = Okio.buffer(Okio.source(inputStream)).readByteArray();
            } catch (IOException e) {
                Toast.makeText(getActivity(), "failed to read evidence", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                fragmentComponents.setVisibility(View.VISIBLE);
                return;
            }
            // Each part is named "files" and takes the Uri's last path segment as its filename.
            RequestBody requestFile = RequestBody.create(fileBytes, MediaType.parse("multipart/form-data"));
            MultipartBody.Part body = MultipartBody.Part.createFormData(
                    "files", imageUri.getLastPathSegment(), requestFile
            );
            imageParts.add(body);
        }

        // Create APIInterface instance
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

        Call<Object> call = apiInterface.reportMatchResult(
                RequestBody.create(matchId, MediaType.parse("text/plain")),
                RequestBody.create(reporterId, MediaType.parse("text/plain")),
                RequestBody.create(playerOneScore, MediaType.parse("text/plain")),
                RequestBody.create(playerTwoScore, MediaType.parse("text/plain")),
                imageParts.toArray(new MultipartBody.Part[0])
        );

        // Inside the anonymous Callback, this refers to the callback, so the fragment is captured
        // here for findNavController.
        ReportResultFragment fragment = this;
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The reply can arrive after the fragment has left its activity; returning then
                // avoids toasts and view changes on a detached fragment.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Handle successful response
                    Gson gson = new Gson();
                    // The converter hands back a generic Object; it is turned into JSON text and
                    // parsed again so "code" and "detail" can be read from a JSON tree.
                    String reportResultRes = gson.toJson(response.body());

                    JsonElement reportResultResJSON = JsonParser.parseString(reportResultRes);


                    if (reportResultResJSON instanceof JsonObject) {
                        JsonObject reportResultResJSONObj = (JsonObject) reportResultResJSON;
                        if (reportResultResJSONObj.has("code")) {
                            Toast.makeText(getActivity(), reportResultResJSONObj.get("detail").getAsString(), Toast.LENGTH_SHORT).show();

                            // After the "detail" toast, only code "success" leaves the screen by
                            // popping the back stack; any other code restores the form for another
                            // try.
                            if (reportResultResJSONObj.get("code").getAsString().equals("success")) {
                                NavController navController = NavHostFragment.findNavController(fragment);
                                navController.popBackStack();
                            } else {
                                progressBar.setVisibility(View.GONE);
                                fragmentComponents.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                } else {
                    // Handle error response
                    Toast.makeText(getActivity(), "error: "+response.message(), Toast.LENGTH_SHORT).show();
                    // An HTTP error status shows the response message and restores the form.
                    progressBar.setVisibility(View.GONE);
                    fragmentComponents.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // Handle failure
                Toast.makeText(getActivity(), "network error", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                fragmentComponents.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Confirms the opponent's report by sending its scores. If no live opponent report was found,
     * it stops early.
     */
    private void confirmMatchResult(){
        this.progressBarText.setText("confirming report ...");
        this.progressBar.setVisibility(View.VISIBLE);
        this.fragmentComponents.setVisibility(View.GONE);
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);

        // opponentReport is set only by the reports observer in onViewCreated, so this check fails
        // when reports were not fetched or no opponent report is undeleted.
        if(this.opponentReport == null){
            Toast.makeText(getActivity(), "error: failed to find opponent report", Toast.LENGTH_SHORT).show();
            this.progressBar.setVisibility(View.GONE);
            this.fragmentComponents.setVisibility(View.VISIBLE);
            return;
        }

        if(this.clickedMatch == null){
            //Getting clicked match from shared preferences
            String clickedMatchJSON = sharedpreferences.getString("clickedMatchJSON", "None");
            // "None" is the default passed to getString, so it marks that no match JSON was
            // stored.
            if (clickedMatchJSON.equals("None")) {
                Toast.makeText(getActivity(), "error: failed to find clicked match", Toast.LENGTH_SHORT).show();
                this.progressBar.setVisibility(View.GONE);
                this.fragmentComponents.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Unlike reportMatchResult, the match id comes from this.clickedMatch. The reporter is the
        // current user while the scores are the opponent's, so the server receives the opponent's
        // reported scores back.
        String matchId = this.clickedMatch.id.toString();
        String reporterId = sharedpreferences.getString("userIDString", "");
        String playerOneScore = String.valueOf(this.opponentReport.player_one_score);
        String playerTwoScore = String.valueOf(this.opponentReport.player_two_score);

        // Create APIInterface instance
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

        Call<Object> call = apiInterface.confirmMatchResult(
                RequestBody.create(matchId, MediaType.parse("text/plain")),
                RequestBody.create(reporterId, MediaType.parse("text/plain")),
                RequestBody.create(playerOneScore, MediaType.parse("text/plain")),
                RequestBody.create(playerTwoScore, MediaType.parse("text/plain"))
        );

        ReportResultFragment fragment = this;
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Same handling as in reportMatchResult: a detached fragment ignores the reply,
                // code "success" pops the back stack, and other outcomes restore the form.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Handle successful response
                    Gson gson = new Gson();
                    String reportResultRes = gson.toJson(response.body());

                    JsonElement reportResultResJSON = JsonParser.parseString(reportResultRes);


                    if (reportResultResJSON instanceof JsonObject) {
                        JsonObject reportResultResJSONObj = (JsonObject) reportResultResJSON;
                        if (reportResultResJSONObj.has("code")) {
                            Toast.makeText(getActivity(), reportResultResJSONObj.get("detail").getAsString(), Toast.LENGTH_SHORT).show();

                            if (reportResultResJSONObj.get("code").getAsString().equals("success")) {
                                NavController navController = NavHostFragment.findNavController(fragment);
                                navController.popBackStack();
                            } else {
                                progressBar.setVisibility(View.GONE);
                                fragmentComponents.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                } else {
                    // Handle error response
                    Toast.makeText(getActivity(), "error: "+response.message(), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    fragmentComponents.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // Handle failure
                Toast.makeText(getActivity(), "network error", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                fragmentComponents.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Only swaps the panels so the user can file a new report; the earlier reports are not touched
     * here.
     */
    private void clearPreviousAndEnter(){
        this.previousReportsLayout.setVisibility(View.GONE);
        this.newReportLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the handed-over URI makes the next view of this screen fetch reports instead of
        // previewing the earlier file.
        this.sharedPreferences.edit().remove("fileUriStringFromActiveMatches").apply();
        this.selectedFileUri = null;
    }
}
