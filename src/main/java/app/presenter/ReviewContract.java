/*
 * Contract for adding a review and clearing cached data, plus teardown.
 */
package app.presenter;

import com.prinelio.app.models.Review;

public interface ReviewContract extends BasePresenter {
  void clearCache();

  void addReview(Review review);
}
