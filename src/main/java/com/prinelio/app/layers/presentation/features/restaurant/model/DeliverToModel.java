/*
 * Epoxy model for the delivers-to row, holding a user area, a user zone, a delivery flag and a
 * change-location callback. It implements DeliverToModelBuilder so that callers can set these in
 * one chain. Each setter calls onMutation before it writes, which lets Epoxy reject edits made
 * after the model was added to a controller. addTo adds the model and records its state, and
 * handlePreBind and handlePostBind check that this state has not changed since. equals and
 * hashCode take the strings and the flag by value but the callback and listeners only by presence,
 * and Epoxy's diffing uses them to decide on a rebind.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for the delivers-to row.
 */
public class DeliverToModel extends DeliveryLocationModel implements GeneratedModel<ViewBindingHolder>, DeliverToModelBuilder {
  /**
   * Optional hook run after each bind; only whether it is set affects equality.
   */
  private OnModelBoundListener<DeliverToModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DeliverToModel, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after the superclass add so the state it records matches what the controller holds.
    addWithDebugValidation(controller);
  }

  @Override
  public DeliverToModel setDeliveryToUser(boolean deliveryToUser) {
    onMutation();
    // The flag is kept through setDeliveryEnabled in the superclass and read back with
    // isDeliveryEnabled in equals, hashCode and toString.
    super.setDeliveryEnabled(deliveryToUser);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // The listener runs before this check, so a listener that changes this model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.delivers_to_model;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Before binding, checks that nothing changed since addTo recorded the state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DeliverToModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DeliverToModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DeliverToModel setOnActionClick(Function0<Unit> onClick) {
    onMutation();
    // Only the callback's presence matters for equality, so swapping one lambda for another does
    // not trigger a rebind.
    this.onChangeLocation = onClick;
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
  public DeliverToModel userArea(String area) {
    onMutation();
    // Null is accepted; equals treats two null areas as equal and hashCode uses 0 for null.
    this.userArea = area;
    return this;
  }

  @Override
  public DeliverToModel userZone(String zone) {
    onMutation();
    this.userZone = zone;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DeliverToModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeliverToModel that = (DeliverToModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (userArea != null ? !userArea.equals(that.userArea) : that.userArea != null) {
      return false;
    }
    if (userZone != null ? !userZone.equals(that.userZone) : that.userZone != null) {
      return false;
    }
    // The flag lives in the superclass, so it is read through its getter.
    if (isDeliveryEnabled() != that.isDeliveryEnabled()) {
      return false;
    }
    return (onChangeLocation == null) == (that.onChangeLocation == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (userArea != null ? userArea.hashCode() : 0);
    result = 31 * result + (userZone != null ? userZone.hashCode() : 0);
    // A true flag adds 1 and a false flag adds 0. With result at 3 before this line, that gives 94
    // or 93.
    result = 31 * result + (isDeliveryEnabled() ? 1 : 0);
    result = 31 * result + (onChangeLocation == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // The flag is printed under the key deliveryToUser and comes from isDeliveryEnabled, followed
    // by the superclass description.
    return "DeliverToModel_{" +
        "userArea=" + userArea +
        ", userZone=" + userZone +
        ", deliveryToUser=" + isDeliveryEnabled() +
        "}" + super.toString();
  }
}
