/*
 * Describes the reviews header on a profile screen. It shows a review count and an options
 * handler, both kept in the ReviewsHeaderModel base. Setters call onMutation before writing and
 * return the model. addTo saves the state hash that handlePreBind and handlePostBind check again
 * around binding. equals and hashCode add to the base result the count by value and the options
 * handler by presence.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

public class ProfileReviewsHeaderModel extends ReviewsHeaderModel implements GeneratedModel<ViewBindingHolder> {

  /**
   * Called in handlePostBind with this model, the holder and its position; counted in equals and
   * hashCode only by presence.
   */
  private OnModelBoundListener<ProfileReviewsHeaderModel, ViewBindingHolder> boundListener;

  /**
   * Invoked from onVisibilityStateChanged before the base handler; counted only by presence.
   */
  private OnModelVisibilityStateChangedListener<ProfileReviewsHeaderModel, ViewBindingHolder> unboundListener;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash that later checks use to reject changes made after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The listener runs first, so any change it makes to the model fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
    // Compares the current state with the hash saved at addTo and throws if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ProfileReviewsHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  public ProfileReviewsHeaderModel headerId(CharSequence id) {
    // The string key is turned into the model's id in place of a numeric one.
    super.id(id);
    return this;
  }

  public ProfileReviewsHeaderModel numOfReviews(int numOfReviews) {
    onMutation();
    // A changed count makes the models unequal, so Epoxy rebinds the header; hashCode adds the
    // count raw, so a count of 12 adds 12 at the last step.
    super.setReviewCount(numOfReviews);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_reviews_header_profile;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    if (unboundListener != null) {
      unboundListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ProfileReviewsHeaderModel optionsListener(View.OnClickListener optionsListener) {
    onMutation();
    // Only whether a handler is set counts in equals, so swapping one handler for another keeps
    // the models equal.
    super.setOptionsClickListener(optionsListener);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProfileReviewsHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProfileReviewsHeaderModel that = (ProfileReviewsHeaderModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((getOptionsClickListener() == null) != (that.getOptionsClickListener() == null)) {
      return false;
    }
    // The count is an int compared directly, so 0 is treated like any other value.
    if (getReviewCount() != that.getReviewCount()) {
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
    result = 31 * result + (getOptionsClickListener() != null ? 1 : 0);
    result = 31 * result + getReviewCount();
    return result;
  }

  @Override
  public String toString() {
    return "ProfileReviewsHeaderModel_{" +
        "optionsListener=" + getOptionsClickListener() +
        ", numOfReviews=" + getReviewCount() +
        "}" + super.toString();
  }
}
