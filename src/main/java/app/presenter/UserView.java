/*
 * View contract for showing loaded user data with a photo count, or an empty state.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.user.UserData;

public interface UserView extends LoadingErrorView {
  void onUserLoaded(UserData data, int photoCount);
  void showEmpty();
}
