/*
 * Displays comments in a RecyclerView using one of two row layouts, chosen by a layout resource id
 * given at construction, and forwards user and follow taps to an optional listener. The adapter
 * owns its own copy of the comments; addComment appends one and replaceComments swaps all of them.
 * onCreateViewHolder maps the layout id to a holder class. The detailed holder extends the small
 * one, adding an avatar and a follow button, and each holder stores the comment it last bound so
 * its click handlers can reach the author.
 */
package com.prinelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.models.Comment;
import com.prinelio.app.models.UserPublicProfile;
import com.prinelio.app.utils.DateFormatter;
import com.prinelio.app.utils.ImageLoader;
import com.prinelio.app.utils.ImageUrls;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentsSmallViewHolder> {

    /**
     * A private ArrayList filled from the constructor argument, so later changes to the caller's
     * list do not reach the adapter.
     */
    private final List<Comment> comments = new ArrayList<>();
    private final CommentActionListener listener;
    /**
     * A layout resource id, used both to inflate rows and to pick the holder class.
     */
    private final int style;

    public CommentsAdapter(@NonNull List<Comment> comments, int style, CommentActionListener listener) {
        this.comments.addAll(comments);
        this.style = style;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Appends, notifies the insert, and returns the new index. With 3 comments present, the new
     * one lands at index 3 and 3 is returned.
     */
    public int addComment(Comment comment) {
        comments.add(comment);
        notifyItemInserted(getItemCount() - 1);
        return getItemCount() - 1;
    }

    @Override
    public void onBindViewHolder(CommentsSmallViewHolder holder, int position) {
        holder.bind(comments.get(position));
    }

    @NonNull
    @Override
    public CommentsSmallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation happens before the layout id is checked, so any id outside the two handled
        // ones inflates and then throws IllegalArgumentException.
        View v = LayoutInflater.from(parent.getContext()).inflate(style, parent, false);
        if (style == R.layout.row_comments_detailed) {
            return new CommentsDetailedViewHolder(v);
        } else if (style == R.layout.row_comment_small) {
            return new CommentsSmallViewHolder(v);
        }
        throw new IllegalArgumentException("Unknown style " + style);
    }

    public void replaceComments(List<Comment> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        // Every row is rebound after the swap, because no finer change information is kept.
        notifyDataSetChanged();
    }

    public interface CommentActionListener {
        void onUserClicked(UserPublicProfile user);

        void onFollowClicked(UserPublicProfile user);
    }

    class CommentsSmallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.comment_container)
        ConstraintLayout commentContainer;
        /**
         * Set on each bind so onUserClicked can find the author of the comment the row currently
         * shows.
         */
        private Comment comment;

        CommentsSmallViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.tv_user_name)
        void onUserClicked() {
            if (listener != null) {
                listener.onUserClicked(comment.getRef().getUser());
            }
        }

        protected void bind(Comment comment) {
            this.comment = comment;
            // Reads the author's name through ref, user and data, and the creation time through
            // trace and created.
            tvUserName.setText(comment.getRef().getUser().getData().getName());
            tvComment.setText(comment.getData().getText());
            tvDate.setText(DateFormatter.format(comment.getTrace().getCreated().getAt()));
        }
    }

    class CommentsDetailedViewHolder extends CommentsSmallViewHolder {
        @BindView(R.id.img_user_photo)
        ImageView imgUserPhoto;
        @BindView(R.id.btn_follow)
        ImageButton btnFollow;
        /**
         * A separate field from the parent's private comment, set only by this class's bind and
         * read by its click handlers.
         */
        private Comment comment;
        // These hide the fields of CommentsSmallViewHolder and are bound by this holder's own binding.
        @BindView(R.id.comment_container)
        ConstraintLayout commentContainer;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        CommentsDetailedViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        @OnClick({R.id.img_user_photo, R.id.tv_user_name})
        void onUserClicked() {
            if (listener != null) {
                listener.onUserClicked(comment.getRef().getUser());
            }
        }

        /**
         * Reports the author of the bound comment so the listener can act on following them.
         */
        @OnClick(R.id.btn_follow)
        void onFollowClicked() {
            if (listener != null) {
                listener.onFollowClicked(comment.getRef().getUser());
            }
        }

        @Override
        protected void bind(Comment comment) {
            this.comment = comment;
            tvUserName.setText(comment.getRef().getUser().getData().getName());
            tvComment.setText(comment.getData().getText());
            tvDate.setText(DateFormatter.format(comment.getTrace().getCreated().getAt()));
            // Requests the thumbnail-size avatar URL, with the placeholder drawable passed to
            // ImageLoader alongside it.
            ImageLoader.load(imgUserPhoto, ImageUrls.ImageUrlBuilder.build(comment.getRef().getUser().getData().getAvatar(), ImageUrls.ImageSize.Thumbnail), R.drawable.avatar_placeholder_vd);
        }
    }
}
