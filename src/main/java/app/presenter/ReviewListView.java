package app.presenter;

import com.prinelio.app.models.Review;

import java.util.List;

/**
 * Shows one page of reviews with the total count, plus an empty state.
 */
public interface ReviewListView extends LoadingErrorView {

  void showReviews(List<Review> reviews, int count);

  void setEmptyState(boolean visible);
}
