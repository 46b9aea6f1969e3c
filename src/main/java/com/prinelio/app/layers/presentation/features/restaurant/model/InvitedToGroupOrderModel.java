/*
 * Epoxy model for the invited-to-group-order layout. Its only setting of its own is a click
 * callback, stored in onBtnViewGroupClick from RestaurantViewGroupItem. setOnInviteClick calls
 * onMutation before storing, so Epoxy can reject changes to a model already in a controller. addTo
 * adds the model and then records its state, and the pre-bind and post-bind hooks compare against
 * that record. equals and hashCode look at the callback and the listeners only by whether they are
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
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for the invited to group order layout.
 */
public class InvitedToGroupOrderModel extends RestaurantViewGroupItem implements GeneratedModel<ViewBindingHolder>, InvitedToGroupOrderModelBuilder {
  /**
   * Optional hook run after each bind; compared only by presence.
   */
  private OnModelBoundListener<InvitedToGroupOrderModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<InvitedToGroupOrderModel, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows the superclass add so the recorded state matches the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // The listener runs first, so any change it makes to this model is reported by this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Checks, before binding, that nothing changed since the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public InvitedToGroupOrderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InvitedToGroupOrderModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InvitedToGroupOrderModel setOnInviteClick(Function0<Unit> inviteClick) {
    onMutation();
    // onMutation runs before the write so that a late change is caught rather than silently
    // diverging from the bound view.
    this.onBtnViewGroupClick = inviteClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_invited_to_group_order;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InvitedToGroupOrderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InvitedToGroupOrderModel that = (InvitedToGroupOrderModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Two models match when both callbacks are set or both are null, so a new lambda alone does
    // not cause a rebind.
    return (onBtnViewGroupClick == null) == (that.onBtnViewGroupClick == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    // Adds 1 for a set callback and 0 otherwise, which matches equals so that equal models hash
    // the same.
    result = 31 * result + (onBtnViewGroupClick == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // There are no own fields to print, so only the superclass description follows the empty
    // braces.
    return "InvitedToGroupOrderModel_{" +
            "}" + super.toString();
  }
}
