/*
 * Presenter contract for a photo detail screen: show the photo at a position and attach a comment
 * at a position.
 */
package app.presenter;

import com.prinelio.app.models.Comment;

public interface PhotoCommentsView extends BasePresenter {

    void showPhotoAt(int position);

    void addComment3(Comment comment, int position);

}
