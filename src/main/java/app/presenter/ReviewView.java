/*
 * View contract for showing, refreshing and resetting reviews, with loading and error display.
 */
package app.presenter;

import com.prinelio.app.models.Review;

public interface ReviewView extends LoadingErrorView {
  void showReviews(Review review);
  void setRefreshing3(boolean refreshing);
  void showRefreshComplete();
  void resetReviews();
}
