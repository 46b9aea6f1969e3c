/*
 * Shows a list of comments in one of two row layouts and reports taps on a comment's author to a
 * listener. The layout id given to the constructor decides, in onCreateViewHolder, whether each
 * row gets the small holder or the detailed holder. Both holders keep the comment they last bound,
 * so that a click handler can look up that comment's user. The detailed holder also shows the
 * author's avatar, and its follow button calls onUserTag instead of onUserClicked.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.models.Comment;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CommentDetailedBinding;
import app.ui.binding.CommentSmallBinding;

import app.prefs.PhotoUrl;

import app.util2.AppExtensionsKt;
import app.util2.DateHelper;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {

    /**
     * Owned copy of the caller's list: the constructor and setComments copy elements in, so later
     * changes to the caller's list are not seen.
     */
    private final List<Comment> comments = new ArrayList<>();
    private final CommentActionListener listener;
    private final int layoutRes;

    /**
     * layoutRes must be row_comment_small or row_comments_detailed, or onCreateViewHolder throws.
     * listener may be null, and clicks are then ignored.
     */
    public CommentsAdapter(List<Comment> comments, int layoutRes, CommentActionListener listener) {
        this.comments.addAll(comments);
        this.layoutRes = layoutRes;
        this.listener = listener;
    }


    /**
     * Appends at the end and returns the new index. With 4 comments, the new one lands at index 4,
     * and 4 is returned, so the caller can scroll to it.
     */
    public int addComment(Comment comment) {
        comments.add(comment);
        notifyItemInserted(getItemCount() - 1);
        return getItemCount() - 1;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        holder.bind(comments.get(position));
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        // The layout is the same for every row, so viewType is not used and one layout id picks
        // one holder class for the whole list.
        if (layoutRes == R.layout.row_comment_small) {
            return new CommentViewHolder(itemView);
        } else if (layoutRes == R.layout.row_comments_detailed) {
            return new DetailedCommentViewHolder(itemView);
        }
        throw new IllegalArgumentException("Unknown style " + layoutRes);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Replaces every item and redraws the whole list, with no per-item animation.
     */
    public void setComments(List<Comment> data) {
        comments.clear();
        comments.addAll(data);
        notifyDataSetChanged();
    }


    class CommentViewHolder extends RecyclerView.ViewHolder {

        private final CommentSmallBinding binding;
        /**
         * Set on each bind so the click handler reports the user of the row's current comment, not
         * the first one shown in this recycled view.
         */
        private Comment comment;

        CommentViewHolder(View view) {
            super(view);
            binding = CommentSmallBinding.bind(view);
            bindClickListeners();
        }

        private void onRowClick(View view) {
            notifyUserClick();
        }

        private void notifyUserClick() {
            // A null listener turns taps into no-ops.
            if (listener != null) {
                listener.onUserClicked(comment.getRef().getUser());
            }
        }

        private void bindClickListeners() {
            binding.userNameText.setOnClickListener(this::onRowClick);
        }

        protected void bind(Comment comment) {

            this.comment = comment;
            binding.userNameText.setText(comment.getRef().getUser().getData().getName());
            binding.commentText.setText(comment.getData().getText());
            // The creation time goes through DateHelper.getRelativeTime before it is shown.
            binding.dateText.setText(DateHelper.getRelativeTime(comment.getTrace().getCreated().getAt()));
        }

    }

    class DetailedCommentViewHolder extends CommentViewHolder {

        private final CommentDetailedBinding binding;
        /**
         * Kept apart from the base class's comment field, because this class's bind does not call
         * super.bind.
         */
        private Comment comment2;

        DetailedCommentViewHolder(View view) {
            super(view);
            binding = CommentDetailedBinding.bind(view);
            // The private methods here are not overrides, so this call wires the detailed views.
            // The base constructor's call runs the base class's own bindClickListeners.
            bindClickListeners();
        }

        private void onRowClick(View view) {
            notifyUserTag();
        }

        private void notifyUserClick() {
            if (listener != null) {
                listener.onUserClicked(comment2.getRef().getUser());
            }
        }

        private void bindClickListeners() {
            // The follow button reports onUserTag. The avatar and the name report onUserClicked.
            binding.btnFollow.setOnClickListener(this::onRowClick);
            binding.imgUserPhoto.setOnClickListener(this::onAvatarClick);
            binding.tvUserName.setOnClickListener(this::onNameClick);
        }

        private void onAvatarClick(View view) {
            notifyUserClick();
        }

        private void onNameClick(View view) {
            notifyUserClick();
        }

        private void notifyUserTag() {
            if (listener != null) {
                listener.onUserTag(comment2.getRef().getUser());
            }
        }

        @Override
        protected void bind(Comment comment) {

            this.comment2 = comment;
            binding.tvUserName.setText(comment.getRef().getUser().getData().getName());
            binding.tvComment.setText(comment.getData().getText());
            binding.tvDate.setText(DateHelper.getRelativeTime(comment.getTrace().getCreated().getAt()));
            // Loads the thumbnail version of the avatar URL into a circle, with
            // avatar_placeholder_vd shown in its place.
            AppExtensionsKt.loadCircleImageWithPlaceholder(binding.imgUserPhoto, PhotoUrl.Companion.buildVersionedUrl(comment.getRef().getUser().getData().getAvatar(), PhotoUrl.PhotoVersion.Thumbnail), R.drawable.avatar_placeholder_vd);

        }
    }

    public interface CommentActionListener {

        void onUserClicked(UserPublicProfile user);

        void onUserTag(UserPublicProfile user);

    }

}
