/*
 * Declares the setters a photo card row accepts: the photo, the engaged user and engagement type,
 * two display flags, a title and six click listeners, each returning the builder for chaining.
 */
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
    RestaurantPhotoBuilder photo(Photo photo);

    RestaurantPhotoBuilder profileClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> profileClickListener);

    RestaurantPhotoBuilder photoClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> photoClickListener);

    RestaurantPhotoBuilder showCardDesc(boolean showCardDesc);

    RestaurantPhotoBuilder showRestaurant(boolean showRestaurant);

    RestaurantPhotoBuilder engagedUser(UserPublicProfile user);

    RestaurantPhotoBuilder userClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> userClickListener);

    RestaurantPhotoBuilder engagementType(int type);

    /**
     * RestaurantPhotoModel passes this title to id(...), so it acts as the row's key.
     */
    RestaurantPhotoBuilder title(CharSequence title);

    /**
     * Four of the listeners are OnModelClickListener, while restaurant and comment clicks take
     * PhotoView.OnRestaurantClickListener and View.OnClickListener instead.
     */
    RestaurantPhotoBuilder restaurantClickListener(PhotoView.OnRestaurantClickListener restaurantClickListener);

    RestaurantPhotoBuilder yumClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> yumListener);

    RestaurantPhotoBuilder commentClickListener(View.OnClickListener commentClickListener);
}
