/*
 * Shows a single photo with its top comments. onCreate reads the photo id, type, list index and an
 * optional comment id from the arguments and builds a PhotoCardPresenter. onViewCreated asks the
 * presenter to load the photo at that index, and the presenter hands the result to showPhoto.
 * showPhoto fills the photo view, the comment count and the comment list, and wires user and
 * restaurant clicks to their activities. The see-all button and a targeted comment id both create
 * a PhotoCommentsBottomSheet, comment actions go to the presenter, and errors go to showError.
 */
package com.prinelio.app.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.adapters.CommentsAdapter;
import com.prinelio.app.models.Comment;
import com.prinelio.app.models.Photo;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.UserPublicProfile;
import com.prinelio.app.presenters.PhotoCardPresenter;
import com.prinelio.app.presenters.PhotoCardView;
import com.prinelio.app.presenters.PhotoCommentsPresenter;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.prinelio.app.views.custom.PhotoView;
import com.prinelio.app.views.sheets.PhotoCommentsBottomSheet;

public class PhotoCardFragment extends BaseFragment implements PhotoCardView, PhotoCommentsBottomSheet.Listener,
    CommentsAdapter.CommentActionListener {

  @BindView(R.id.layout_photo) PhotoView layoutPhoto;
  @BindView(R.id.tv_num_comments) TextView tvNumComments;
  @BindView(R.id.btn_see_all) Button btnSeeAll;
  @BindView(R.id.border_comments) View borderComments;
  @BindView(R.id.rv_comments) RecyclerView rvComments;
  @BindDimen(R.dimen.spacing_1x) int spacing;
  private Photo photo;
  private String targetedCommentUuid;
  private CommentsAdapter commentsAdapter;
  /**
   * True until the first showPhoto, so onFirstPhotoShown is reported once per fragment instance
   * even if showPhoto runs again.
   */
  private boolean firstLoad = true;
  /**
   * The position given to newInstance; it is passed to loadPhoto, to onFirstPhotoShown and to each
   * comments sheet.
   */
  private int index;

  private void openUserProfile(Photo photo, View v) {
    // The profile opened is the photo owner's, found through the photo's ref.
    UserProfileActivity.start(getContext(), photo.getRef().getUser().getUuid());
  }

  private void openRestaurant(Photo photo, Restaurant restaurant) {
    // The short code comes from the photo's ref, and the source type comes from getSourceType,
    // which a subclass can override.
    RestaurantActivity.start(getContext(), photo.getRef().getRestaurant().getData().getShortCode(), null, getSourceType());
  }

  public static PhotoCardFragment newInstance(String photoUuid, int index, int type, String targetedCommentUuid) {
    Bundle bundle = new Bundle();
    // These keys must match the ones onCreate reads. A null comment id means no comment sheet is
    // opened.
    bundle.putString("ID", photoUuid);
    bundle.putString("TARGETED_COMMENT_UUID", targetedCommentUuid);

    bundle.putInt("INDEX", index);
    bundle.putInt("TYPE", type);
    PhotoCardFragment photoCardFragment = new PhotoCardFragment();
    photoCardFragment.setArguments(bundle);

    return photoCardFragment;
  }

  protected String getSourceType() {
    return "Restaurant";
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String id = null;
    // Without arguments the presenter receives a null id and type 0.
    int type = 0;
    if (getArguments() != null) {
      id = getArguments().getString("ID");
      targetedCommentUuid = getArguments().getString("TARGETED_COMMENT_UUID");

      index = getArguments().getInt("INDEX");
      type = getArguments().getInt("TYPE");
    }

    presenter = new PhotoCardPresenter(this, id, type);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_photo_card, container, false);
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((PhotoCardPresenter) presenter).loadPhoto(index);

  }

  @Override
  public void showPhoto(Photo photo) {
    this.photo = photo;
    layoutPhoto.setShowRestaurant(true);
    layoutPhoto.setData(photo);
    tvNumComments.setText(getResources()
        .getQuantityString(R.plurals.d_comments, photo.getCommentsCount(), photo.getCommentsCount()));
    layoutPhoto.setUserClickListener(view -> openUserProfile(photo, view));
    layoutPhoto.setOnRestaurantClickListener(restaurant -> openRestaurant(photo, restaurant));
    // A new adapter is built on every call, so a reload replaces the list of comments rather than
    // adding to it.
    commentsAdapter = new CommentsAdapter(photo.getTopComments(), R.layout.row_comment_small, this);
    rvComments.setAdapter(commentsAdapter);
    commentsAdapter.replaceComments(photo.getTopComments());
    if (firstLoad) {
      ((PhotoCommentsPresenter) presenter).onFirstPhotoShown(index);
    }
    firstLoad = false;
    // The targeted sheet needs both a non-empty caption list and a target id. The id is cleared
    // afterwards so that a later showPhoto does not open the sheet again.
    if (photo.getCommentsWithCaption().size() > 0 && targetedCommentUuid != null){
      new PhotoCommentsBottomSheet(getContext(), false, photo, index, targetedCommentUuid, null);
      targetedCommentUuid = null;
    }
  }

  /**
   * Left empty, so follow actions from comment rows do nothing on this screen.
   */
  public void onFollowClicked2(@NonNull UserPublicProfile user) {
    //nothing
  }

  @Override
  public void onUserClicked2(@NonNull UserPublicProfile user) {
    UserProfileActivity.start(getContext(), user.getUuid());
  }

  @OnClick(R.id.btn_see_all)
  public void onViewClicked() {
    // This sheet gets this fragment as its listener, unlike the targeted sheet in showPhoto, which
    // gets null.
    new PhotoCommentsBottomSheet(getContext(), true, photo, index, null, this);

  }

  @Override
  public void onError(Throwable error) {
    showError(error);
  }

  @Override
  public void onCommentAction(Comment comment, int action) {
    ((PhotoCommentsPresenter) presenter).handleCommentAction(comment, action);
  }
}
