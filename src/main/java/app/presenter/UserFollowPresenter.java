package app.presenter;

import com.prinelio.app.models.UserFollow;
import com.prinelio.app.models.UserProfilesResponse;
import com.prinelio.datasource.user.model.UserIsGuestError;

import app.config.source.SocialApi;
import app.errors.IndexedException;
import rx.schedulers.SubscribeObserveTransformer;
import fs.c_2;
import userdata.UserDataHelper;

/**
 * Loads a user's followers page by page and toggles following for a row.
 */
public class UserFollowPresenter implements UserFollowContract {

  private       c_2                     disposable;
  private final UserFollowView          view;
  private final fs.b_2 disposables;
  private final SocialApi api;

  public UserFollowPresenter(UserFollowView view, SocialApi api) {
    this.view = view;
    this.disposables = new fs.b_2();
    this.api = api;
  }

  private static void onFollowComplete() throws Exception {

  }

  private void onFollowError(int position, Throwable e) throws Exception {
    view.showError(new IndexedException(e, position));
  }

  private void disposeLoad() {

    if (disposable != null) {
      disposable.dispose();
    }
  }

  @Override public void onFollowClicked(final int position, final UserFollow item) {

    String uuid = item.getUser().getUuid();
    boolean followed = item.getUser().getData().getFollowed();

    cs.b_2 completable = toggleFollow(followed, uuid);

    // Errors carry the row position so the view can tell which item failed.
    disposables.a(completable.j(new SubscribeObserveTransformer<>())
        .C(() -> onFollowComplete(),
            e -> onFollowError(position, e)));
  }

  @Override public void onDestroy() {
    disposeLoad();
  }

  @Override public void loadFollowers(String uuid, int page) {

    // An earlier load is disposed first, so disposable holds only the most recent request.
    disposeLoad();

    view.setLoading(true);
    disposable = fetchProfiles(uuid, page).p(new SubscribeObserveTransformer<>())
        .q0(new zs.b_2<UserProfilesResponse>() {
          @Override public void b() {
          }

          @Override public void e(UserProfilesResponse response) {
            view.setLoading(false);
            view.showFollowers(response.getData(), response.getCount());
          }

          @Override public void onError(Throwable e) {
            view.setLoading(false);
            view.showError(e);
          }
        });
  }

  /**
   * Subclasses may override this to load a different list; loadFollowers shows whatever it
   * returns. Pages hold 20 entries.
   */
  protected cs.p_2<UserProfilesResponse> fetchProfiles(String uuid, int page) {
    return api.getUserFollowers(uuid, page, 20);
  }

  /**
   * Guests get an error result and no request is made. On success the local counter drops after an
   * unfollow and rises after a follow.
   */
  public cs.b_2 toggleFollow(boolean followed, String uuid) {

    if (UserDataHelper.isGuestUser()) {
      return UserIsGuestError.factory.create().R();
    }

    cs.p_2 transaction;
    if (followed) {
      transaction = api.unfollowUser(uuid).I().e0();
    } else {
      transaction = api.followUser(uuid).I().e0();
    }

    transaction.R().E(ct.a_2.c()).a(new cs.c_2() {
      @Override public void c(c_2 disposable) {
      }

      @Override public void b() {
        if (followed) {
          UserDataHelper.decrementQuantity();
        } else {
          UserDataHelper.incrementQuantity();
        }
      }

      @Override public void onError(Throwable throwable) {
        vy.a_2.e(throwable);
      }
    });

    return transaction.R();
  }
}
