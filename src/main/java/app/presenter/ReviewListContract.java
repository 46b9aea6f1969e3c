/*
 * Presenter contract for a review list: paged loading, follow and helpful toggles for each row,
 * and queuing or cancelling review photo sets.
 */
package app.presenter;

import com.prinelio.app.models.Review;

public interface ReviewListContract extends BasePresenter {

  void onFollowClicked(int position, Review item);

  void onHelpfulClicked(int position, Review item);

  void cancelPhotoUploads();

  void uploadPhotos(Review review);

  void loadReviews(String restaurantUuid, String branchUuid, int page);

}
