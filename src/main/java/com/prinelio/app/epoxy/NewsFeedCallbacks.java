/*
 * Declares the callbacks a news feed host implements for retrying, tapping restaurants, users,
 * photos, the header, see-all and reviews, adding a photo, and long-pressing or deleting a photo.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.prinelio.app.models.Photo;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

public interface NewsFeedCallbacks {
    void onRetry();

    void onRestaurantClick(Restaurant r);

    void onHeaderClick(View view);

    void onSeeAllClick();

    void onPhotoClick(Photo photo, int position);

    void onAddPhotoClick();

    void onUserClick(UserPublicProfile profile);

    void onPhotoLongClick(Photo photo, int position);

    void onReviewsClick();

    void onPhotoDelete(Photo photo, int position);
}
