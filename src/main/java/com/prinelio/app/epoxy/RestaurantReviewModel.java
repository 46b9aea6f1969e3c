/*
 * Describes one review row that shows a Review, an engaged user and optional action handlers, most
 * of them kept in the ReviewEpoxyModel base. Its chainable setters come from ReviewModelBuilder.
 * Each one calls onMutation, then writes one base slot, wrapping model-aware callbacks into plain
 * view listeners; the comment at each setter names the slot it writes. addTo saves the state hash,
 * which is checked again before and after binding. equals and hashCode compare the review, the
 * user and two flags by value, and six handlers by presence.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.prinelio.app.R;
import com.prinelio.app.models.Review;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

import app.holder.ViewBindingHolder;

public class RestaurantReviewModel extends com.prinelio.app.epoxy.ReviewEpoxyModel implements GeneratedModel<ViewBindingHolder>, ReviewModelBuilder {

  /**
   * Called from handlePostBind before validation; equals and hashCode see only whether it is set.
   */
  private OnModelBoundListener<RestaurantReviewModel, ViewBindingHolder> boundListener;

  /**
   * Invoked from onVisibilityStateChanged; counted only by presence.
   */
  private OnModelVisibilityStateChangedListener<RestaurantReviewModel, ViewBindingHolder> unboundListener;

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    // The visibility listener runs before the base handler sees the change.
    if (unboundListener != null) {
      unboundListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RestaurantReviewModel onMenuClickListener(View.OnClickListener menuClickListener) {
    onMutation();
    // Writes the same options slot as followClickListener, so whichever of the two is called last
    // is the one kept.
    super.setOnOptionsClick(menuClickListener);
    return this;
  }

  public RestaurantReviewModel followClickListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> followClickListener) {
    onMutation();
    if (followClickListener == null) {
      super.setOnOptionsClick(null);
    } else {
      // Wrapped into a plain listener and stored as the options handler; null clears that slot.
      super.setOnOptionsClick(new WrappedEpoxyModelClickListener<>(followClickListener));
    }
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public RestaurantReviewModel onEditClickListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> editClickListener) {
    onMutation();
    if (editClickListener == null) {
      super.setOnRestaurantClick(null);
    } else {
      // Wrapped and stored in the base's restaurant-click slot; null clears it.
      super.setOnRestaurantClick(new WrappedEpoxyModelClickListener<>(editClickListener));
    }
    return this;
  }

  @Override
  public RestaurantReviewModel review(Review review) {
    onMutation();
    // Assigns the inherited field directly; since it is compared with Review.equals, an equal
    // review does not cause a rebind.
    this.review = review;
    return this;
  }

  /**
   * Plain getter; it neither mutates nor validates.
   */
  public Review review() {
    return this.review;
  }

  @Override
  public RestaurantReviewModel hasReply(boolean hasReply) {
    onMutation();
    // Sets the base's showActions flag, which equals and hashCode compare by value.
    super.setShowActions(hasReply);
    return this;
  }

  @Override
  public RestaurantReviewModel expanded(boolean expanded) {
    onMutation();
    // Sets the base's showRestaurant flag.
    super.setShowRestaurant(expanded);
    return this;
  }

  @Override
  public RestaurantReviewModel onLikeClickListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onLikeClickListener) {
    onMutation();
    if (onLikeClickListener == null) {
      super.setOnUserClick(null);
    } else {
      // Wrapped and stored as the user-click handler; null clears it.
      super.setOnUserClick(new WrappedEpoxyModelClickListener<>(onLikeClickListener));
    }
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the state hash for the pre-bind and post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_restaurant_review;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RestaurantReviewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RestaurantReviewModel that = (RestaurantReviewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // Review and user use null-safe equals: two nulls match, and null never matches a set value.
    if (review != null ? !review.equals(that.review) : that.review != null) {
      return false;
    }
    if (getEngagedUser() != null ? !getEngagedUser().equals(that.getEngagedUser()) : that.getEngagedUser() != null) {
      return false;
    }
    if (getShowRestaurant() != that.getShowRestaurant()) {
      return false;
    }
    if (getShowActions() != that.getShowActions()) {
      return false;
    }
    // Handlers, including the action listener, count only by presence, so replacing one non-null
    // handler with another leaves the models equal and Epoxy does not rebind.
    if ((getOnFollowClick() == null) != (that.getOnFollowClick() == null)) {
      return false;
    }
    if ((getOnHelpfulClick() == null) != (that.getOnHelpfulClick() == null)) {
      return false;
    }
    if ((getOnOptionsClick() == null) != (that.getOnOptionsClick() == null)) {
      return false;
    }
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    if ((getOnUserClick() == null) != (that.getOnUserClick() == null)) {
      return false;
    }
    if ((getOnRestaurantClick() == null) != (that.getOnRestaurantClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // listener kinds this model does not keep hash as 0
    result = 31 * result + 0;
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (review != null ? review.hashCode() : 0);
    result = 31 * result + (getEngagedUser() != null ? getEngagedUser().hashCode() : 0);
    result = 31 * result + (getShowRestaurant() ? 1 : 0);
    result = 31 * result + (getShowActions() ? 1 : 0);
    result = 31 * result + (getOnFollowClick() != null ? 1 : 0);
    result = 31 * result + (getOnHelpfulClick() != null ? 1 : 0);
    result = 31 * result + (getOnOptionsClick() != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (getOnUserClick() != null ? 1 : 0);
    result = 31 * result + (getOnRestaurantClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public RestaurantReviewModel user(UserPublicProfile user) {
    onMutation();
    // Stored as the base's engaged user, which is compared by value.
    super.setEngagedUser(user);
    return this;
  }

  @Override
  public RestaurantReviewModel onReportListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onReportListener) {
    onMutation();
    if (onReportListener == null) {
      super.setOnFollowClick(null);
    } else {
      // Wrapped and stored as the follow-click handler; null clears it.
      super.setOnFollowClick(new WrappedEpoxyModelClickListener<>(onReportListener));
    }
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change the listener makes is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "RestaurantReviewModel_{" +
        "review=" + review +
        ", engagedUser=" + getEngagedUser() +
        ", showRestaurant=" + getShowRestaurant() +
        ", showCardDesc=" + getShowActions() +
        ", followClickListener=" + getOnFollowClick() +
        ", helpfulClickListener=" + getOnHelpfulClick() +
        ", reportClickListener=" + getOnOptionsClick() +
        ", imageClickListener=" + getListener() +
        ", userClickListener=" + getOnUserClick() +
        ", restaurantClickListener=" + getOnRestaurantClick() +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
    // Detects changes made after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RestaurantReviewModel onDeleteListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onDeleteListener) {
    onMutation();
    if (onDeleteListener == null) {
      super.setOnHelpfulClick(null);
    } else {
      // Wrapped and stored as the helpful-click handler; null clears it.
      super.setOnHelpfulClick(new WrappedEpoxyModelClickListener<>(onDeleteListener));
    }
    return this;
  }

  @Override
  public RestaurantReviewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RestaurantReviewModel id(CharSequence key) {
    // Sets the id from a string key; the numeric id and the key form replace each other.
    super.id(key);
    return this;
  }

  @Override
  public RestaurantReviewModel style(ReviewEpoxyModel.ReviewActionListener actionListener) {
    onMutation();
    // Stored through setListener; like the click handlers, it is compared only by presence.
    super.setListener(actionListener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
