/*
 * Presenter contract for a followers list: a follow toggle for each row and paged loading.
 */
package app.presenter;

import com.prinelio.app.models.UserFollow;

public interface UserFollowContract extends BasePresenter{

  void onFollowClicked(int position, UserFollow item);

  void loadFollowers(String uuid, int page);

}
