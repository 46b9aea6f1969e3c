/*
 * View contract that shows a page of followers along with the total count.
 */
package app.presenter;

import com.prinelio.app.models.UserFollow;

import java.util.List;

public interface UserFollowView extends LoadingErrorView{

  void showFollowers(List<UserFollow> followers, int count);

}
