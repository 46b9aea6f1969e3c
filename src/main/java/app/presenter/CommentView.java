/*
 * View contract that shows one Comment, plus the calls LoadingErrorView adds.
 */
package app.presenter;

import com.prinelio.app.models.Comment;

public interface CommentView extends LoadingErrorView {

    void showComment(Comment comment);
}
