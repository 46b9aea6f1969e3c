package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;
import com.prinelio.app.models.Photo;
import com.prinelio.app.views.custom.PhotoView;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

import app.holder.ViewBindingHolder;

/**
 * Chainable setters for a photo card row, implemented by RestaurantPhotoModel. The OnModelClickListener listener
 * types name RestaurantPhotoModel and ViewBindingHolder, so callbacks get that model and holder.
 */
public interface RestaurantPhotoBuilder {
    RestaurantPhotoBuilder setPhoto(Photo photo);

    RestaurantPhotoBuilder setProfileClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> profileClickListener);

    RestaurantPhotoBuilder setPhotoClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> photoClickListener);

    RestaurantPhotoBuilder setShowCardDesc(boolean showCardDesc);

    RestaurantPhotoBuilder setShowRestaurant(boolean showRestaurant);

    RestaurantPhotoBuilder setEngagedUser(UserPublicProfile user);

    RestaurantPhotoBuilder setUserClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> userClickListener);

    RestaurantPhotoBuilder setEngagementType(int type);

    RestaurantPhotoBuilder title(CharSequence title);

    RestaurantPhotoBuilder setRestaurantClickListener(PhotoView.OnRestaurantClickListener restaurantClickListener);

    RestaurantPhotoBuilder setYumClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> yumListener);

    RestaurantPhotoBuilder setCommentClickListener(View.OnClickListener commentClickListener);
}
