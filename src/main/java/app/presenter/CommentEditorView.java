/*
 * Presenter contract that builds a Comment from a Photo and text, alongside BasePresenter's
 * onDestroy.
 */
package app.presenter;

import com.prinelio.app.models.Comment;
import com.prinelio.app.models.Photo;

public interface CommentEditorView extends BasePresenter {

    Comment createComment(Photo photo, String comment);


}
