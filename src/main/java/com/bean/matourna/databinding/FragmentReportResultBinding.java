/*
 * Binds the twenty views of the fragment_report_result layout to typed public fields under a
 * ScrollView root. Either inflate overload inflates the layout, attaches it to the parent only on
 * request, and passes the root to bind. bind finds each required view by id among the root's
 * descendants in a fixed order. The first one it cannot find aborts the whole binding with a
 * NullPointerException naming that id. When all are found, the private constructor stores them,
 * and getRoot later hands back the root for display.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class FragmentReportResultBinding implements ViewBinding {
  /**
   * The inflated root, held as a ScrollView. Unlike the profile binding, no public field aliases
   * it, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonAttachEvidence;

  @NonNull
  public final Button buttonReportResult;

  @NonNull
  public final Button clearPreviousAndEnterBtn;

  @NonNull
  public final Button confirmOpponentReportResultBtn;

  /**
   * The binding holds the input view, not its text. Callers read the current contents from it each
   * time they need the entered score.
   */
  @NonNull
  public final EditText editTextMyScore;

  @NonNull
  public final EditText editTextOpponentScore;

  @NonNull
  public final LinearLayout fragmentComponents;

  /**
   * bind requires both preview views, so the layout must declare an ImageView and a VideoView
   * under these two ids.
   */
  @NonNull
  public final ImageView imageViewEvidencePreview;

  @NonNull
  public final LinearLayout newReportLayout;

  @NonNull
  public final RecyclerView playerOneReportsRecyclerView;

  @NonNull
  public final TextView playerOneReportsTitleTextView;

  @NonNull
  public final RecyclerView playerTwoReportsRecyclerView;

  @NonNull
  public final TextView playerTwoReportsTitleTextView;

  @NonNull
  public final LinearLayout previousReportsLayout;

  /**
   * Typed as a LinearLayout, so the view under this id must be a LinearLayout or a subclass.
   * Another class fails with ClassCastException in bind rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView progressBarText;

  /**
   * bind finds the radio buttons and their group separately, each by its own id among the root's
   * descendants. Where the buttons sit in the hierarchy does not affect the lookup.
   */
  @NonNull
  public final RadioButton radioButtonIWon;

  @NonNull
  public final RadioButton radioButtonOpponentWon;

  @NonNull
  public final RadioGroup radioGroupWon;

  @NonNull
  public final VideoView videoViewEvidencePreview;

  /**
   * Private, so only bind creates instances, and only after it has confirmed that every view
   * argument is non-null. Each public field is then a fixed, non-null reference.
   */
  private FragmentReportResultBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonAttachEvidence, @NonNull Button buttonReportResult,
      @NonNull Button clearPreviousAndEnterBtn, @NonNull Button confirmOpponentReportResultBtn,
      @NonNull EditText editTextMyScore, @NonNull EditText editTextOpponentScore,
      @NonNull LinearLayout fragmentComponents, @NonNull ImageView imageViewEvidencePreview,
      @NonNull LinearLayout newReportLayout, @NonNull RecyclerView playerOneReportsRecyclerView,
      @NonNull TextView playerOneReportsTitleTextView,
      @NonNull RecyclerView playerTwoReportsRecyclerView,
      @NonNull TextView playerTwoReportsTitleTextView,
      @NonNull LinearLayout previousReportsLayout, @NonNull LinearLayout progressBar,
      @NonNull TextView progressBarText, @NonNull RadioButton radioButtonIWon,
      @NonNull RadioButton radioButtonOpponentWon, @NonNull RadioGroup radioGroupWon,
      @NonNull VideoView videoViewEvidencePreview) {
    this.rootView = rootView;
    this.buttonAttachEvidence = buttonAttachEvidence;
    this.buttonReportResult = buttonReportResult;
    this.clearPreviousAndEnterBtn = clearPreviousAndEnterBtn;
    this.confirmOpponentReportResultBtn = confirmOpponentReportResultBtn;
    this.editTextMyScore = editTextMyScore;
    this.editTextOpponentScore = editTextOpponentScore;
    this.fragmentComponents = fragmentComponents;
    this.imageViewEvidencePreview = imageViewEvidencePreview;
    this.newReportLayout = newReportLayout;
    this.playerOneReportsRecyclerView = playerOneReportsRecyclerView;
    this.playerOneReportsTitleTextView = playerOneReportsTitleTextView;
    this.playerTwoReportsRecyclerView = playerTwoReportsRecyclerView;
    this.playerTwoReportsTitleTextView = playerTwoReportsTitleTextView;
    this.previousReportsLayout = previousReportsLayout;
    this.progressBar = progressBar;
    this.progressBarText = progressBarText;
    this.radioButtonIWon = radioButtonIWon;
    this.radioButtonOpponentWon = radioButtonOpponentWon;
    this.radioGroupWon = radioGroupWon;
    this.videoViewEvidencePreview = videoViewEvidencePreview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentReportResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attach, so the caller is responsible for adding the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only lets it create fitting layout params,
    // and adding to the parent is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_report_result, parent, false);
    // A true flag with a null parent fails here, because addView is called on the parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Views are searched in the order written, and the search stops at the first absent one. For
    // example, if radioGroupWon is absent, eighteen lookups succeed first, the error names
    // com.bean.matourna:id/radioGroupWon, and videoViewEvidencePreview is never searched.
    missingId: {
      id = R.id.buttonAttachEvidence;
      // findChildViewById yields null when no descendant carries this id. Assigning the result to
      // a Button local casts it, so a view of an unrelated class throws ClassCastException here.
      Button buttonAttachEvidence = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachEvidence == null) {
        break missingId;
      }

      id = R.id.buttonReportResult;
      Button buttonReportResult = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportResult == null) {
        break missingId;
      }

      id = R.id.clearPreviousAndEnterBtn;
      Button clearPreviousAndEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearPreviousAndEnterBtn == null) {
        break missingId;
      }

      id = R.id.confirmOpponentReportResultBtn;
      Button confirmOpponentReportResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmOpponentReportResultBtn == null) {
        break missingId;
      }

      id = R.id.editTextMyScore;
      EditText editTextMyScore = ViewBindings.findChildViewById(rootView, id);
      if (editTextMyScore == null) {
        break missingId;
      }

      id = R.id.editTextOpponentScore;
      EditText editTextOpponentScore = ViewBindings.findChildViewById(rootView, id);
      if (editTextOpponentScore == null) {
        break missingId;
      }

      id = R.id.fragmentComponents;
      LinearLayout fragmentComponents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComponents == null) {
        break missingId;
      }

      id = R.id.imageViewEvidencePreview;
      ImageView imageViewEvidencePreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEvidencePreview == null) {
        break missingId;
      }

      id = R.id.newReportLayout;
      LinearLayout newReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (newReportLayout == null) {
        break missingId;
      }

      id = R.id.playerOneReportsRecyclerView;
      RecyclerView playerOneReportsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playerOneReportsRecyclerView == null) {
        break missingId;
      }

      id = R.id.playerOneReportsTitleTextView;
      TextView playerOneReportsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerOneReportsTitleTextView == null) {
        break missingId;
      }

      id = R.id.playerTwoReportsRecyclerView;
      RecyclerView playerTwoReportsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playerTwoReportsRecyclerView == null) {
        break missingId;
      }

      id = R.id.playerTwoReportsTitleTextView;
      TextView playerTwoReportsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerTwoReportsTitleTextView == null) {
        break missingId;
      }

      id = R.id.previousReportsLayout;
      LinearLayout previousReportsLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousReportsLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarText;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.radioButtonIWon;
      RadioButton radioButtonIWon = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonIWon == null) {
        break missingId;
      }

      id = R.id.radioButtonOpponentWon;
      RadioButton radioButtonOpponentWon = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOpponentWon == null) {
        break missingId;
      }

      id = R.id.radioGroupWon;
      RadioGroup radioGroupWon = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupWon == null) {
        break missingId;
      }

      id = R.id.videoViewEvidencePreview;
      VideoView videoViewEvidencePreview = ViewBindings.findChildViewById(rootView, id);
      if (videoViewEvidencePreview == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. This cast is the only check of the root's
      // type, so a root that is not a ScrollView throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentReportResultBinding((ScrollView) rootView, buttonAttachEvidence,
          buttonReportResult, clearPreviousAndEnterBtn, confirmOpponentReportResultBtn,
          editTextMyScore, editTextOpponentScore, fragmentComponents, imageViewEvidencePreview,
          newReportLayout, playerOneReportsRecyclerView, playerOneReportsTitleTextView,
          playerTwoReportsRecyclerView, playerTwoReportsTitleTextView, previousReportsLayout,
          progressBar, progressBarText, radioButtonIWon, radioButtonOpponentWon, radioGroupWon,
          videoViewEvidencePreview);
    }
    // Only reached through a break. getResourceName maps the kept int id to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
