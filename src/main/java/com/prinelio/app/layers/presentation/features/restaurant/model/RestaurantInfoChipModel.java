/*
 * Epoxy model for the restaurant info chips, driven by one RestaurantData value held in a field
 * from RestaurantChipsItem. restaurantData calls onMutation before storing, so Epoxy can reject a
 * change to a model already added to a controller. addTo adds the model and then records its
 * state, and the pre-bind and post-bind hooks check it. Equality and hashing use RestaurantData's
 * own equals and hashCode, plus whether each listener is set.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.RestaurantData;

import app.holder.ViewBindingHolder;

/**
 * Epoxy model for the restaurant info chips.
 */
public class RestaurantInfoChipModel extends RestaurantChipsItem implements GeneratedModel<ViewBindingHolder>,
        RestaurantInfoChipModelBuilder {
  /**
   * Optional hook run after each bind; compared only by presence.
   */
  private OnModelBoundListener<RestaurantInfoChipModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RestaurantInfoChipModel, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // The listener runs before this check, so a listener that edits the model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after the superclass add so the recorded state is the one the controller holds.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Checks, before binding, that nothing changed since the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RestaurantInfoChipModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RestaurantInfoChipModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public RestaurantInfoChipModel restaurantData(RestaurantData data) {
    onMutation();
    // Null is accepted; equals and hashCode treat it explicitly and toString prints it as null.
    this.restaurantData = data;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.restaurant_info_chip_model;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RestaurantInfoChipModel)) return false;
    if (!super.equals(o)) return false;

    RestaurantInfoChipModel that = (RestaurantInfoChipModel) o;

    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
      return false;
    // Whether new data counts as a change depends on RestaurantData.equals; if it reports the
    // objects unequal, Epoxy rebinds the chips.
    return restaurantData != null ? restaurantData.equals(that.restaurantData) : that.restaurantData == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    // Uses 0 for null data, so two models without data hash the same when everything else matches.
    result = 31 * result + (restaurantData != null ? restaurantData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RestaurantInfoChipModel_{" +
        "restaurantData=" + restaurantData +
        "}" + super.toString();
  }
}
