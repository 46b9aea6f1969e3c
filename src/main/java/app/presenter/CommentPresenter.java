package app.presenter;

import com.prinelio.app.models.Comment;
import com.prinelio.app.models.CommentData;
import com.prinelio.app.models.CommentRef;
import com.prinelio.app.models.Photo;
import com.prinelio.datasource.remote.model.others.CommentAddRequest;
import com.prinelio.datasource.remote.model.others.Trace;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;
import com.prinelio.datasource.user.model.UserIsGuestError;

import app.config.source.SocialApi;
import fs.b_2;
import userdata.UserDataHelper;

public class CommentPresenter implements CommentEditorView {

  private final CommentView view;
  private final b_2 disposables;
  private final SocialApi api;

  public CommentPresenter(CommentView view, SocialApi api) {
    this.view = view;
    this.disposables = new b_2();
    this.api = api;
  }

  @Override public void onDestroy() {
    disposables.dispose();
  }

  /**
   * Returns null for guests after showing an error. Otherwise the request is sent, and a local
   * comment with an empty UUID is returned at once. The server's comment reaches the view
   * separately through showComment.
   */
  @Override public Comment createComment(Photo photo, String comment) {

    if (UserDataHelper.isGuestUser()) {
      view.showError(new UserIsGuestError());
      return null;
    } else {
      disposables.a(api.addPhotoComment(photo.getUuid(), new CommentAddRequest(comment))
          .p0(ct.a_2.c()).W(es.a_2.a())
          .l0(view::showComment, view::showError));
    }

    return new Comment("", new CommentRef(new UserPublicProfile(UserDataHelper.currentUserInfo()),
        photo.getUuid()), new CommentData(comment), new Trace(), false);
  }
}
