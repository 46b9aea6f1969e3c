/*
 * Contract for reporting a finished photo action and successful like or unlike results.
 */
package app.presenter;

public interface PhotoActionView extends BasePresenter {
  void onActionDone();

  void onUnlikeSuccess(String query, boolean isUnlike);

  void onLikeSuccess(String restaurantId, boolean isLike);
}
