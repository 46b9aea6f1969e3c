/*
 * Epoxy model for a photo card row inflated from R.layout.row_restaurant_photo, built on
 * PhotoCardModel and filled through the RestaurantPhotoBuilder setters. Each setter calls
 * onMutation, hands its value to a superclass setter or the inherited photo field, and returns
 * this. The four OnModelClickListener setters wrap a non-null listener in
 * WrappedEpoxyModelClickListener and pass null through, while the restaurant and comment listeners
 * are stored as given. equals and hashCode compare the photo, engaged user, engagement type and
 * both flags by value. The six click listeners, plus the bound and visibility listeners, count
 * only by presence, in the same order in both methods.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.app.models.Photo;
import com.prinelio.app.views.custom.PhotoView;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

import app.holder.ViewBindingHolder;

public class RestaurantPhotoModel extends PhotoCardModel implements com.airbnb.epoxy.GeneratedModel<ViewBindingHolder>, RestaurantPhotoBuilder {
  /**
   * Called in handlePostBind when set; equality sees only whether it is null.
   */
  private OnModelBoundListener<RestaurantPhotoModel, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;

  /**
   * Called from onVisibilityStateChanged when set; equality sees only whether it is null.
   */
  private OnModelVisibilityStateChangedListener<RestaurantPhotoModel, ViewBindingHolder> onVisibilityChangedListener_EpoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController lightweightCallback) {
    super.addTo(lightweightCallback);
    addWithDebugValidation(lightweightCallback);
  }

  @Override
  protected int getDefaultLayout() {
    // Row layout this model inflates.
    return R.layout.row_restaurant_photo;
  }

  @Override
  public RestaurantPhotoModel engagementType(int cardType) {
    onMutation();
    // Any int is passed on; equals later compares it as an int, and hashCode adds it in directly.
    super.setEngagementType(cardType);
    return this;
  }

  @Override
  public RestaurantPhotoModel photoClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> photoClickListener) {
    onMutation();
    // null is passed through unwrapped, so clearing the listener does not produce a wrapper around
    // null.
    if (photoClickListener == null) {
      super.setPhotoClickListener(null);
    } else {
      // A non-null listener is wrapped in WrappedEpoxyModelClickListener before it is handed to the superclass. What gets
      // stored is the wrapper, not the argument.
      super.setPhotoClickListener(new com.airbnb.epoxy.WrappedEpoxyModelClickListener<>(photoClickListener));
    }
    return this;
  }

  @Override
  public RestaurantPhotoModel profileClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> commentListener) {
    onMutation();
    if (commentListener == null) {
      super.setProfileClickListener(null);
    } else {
      // Non-null listeners are wrapped the same way as in photoClickListener.
      super.setProfileClickListener(new com.airbnb.epoxy.WrappedEpoxyModelClickListener<>(commentListener));
    }
    return this;
  }

  @Override
  public RestaurantPhotoModel engagedUser(UserPublicProfile engagedUser) {
    onMutation();
    // The user is handed to setEngagedUser as given; equals then compares it with equals, where
    // two nulls count as equal.
    super.setEngagedUser(engagedUser);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RestaurantPhotoModel)) return false;
    if (!super.equals(o)) return false;
    RestaurantPhotoModel that = (RestaurantPhotoModel) o;
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    // photo and the engaged user use null-safe equals: both null match, while one null does not.
    if (photo != null ? !photo.equals(that.photo) : that.photo != null) {
      return false;
    }
    if (getEngagedUser() != null ? !getEngagedUser().equals(that.getEngagedUser()) : that.getEngagedUser() != null) {
      return false;
    }
    if (getEngagementType() != that.getEngagementType()) {
      return false;
    }
    if (getShowRestaurant() != that.getShowRestaurant()) {
      return false;
    }
    if (getShowCardDesc() != that.getShowCardDesc()) {
      return false;
    }
    // From here on, each click listener counts only by whether it is set, so the wrapping done in
    // the setters does not change equality.
    if ((getYumClickListener() == null) != (that.getYumClickListener() == null)) {
      return false;
    }
    if ((getProfileClickListener() == null) != (that.getProfileClickListener() == null)) {
      return false;
    }
    if ((getCommentClickListener() == null) != (that.getCommentClickListener() == null)) {
      return false;
    }
    if ((getPhotoClickListener() == null) != (that.getPhotoClickListener() == null)) {
      return false;
    }
    if ((getUserClickListener() == null) != (that.getUserClickListener() == null)) {
      return false;
    }
    if ((getRestaurantClickListener() == null) != (that.getRestaurantClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holderBase, int position) {
    if (onBindListener_EpoxyGeneratedModel != null) { onBindListener_EpoxyGeneratedModel.onModelBound(this, holderBase, position); }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, ViewBindingHolder previouslyBoundHolder, int position) {
    // Pre-bind validation, with a message distinct from the one in handlePostBind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RestaurantPhotoModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RestaurantPhotoModel id(CharSequence key) {
    // Same path as title: both forward the key to the CharSequence id overload.
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (photo != null ? photo.hashCode() : 0);
    result = 31 * result + (getEngagedUser() != null ? getEngagedUser().hashCode() : 0);
    // The engagement type is added as a raw int: if the running result is r, this step gives 31r +
    // type, so r = 1 and type 2 give 33.
    result = 31 * result + getEngagementType();
    result = 31 * result + (getShowRestaurant() ? 1 : 0);
    result = 31 * result + (getShowCardDesc() ? 1 : 0);
    // Six presence bits follow, from yum through restaurant, in the same order that equals checks
    // them.
    result = 31 * result + (getYumClickListener() != null ? 1 : 0);
    result = 31 * result + (getProfileClickListener() != null ? 1 : 0);
    result = 31 * result + (getCommentClickListener() != null ? 1 : 0);
    result = 31 * result + (getPhotoClickListener() != null ? 1 : 0);
    result = 31 * result + (getUserClickListener() != null ? 1 : 0);
    result = 31 * result + (getRestaurantClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public RestaurantPhotoModel title(CharSequence title) {
    super.id(title);
    return this;
  }

  /**
   * Unlike title, this passes the title together with its tokens to id(...).
   */
  public RestaurantPhotoModel compositeTitle(CharSequence title, CharSequence... tokens) {
    // The tokens go to the id overload together with the title, so they also feed the row's id.
    super.id(title, tokens);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holderBase) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holderBase);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holderBase) {
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) { onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holderBase, visibilityState); }
    super.onVisibilityStateChanged(visibilityState, holderBase);
  }

  @Override
  public RestaurantPhotoModel photo(Photo photo) {
    onMutation();
    // Stored in the inherited photo field, which equals, hashCode and toString read directly.
    this.photo = photo;
    return this;
  }

  public Photo photo() {
    // Plain getter for the same field; it does not call onMutation.
    return photo;
  }

  @Override
  public RestaurantPhotoModel restaurantClickListener(PhotoView.OnRestaurantClickListener restaurantClickListener) {
    onMutation();
    // The restaurant listener is stored unwrapped, unlike the OnModelClickListener listeners.
    super.setRestaurantClickListener(restaurantClickListener);
    return this;
  }

  @Override
  public RestaurantPhotoModel commentClickListener(View.OnClickListener commentClickListener) {
    onMutation();
    // Stored unwrapped, like the restaurant listener, through a plain superclass setter.
    super.setCommentClickListener(commentClickListener);
    return this;
  }

  @Override
  public RestaurantPhotoModel showCardDesc(boolean showDesc) {
    onMutation();
    // The flag goes to setShowCardDesc and later counts by value in equals and hashCode.
    super.setShowCardDesc(showDesc);
    return this;
  }

  @Override
  public RestaurantPhotoModel showRestaurant(boolean showRestaurant) {
    onMutation();
    super.setShowRestaurant(showRestaurant);
    return this;
  }

  @Override
  public RestaurantPhotoModel userClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> userClickListener) {
    onMutation();
    // Same pattern as the other OnModelClickListener setters: null passes through, anything else is wrapped in
    // WrappedEpoxyModelClickListener.
    if (userClickListener == null) {
      super.setUserClickListener(null);
    } else {
      super.setUserClickListener(new com.airbnb.epoxy.WrappedEpoxyModelClickListener<>(userClickListener));
    }
    return this;
  }

  @Override
  public RestaurantPhotoModel yumClickListener(OnModelClickListener<RestaurantPhotoModel, ViewBindingHolder> yumClickListener) {
    onMutation();
    if (yumClickListener == null) {
      super.setYumClickListener(null);
    } else {
      super.setYumClickListener(new com.airbnb.epoxy.WrappedEpoxyModelClickListener<>(yumClickListener));
    }
    return this;
  }

  @Override
  public String toString() {
    // Prints every field through its getter or the photo field, one label per value, then appends
    // the superclass string.
    return "RestaurantPhotoModel_{" +
        "photo=" + photo +
        ", engagedUser=" + getEngagedUser() +
        ", cardType=" + getEngagementType() +
        ", showRestaurant=" + getShowRestaurant() +
        ", showCardDesc=" + getShowCardDesc() +
        ", yumListener=" + getYumClickListener() +
        ", commentListener=" + getProfileClickListener() +
        ", shareListener=" + getCommentClickListener() +
        ", clickListener=" + getPhotoClickListener() +
        ", userClickListener=" + getUserClickListener() +
        ", restaurantClickListener=" + getRestaurantClickListener() +
        "}" + super.toString();
  }
}
