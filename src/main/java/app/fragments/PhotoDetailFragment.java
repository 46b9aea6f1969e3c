/*
 * Shows one photo with its top comments and opens a comments sheet for reading or adding comments,
 * while the presenter does the loading. onCreate reads the newInstance arguments to create the
 * presenter's cache, and onViewCreated asks it to load from the stored index. showPhoto binds the
 * photo that comes back and remembers it for the sheet. New comments arrive through onCommentAdded
 * and go to the presenter, which is shut down together with the view.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelio.app.R;
import com.prinelio.app.models.Comment;
import com.prinelio.app.models.Photo;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

import app.ui.adapters.CommentsAdapter;
import app.ui.binding.FragmentPhotoCardBinding;
import kotlin.jvm.functions.Function3;
import app.presenter.PhotoDetailPresenter;
import app.presenter.PhotoDetailView;
import app.sheets.CommentsBottomSheet;
import app.config.source.SocialApi;

public class PhotoDetailFragment extends HiltBindingDetailFragment<FragmentPhotoCardBinding> implements
        PhotoDetailView, CommentsBottomSheet.CommentsListener, CommentsAdapter.CommentActionListener {
    /**
     * Index from the INDEX argument, 0 when there are no arguments; it seeds loadPhotos,
     * showPhotoAt and every comments sheet.
     */
    private int commentIndex;
    /**
     * Comment to open on arrival; it is cleared after its sheet is first shown, so later binds do
     * not reopen it.
     */
    private String targetedCommentUuid;

    public static PhotoDetailFragment newInstance(String photoId, int index, int type, String targetedCommentUuid) {
        Bundle args = new Bundle();
        args.putString("ID", photoId);
        args.putString("TARGETED_COMMENT_UUID", targetedCommentUuid);
        args.putInt("INDEX", index);
        args.putInt("TYPE", type);
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showCommentSheet() {
        final boolean focus = true;
        // Opens the sheet with input focus and this fragment as listener, so comments added there
        // reach onCommentAdded.
        new CommentsBottomSheet(requireActivity(), focus, photo, commentIndex, null, this, sheetState);
    }

    private void setupClickListeners() {
        getBinding().btnSeeAll.setOnClickListener(this::onAddCommentClicked);
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void onCommentAdded(Comment comment, int index) {
        commentPresenter.addComment3(comment, index);
    }

    private Photo photo;

    @Override
    public void showPhoto(final Photo photo) {
        this.photo = photo;
        getBinding().layoutPhoto.setShowRestaurant(true);
        getBinding().layoutPhoto.setData(photo);
        // The count both picks the plural form and fills in the number, e.g. 1 selects the
        // singular text and 5 the plural one showing 5.
        getBinding().tvNumComments.setText(getResources().getQuantityString(R.plurals.d_comments,
                photo.getCommentsCount(), photo.getCommentsCount()));
        getBinding().layoutPhoto.setUserClickListener(view -> onUserClicked(photo, view));
        getBinding().layoutPhoto.setOnRestaurantClickListener(restaurant -> onRestaurantClicked(photo, restaurant));
        CommentsAdapter adapter = new CommentsAdapter(photo.getTopComments(),
                R.layout.row_comment_small, this);
        getBinding().rvComments.setAdapter(adapter);
        adapter.setComments(photo.getTopComments());
        // showPhotoAt runs only on the first bind of this instance; firstBind is not reset when
        // the view is recreated.
        if (firstBind) {
            commentPresenter.showPhotoAt(commentIndex);
        }
        firstBind = false;

        // Needs both a non-empty caption-comment list and a pending target; unlike the sheet from
        // the add button, this sheet gets no listener.
        if (photo.getCommentsWithCaption().size() > 0 && targetedCommentUuid != null) {
            new CommentsBottomSheet(requireActivity(), false, photo, commentIndex, targetedCommentUuid, null, sheetState);
            targetedCommentUuid = null;
        }
    }

    protected String getSourceScreen() {
        return "Restaurant";
    }

    private void onRestaurantClicked(Photo photo, Restaurant restaurant) {
        // The short code comes from the photo's own restaurant reference rather than the clicked
        // restaurant argument, and getSourceScreen is passed as the source.
        RestaurantActivity.startWithShortCode(getContext(), photo.getRef().getRestaurant().getData().getShortCode(),
                null, getSourceScreen());
    }

    private void onUserClicked(Photo photo, View view) {
        UserProfileActivity.startWithProfileFragment(getContext(), photo.getRef().getUser().getUuid());
    }

    @Override
    public void onUserClicked(UserPublicProfile user) {
        UserProfileActivity.startWithProfileFragment(getContext(), user.getUuid());
    }

    @Override
    public void onUserTag(UserPublicProfile user) {
    }

    private void onAddCommentClicked(View view) {
        showCommentSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String photoUuid = null;
        int type = 0;
        // Without arguments the cache is created with a null photo id and type 0.
        if (getArguments() != null) {
            photoUuid = getArguments().getString("ID");
            targetedCommentUuid = getArguments().getString("TARGETED_COMMENT_UUID");
            commentIndex = getArguments().getInt("INDEX");
            type = getArguments().getInt("TYPE");
        }

        commentPresenter.createCache(photoUuid, type);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentPhotoCardBinding> getBindingInflater() {
        return FragmentPhotoCardBinding::inflate;
    }

    @Override
    public void onError(Throwable t) {
        showError(t);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts from the stored index each time the view is created.
        commentPresenter.loadPhotos(commentIndex);
        setupClickListeners();
    }

    @Override
    public void onDestroyView() {
        // The photos stop coming with the view they are shown in.
        commentPresenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * Package-private and never assigned here; it must be set before onCreate, which uses it
     * first.
     */
    PhotoDetailPresenter commentPresenter;

    private boolean firstBind = true;

    /**
     * Also set from outside; it is handed unchanged to every CommentsBottomSheet this fragment
     * opens.
     */
    SocialApi sheetState;
}
