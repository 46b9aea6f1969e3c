/*
 * Gives typed access to the views of row_restaurant_feedback: a rating bar, a comment field and
 * its TextInputLayout, a chip group for insight tags, plus titles and containers. inflate creates
 * the tree from the layout and delegates to bind. bind resolves each child in a fixed order and
 * feeds them to the private constructor; a missing child stops the call with a
 * NullPointerException that names its ID. bind may also be called on a tree inflated elsewhere, as
 * long as its root is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds row_restaurant_feedback. bind returns only when all nine children exist, so no field is
 * ever null.
 */
public final class RowRestaurantFeedbackBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final TextInputEditText etFeedbackComment;

  @NonNull
  public final TextInputLayout etFeedbackCommentLayout;

  @NonNull
  public final LinearLayout feedbackDetailsLayout;

  @NonNull
  public final ChipGroup groupInsightTags;

  /**
   * groupInsightTags and insightTagsGroup are two separate views with easily swapped names. The
   * first is the ChipGroup that holds chips; this one is a ConstraintLayout Group, whose
   * visibility is applied to the views it references.
   */
  @NonNull
  public final Group insightTagsGroup;

  @NonNull
  public final AppCompatRatingBar ratingRestaurantFeedback;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final AppCompatTextView tvInsightTitle;

  private RowRestaurantFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull TextInputEditText etFeedbackComment,
      @NonNull TextInputLayout etFeedbackCommentLayout, @NonNull LinearLayout feedbackDetailsLayout,
      @NonNull ChipGroup groupInsightTags,
      @NonNull Group insightTagsGroup, @NonNull AppCompatRatingBar ratingRestaurantFeedback,
      @NonNull TextView tvFeedbackTitle, @NonNull AppCompatTextView tvInsightTitle) {
    this.rootView = rootView;
    this.border = border;
    this.etFeedbackComment = etFeedbackComment;
    this.etFeedbackCommentLayout = etFeedbackCommentLayout;
    this.feedbackDetailsLayout = feedbackDetailsLayout;
    this.groupInsightTags = groupInsightTags;
    this.insightTagsGroup = insightTagsGroup;
    this.ratingRestaurantFeedback = ratingRestaurantFeedback;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvInsightTitle = tvInsightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRestaurantFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRestaurantFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the returned view is the layout's root; a non-null
    // parent only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.row_restaurant_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRestaurantFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.border;
      // findChildViewById searches only under the root, so an ID placed on the ConstraintLayout
      // root itself would not be found.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.etFeedbackComment;
      TextInputEditText etFeedbackComment = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackComment == null) {
        break missingId;
      }

      id = R.id.etFeedbackCommentLayout;
      TextInputLayout etFeedbackCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackCommentLayout == null) {
        break missingId;
      }

      id = R.id.feedback_details_layout;
      LinearLayout feedbackDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDetailsLayout == null) {
        break missingId;
      }

      id = R.id.group_insight_tags;
      ChipGroup groupInsightTags = ViewBindings.findChildViewById(rootView, id);
      if (groupInsightTags == null) {
        break missingId;
      }

      // Lookup order decides the message when several views are missing; with both
      // group_insight_tags and insight_tags_group absent, group_insight_tags is named.
      id = R.id.insight_tags_group;
      Group insightTagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (insightTagsGroup == null) {
        break missingId;
      }

      id = R.id.rating_restaurant_feedback;
      AppCompatRatingBar ratingRestaurantFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ratingRestaurantFeedback == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTitle;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tv_insight_title;
      AppCompatTextView tvInsightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes after every lookup has passed, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view message.
      return new RowRestaurantFeedbackBinding((ConstraintLayout) rootView, border,
          etFeedbackComment, etFeedbackCommentLayout, feedbackDetailsLayout, groupInsightTags, insightTagsGroup,
          ratingRestaurantFeedback, tvFeedbackTitle, tvInsightTitle);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message
    // shows, for example, :id/border rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
