/*
 * An Epoxy list model for the compact restaurant row, built on RestaurantCardModel2 and bound
 * through a ViewBindingHolder. Each setter calls onMutation before it changes state, and
 * handlePreBind and handlePostBind then check that the state still matches what it was when the
 * model was added. equals and hashCode compare the restaurant by value but compare listeners only
 * by whether they are set. As a result, two rebuilt models that carry fresh listener objects still
 * compare equal. Setters return this so that calls can be chained.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import app.holder.ViewBindingHolder;

public class RestaurantCompactModel extends RestaurantCardModel2 implements GeneratedModel<ViewBindingHolder>   {

  /**
   * Optional hooks that run after each bind and on each visibility-state change; when they are
   * null, those callbacks skip them.
   */
  private OnModelBoundListener<RestaurantCompactModel, ViewBindingHolder> onBindListener;
  private OnModelVisibilityStateChangedListener<RestaurantCompactModel, ViewBindingHolder> onVisibilityListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

    @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
        // Runs after super.addTo, so the model is already in the controller when its state is
        // recorded for the later bind-time checks.
        addWithDebugValidation(controller);
      }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The bind listener runs first, so the check that follows also catches any change the listener
    // itself makes to the model.
    if (onBindListener != null) {
        (onBindListener).onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
      // Compares against the state recorded when the model was added, so a setter called in
      // between is reported with this message.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RestaurantCompactModel id(long id) {
      super.id(id);
    return this;
    }

  @Override
  protected int getDefaultLayout(
  ) {
    // This layout is inflated for the model unless another layout is chosen.
    return R.layout.row_restaurant_compact;
      }

    public RestaurantCompactModel setModelKey(
        CharSequence modelKey) {
        // A text key sets the model id through the parent, as an alternative to id(long).
        super.id(modelKey);
        return this;
        }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    // The external listener is told before the parent handles the visibility change.
    if (onVisibilityListener != null) {
        (onVisibilityListener).onVisibilityStateChanged(this, holder, visibilityState);
    }

      super.onVisibilityStateChanged(visibilityState, holder);
  }

  public RestaurantCompactModel setClickListener(
        OnModelClickListener<RestaurantCompactModel, ViewBindingHolder> listener) {
    // Marks the model as changed before the handler is swapped, so the bind-time checks see the
    // change.
    onMutation();
    if (listener == null) {
        super.setOnClickListener(null);
    } else {
        // The model-aware listener is wrapped so that the parent can store it as its click
        // handler; a null listener clears the handler.
        super.setOnClickListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
    }

  public RestaurantCompactModel setRestaurant(
        Restaurant restaurant) {
    onMutation();
    this.restaurant = restaurant;
    return this;
    }

  public Restaurant getRestaurant2(
  ) {
    return restaurant;
      }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
        return true;
    }
    if (!(o instanceof RestaurantCompactModel)) {
        return false;
    }
    if (!super.equals(o)) {
        return false;
    }
    RestaurantCompactModel that = (RestaurantCompactModel) o;
    // Listeners count only as present or absent, so two models that hold different listener
    // objects still compare equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
        return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
        return false;
    }
    // The restaurant is compared with its own equals, and two nulls count as equal.
    if (restaurant != null ? !restaurant.equals(that.restaurant) : that.restaurant != null) {
        return false;
    }
    if ((getOnClickListener() == null) != (that.getOnClickListener() == null)) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds only 1 or 0, so models that equals calls equal always get
    // the same hash.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (restaurant != null ? restaurant.hashCode() : 0);
    result = 31 * result + (getOnClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // This model's fields come first, followed by the parent's own description.
    return "RestaurantCompactModel_{" +
        "restaurant=" + restaurant +
        ", listener=" + getOnClickListener() +
        "}" + super.toString();
    }
  }
