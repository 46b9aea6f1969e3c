/*
 * Posts a comment on a photo through the social API and returns a local Comment at once. The
 * server's result reaches the view later through showComment. Guest users get an error and a null
 * return, and no request is made for them.
 */
package app.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import com.prinelio.app.models.Comment;
import com.prinelio.app.models.CommentData;
import com.prinelio.app.models.CommentRef;
import com.prinelio.app.models.Photo;
import com.prinelio.datasource.remote.model.others.CommentAddRequest;
import com.prinelio.datasource.remote.model.others.Trace;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;
import com.prinelio.datasource.user.model.UserIsGuestError;

import app.config.source.SocialApi;
import userdata.UserDataHelper;

public class CommentPresenter implements CommentEditorView {

  private final CommentView view;
  private final CompositeDisposable disposables;
  private final SocialApi api;

  public CommentPresenter(CommentView view, SocialApi api) {
    this.view = view;
    this.disposables = new CompositeDisposable();
    this.api = api;
  }

  @Override public void onDestroy() {
    disposables.dispose();
  }

  @Override public Comment createComment(Photo photo, String comment) {

    if (UserDataHelper.isGuestUser()) {
      view.showError(new UserIsGuestError());
      return null;
    } else {
      disposables.add(api.addPhotoComment(photo.getUuid(), new CommentAddRequest(comment))
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(view::showComment, view::showError));
    }

    // The returned Comment has an empty id and default trace data and is built from the current
    // user's public profile. It is therefore not the server's copy, which arrives separately
    // through showComment.
    return new Comment("", new CommentRef(new UserPublicProfile(UserDataHelper.currentUserInfo()),
        photo.getUuid()), new CommentData(comment), new Trace(), false);
  }
}
