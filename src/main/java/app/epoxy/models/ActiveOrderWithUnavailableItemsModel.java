/*
 * Epoxy model for a row inflated from view_active_order_unavailable_items through a
 * ViewBindingHolder. Beyond its parent's state, it holds only a view-order click callback. Callers
 * chain id and setOnClickListener, then add the model to an EpoxyController, where addTo attaches
 * it and registers it for debug validation. When the row binds, handlePreBind and handlePostBind
 * check that the state still matches what was added. Visibility events reach an optional listener
 * first, then the parent.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.R;

import kotlin.jvm.functions.Function0;

import app.holder.ViewBindingHolder;

import kotlin.Unit;

public class ActiveOrderWithUnavailableItemsModel extends ViewOrderButtonModel implements com.airbnb.epoxy.GeneratedModel<ViewBindingHolder>, ClickableModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<ActiveOrderWithUnavailableItemsModel, ViewBindingHolder> bindListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ActiveOrderWithUnavailableItemsModel, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the model is already attached when its state is recorded; both
    // bind hooks later compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The listener runs first; validateStateHasNotChangedSinceAdded gets the bind-call message afterwards.
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Compares the current state with the one recorded at addTo, so a change made between adding
    // and binding is reported before the view is filled.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ActiveOrderWithUnavailableItemsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ActiveOrderWithUnavailableItemsModel id(CharSequence idString) {
    super.id(idString);
    return this;
  }

  /**
   * The builder calls this setOnClickListener, but the value lands in onViewOrderClick. onMutation()
   * precedes the write.
   */
  @Override
  public ActiveOrderWithUnavailableItemsModel setOnClickListener(
      Function0<Unit> onViewOrderClick) {
    onMutation();
    this.onViewOrderClick = onViewOrderClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_active_order_unavailable_items;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    if (visibilityListener != null) {
      // The optional listener hears the new state first; the parent's handling runs after it
      // whether or not a listener is set.
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ActiveOrderWithUnavailableItemsModel)) return false;
    if (!super.equals(o)) return false;
    ActiveOrderWithUnavailableItemsModel that = (ActiveOrderWithUnavailableItemsModel) o;
    // Listeners and the click callback count only as set or unset, so two models holding different
    // non-null lambdas are equal.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((onViewOrderClick == null) != (that.onViewOrderClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set, and the next line multiplies by 31 again. With super hash h,
    // no listeners and a click callback set, the result is 28629151*h + 1, wrapping on int
    // overflow.
    result = 31 * result + (bindListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (onViewOrderClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces stay empty because this class adds no printed fields; the parent's text follows.
    return "ActiveOrderWithUnAvailableItems_{"
        + "}"
        + super.toString();
  }
}
