/*
 * Shows a photo's comments in a bottom sheet dialog and lets the user post new ones. The
 * constructor builds and shows the sheet, optionally highlights one comment chosen by UUID, then
 * wires a CommentPresenter, the post button and the input. Posting goes through the presenter. Its
 * CommentView callbacks either fold the returned comment into the photo via showComment or restore
 * the list via showError, and both report to the optional CommentsListener. The highlight set on
 * open is cleared on dismiss through the same comments list.
 */
package app.sheets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.prinelio.app.R;
import com.prinelio.app.models.Comment;
import com.prinelio.app.models.Photo;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.config.source.SocialApi;
import app.presenter.CommentEditorView;
import app.presenter.CommentPresenter;
import app.presenter.CommentView;
import app.ui.adapters.CommentsAdapter;
import app.ui.binding.PhotoCommentsBinding;
import app.util2.KeyboardUtils;

import java.util.List;

public class CommentsBottomSheet implements DialogInterface.OnDismissListener, CommentView, CommentsAdapter.CommentActionListener {
    private final PhotoCommentsBinding binding;
    private final BottomSheetDialog sheet;
    private final CommentsListener listener;
    private final Context context;
    private final int position;
    private final SocialApi api;
    private final CommentsAdapter adapter;
    /**
     * List read from the photo at construction; highlightIndex points into it and onDismiss clears
     * the flag on this same list.
     */
    private final List<Comment> comments;
    /**
     * Index of the comment matching commentUUID, or -1 when none was given or none matched; fixed
     * for the sheet's life.
     */
    private final int highlightIndex;
    /**
     * Not final because showComment replaces it with the Photo returned by addComment.
     */
    private Photo photo;
    private final CommentEditorView presenter;

    public CommentsBottomSheet(final Activity activity, final boolean showKeyboard, final Photo photo, final int position, final String commentUUID, final CommentsListener listener, final SocialApi api) {
        this.listener = listener;
        this.photo = photo;
        this.position = position;
        this.context = activity;
        this.api = api;

        binding = PhotoCommentsBinding.inflate(LayoutInflater.from(activity));
        sheet = new BottomSheetDialog(activity);
        sheet.setContentView(binding.getRoot());

        String itemName = photo.getItemName();
        // A null item name hides the label instead of showing empty text.
        if (itemName == null) {
            binding.itemName.setVisibility(View.GONE);
        } else {
            binding.itemName.setText(itemName);
        }
        comments = photo.getCommentsWithCaption();
        updateCommentCount();
        adapter = new CommentsAdapter(comments, R.layout.row_comments_detailed, this);
        binding.commentsList.setAdapter(adapter);
        // Searched only when a UUID is given. For example, if the third comment matches, the index
        // is 2, and the list scrolls there and redraws that row highlighted.
        highlightIndex = commentUUID == null ? -1 : indexOfComment(commentUUID);
        if (highlightIndex != -1) {
            binding.commentsList.scrollToPosition(highlightIndex);
            comments.get(highlightIndex).setHighlighted(true);
            adapter.notifyItemChanged(highlightIndex);
        }

        // Listeners are attached before show() so the show callback can expand the sheet and open
        // the keyboard.
        sheet.setOnDismissListener(this);
        sheet.setOnShowListener(di -> onSheetShown(showKeyboard, activity, di));
        sheet.show();

        // The presenter gets this sheet as its CommentView, so results come back through
        // showComment or showError.
        presenter = new CommentPresenter(this, api);
        binding.postButton.setEnabled(false);
        // Caps input at 140 characters; the post button stays disabled until the text watcher sees
        // non-blank text.
        binding.commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        bindClickListeners();
        addTextWatcher();
    }

    private void updateSubmitState(CharSequence text) {
        // Blank text counts as empty: spaces alone trim to length 0 and disable the button, while
        // " a " enables it.
        binding.postButton.setEnabled(text.toString().trim().length() > 0);
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.postButton.setOnClickListener(this::onSubmitClick);
    }

    private void addTextWatcher() {
        binding.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateCommentCount() {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        binding.commentCount.setText(binding.commentCount.getContext().getResources().getQuantityString(R.plurals.d_comments, photo.getCommentsCount(), photo.getCommentsCount()));
    }

    /**
     * Linear search returning the first comment whose UUID equals the given one, or -1.
     */
    private int indexOfComment(String uuid) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private void onSheetShown(final boolean showKeyboard, final Activity activity, final DialogInterface di) {
        // Looks up the sheet container by the Material library's id; when found, it is forced
        // fully expanded.
        View bottomSheet = sheet.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Focus goes to the input before the keyboard opens, so typing lands there.
        if (showKeyboard) {
            binding.commentInput.requestFocus();
            KeyboardUtils.showKeyboard(activity);
        }
    }

    private void onCloseClick(View view) {
        dismissSheet();
    }

    private void onSubmitClick(View view) {
        submitComment();
    }

    public void submitComment() {
        // A null from createComment leaves everything unchanged. Otherwise the adapter's returned
        // index is where the list scrolls.
        Comment comment = presenter.createComment(photo, binding.commentInput.getText().toString());
        if (comment == null) return;
        int i = adapter.addComment(comment);
        // Clearing the text also runs the watcher, which disables the post button again.
        binding.commentInput.setText("");
        binding.commentsList.scrollToPosition(i);
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void showError(Throwable throwable) {
        // Revert to the comments the photo already holds
        adapter.setComments(photo.getCommentsWithCaption());
        // The listener is optional; errors reach it only when one was passed in.
        if (listener != null)
            listener.onError(throwable);
    }

    @Override
    public void onUserClicked(final UserPublicProfile profile) {
        // Uses the Activity stored as context to open the tapped user's profile.
        UserProfileActivity.startWithProfileFragment(context, profile.getUuid());
    }

    @Override
    public void onUserTag(final UserPublicProfile profile) {

    }

    @Override
    public void showComment(Comment comment) {
        // photo changes only on success, so showError can reset the adapter to the last confirmed
        // comments; the list and count are both rebuilt from the new photo.
        photo = photo.addComment(comment);
        adapter.setComments(photo.getCommentsWithCaption());
        updateCommentCount();
        if (listener != null)
            listener.onCommentAdded(comment, position);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the flag set in the constructor so the Comment is not left marked highlighted
        // after the sheet closes.
        if (highlightIndex != -1) {
            comments.get(highlightIndex).setHighlighted(false);
        }
    }

    public void dismissSheet() {
        sheet.dismiss();
    }

    /**
     * Optional callback; position is the constructor's value, handed back unchanged with each
     * added comment.
     */
    public interface CommentsListener {
        void onCommentAdded(Comment comment, int position);

        void onError(Throwable throwable);
    }
}
