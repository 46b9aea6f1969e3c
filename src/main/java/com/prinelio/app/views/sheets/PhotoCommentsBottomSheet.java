/*
 * Shows a photo's comments in a bottom sheet, lets the user post one, and reports results through
 * a PhotoCommentsListener. The constructor builds and shows the dialog, binds views, fills the
 * adapter and optionally highlights a comment by id. Posting goes through CommentsPresenter, whose
 * callbacks onCommentPosted and onPostCommentError update the photo, the list and the count.
 * Dismissal unbinds the views, so presenter callbacks that arrive later must cope with null views.
 */
package com.prinelio.app.views.sheets;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.prinelio.app.R;
import com.prinelio.app.adapters.CommentsAdapter;
import com.prinelio.app.models.Comment;
import com.prinelio.app.models.Photo;
import com.prinelio.app.models.UserPublicProfile;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import mvp.CommentsPresenter;
import mvp.CommentsPresenterImpl;
import mvp.CommentsView;
import mvp.EditModeDefaults;

import utils.KeyboardHelper;

public class PhotoCommentsBottomSheet
        implements DialogInterface.OnDismissListener, CommentsView, CommentsAdapter.CommentActionListener {
    private final BottomSheetDialog dialog;
    @BindView(R.id.tv_num_comments)
    TextView tvNumComments;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindDimen(R.dimen.spacing_2_5x)
    int spacing;
    private Unbinder unbinder;
    private CommentsPresenter presenter;

    /**
     * The photo's position as the caller gave it, passed back unchanged in onCommentAdded.
     */
    private int position;
    private Photo photo;
    private final List<Comment> comments;
    private final CommentsAdapter adapter;
    /**
     * Index into comments of the highlighted comment, or -1 when none was asked for or the id was
     * not found.
     */
    private int highlightIndex;
    private Context context;
    private PhotoCommentsListener listener;

    public interface PhotoCommentsListener {
        void onCommentAdded(Comment comment, int position);

        void onError(Throwable error);
    }

    public PhotoCommentsBottomSheet(Context context, boolean showKeyboard, Photo photo, int position, String highlightId, PhotoCommentsListener listener) {
        this.listener = listener;
        this.photo = photo;
        this.position = position;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_photo_comments, null);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        unbinder = ButterKnife.bind(this, view);

        String itemName = photo.getItemName();
        if (itemName == null)
            tvItemName.setVisibility(View.GONE);
        else
            tvItemName.setText(itemName);

        comments = photo.getCommentsWithCaption();
        updateCommentsCount();

        adapter = new CommentsAdapter(comments, R.layout.row_comments_detailed, this);
        rvComments.setAdapter(adapter);

        // A null id skips the search; an unknown id also gives -1, so nothing is highlighted.
        highlightIndex = highlightId == null ? -1 : findCommentIndex(highlightId);
        if (highlightIndex != -1) {
            rvComments.v1(highlightIndex);
            comments.get(highlightIndex).setHighlighted(true);
            adapter.notifyItemChanged(highlightIndex);
        }

        dialog.setOnDismissListener(this);
        // Both listeners are set before show() so that the show callback runs for this showing and
        // dismissal reaches onDismiss.
        dialog.setOnShowListener(dialog -> onDialogShown(showKeyboard, context, dialog));
        dialog.show();

        presenter = new CommentsPresenterImpl(this);
        // Post stays disabled until onCommentTextChanged sees non-blank text; typed comments are
        // capped at 140 characters.
        btnPost.setEnabled(false);
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
    }

    /**
     * Linear search by uuid that returns the first match, or -1.
     */
    private int findCommentIndex(String commentId) {
        for (int index = 0; index < comments.size(); index++) {
            if (comments.get(index).getUuid().equals(commentId))
                return index;
        }
        return -1;
    }

    private void onDialogShown(boolean showKeyboard, Context context, DialogInterface dialog) {
        View sheet = this.dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).y0(3);
        }

        if (showKeyboard) {
            etComment.requestFocus();
            KeyboardHelper.showKeyboard(context);
        }
    }

    /**
     * The count both picks the plural form and fills in the number; e.g. in English 1 selects the
     * singular string.
     */
    private void updateCommentsCount() {
        tvNumComments.setText(tvNumComments.getContext().getResources()
                .getQuantityString(R.plurals.d_comments, photo.getCommentsCount(),
                        photo.getCommentsCount()));
    }

    @Override
    public void onUserClicked(UserPublicProfile userPublicProfile) {
        UserProfileActivity.start(context, userPublicProfile.getUuid());
    }

    @Override
    public void onPostCommentError(Throwable error) {
        // photo changes only in onCommentPosted, so the adapter is refilled from confirmed
        // comments only.
        adapter.setComments(photo.getCommentsWithCaption());
        if (listener != null) {
            listener.onError(error);
        }
    }

    @OnClick(R.id.btn_close)
    public void onBtnCloseClicked() {
        dialog.dismiss();
    }

    @OnClick(R.id.btn_post)
    public void onBtnPostClicked() {
        // On a null result nothing is added and the typed text stays.
        Comment comment = presenter.postComment(photo, etComment.getText().toString());
        if (comment == null)
            return;

        // This local position is the adapter row, not the photo position field. Clearing the text
        // then disables Post through onCommentTextChanged.
        int position = adapter.addComment(comment);
        etComment.setText("");
        rvComments.v1(position);
    }

    @OnTextChanged(R.id.et_comment)
    void onCommentTextChanged(CharSequence text) {
        // Enabled only for non-blank text, so "  " keeps Post disabled.
        btnPost.setEnabled(text.toString().trim().length() > 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The views become null here, which is why onCommentPosted checks tvNumComments. The
        // highlight flag lives on the Comment, so it is reset here.
        unbinder.unbind();
        if (highlightIndex != -1)
            comments.get(highlightIndex).setHighlighted(false);
    }

    @Override
    public void onCommentPosted(Comment comment) {
        photo = photo.addComment(comment);
        adapter.setComments(photo.getCommentsWithCaption());
        // Null once the sheet has been dismissed and unbound, so the count update is skipped.
        if (tvNumComments != null)
            updateCommentsCount();
        if (listener != null) {
            listener.onCommentAdded(comment, position);
        }
    }

    @Override
    public void onProfileLoaded(UserPublicProfile profile) {
    }

    @Override
    public void setEditMode(boolean isEdit) {
        EditModeDefaults.setEditMode(this, isEdit);
    }
}
