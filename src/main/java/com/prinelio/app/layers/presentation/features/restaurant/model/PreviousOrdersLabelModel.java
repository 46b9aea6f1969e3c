/*
 * Epoxy model for the previous orders title, with no data fields of its own beyond what
 * EmptyRestaurantModel holds. It supplies the layout and hooks into Epoxy's add and bind checks.
 * addTo records the model's state after adding it, and handlePreBind and handlePostBind compare
 * against that record. Equality comes down to the superclass and whether the two listeners are
 * set.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

/**
 * Epoxy model for the previous orders title.
 */
public class PreviousOrdersLabelModel extends EmptyRestaurantModel implements GeneratedModel<ViewBindingHolder> {
  /**
   * Optional hook run after each bind; equality sees only whether it is set.
   */
  private OnModelBoundListener<PreviousOrdersLabelModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PreviousOrdersLabelModel, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // The listener runs before this check, so any change it makes to the model is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Confirms, before binding, that the state is unchanged since addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PreviousOrdersLabelModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PreviousOrdersLabelModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after the superclass add so the recorded state reflects the added model.
    addWithDebugValidation(controller);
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
  protected int getDefaultLayout() {
    // This layout is used when no other layout is set on the model.
    return R.layout.previous_orders_title_model;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PreviousOrdersLabelModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PreviousOrdersLabelModel that = (PreviousOrdersLabelModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // There are no own fields to compare, so once the superclass and listener checks pass, two
    // instances are equal and Epoxy skips a rebind.
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    // The result is the superclass hash folded with two presence bits, so with no listeners set it
    // depends only on the superclass.
    return result;
  }

  @Override
  public String toString() {
    return "PreviousOrdersLabelModel_{" +
        "}" + super.toString();
  }
}
