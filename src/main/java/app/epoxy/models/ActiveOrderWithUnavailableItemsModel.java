package app.epoxy.models;

import com.airbnb.epoxy.z_2;
import com.prinelio.app.R;

import functions.Function0;

import app.holder.ViewBindingHolder;

import runtime.Unit;

/**
 * Model for the active-order row with unavailable items. Its only own state is the view-order
 * click listener, compared by presence.
 */
public class ActiveOrderWithUnavailableItemsModel extends ViewOrderButtonModel implements com.airbnb.epoxy.d0_2<ViewBindingHolder>, ClickableModelBuilder {
  private com.airbnb.epoxy.v0_2<ActiveOrderWithUnavailableItemsModel, ViewBindingHolder> bindListener;

  private com.airbnb.epoxy.y0_2<ActiveOrderWithUnavailableItemsModel, ViewBindingHolder> visibilityListener;

  @Override
  public void n5(ViewBindingHolder holder) {
    super.n5(holder);
  }

  @Override
  public void J4(com.airbnb.epoxy.q_2 controller) {
    super.J4(controller);
    K4(controller);
  }

  @Override
  public void n0(ViewBindingHolder holder, int position) {
    // The listener runs first; o5 gets the bind-call message afterwards.
    if (bindListener != null) {
      bindListener.a(this, holder, position);
    }
    o5("The model was changed during the bind call.", position);
  }

  @Override
  public void w4(z_2 viewHolder, ViewBindingHolder holder, int position) {
    o5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ActiveOrderWithUnavailableItemsModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public ActiveOrderWithUnavailableItemsModel id(CharSequence idString) {
    super.X4(idString);
    return this;
  }

  /**
   * The builder calls this setOnClickListener, but the value lands in onViewOrderClick. e5
   * precedes the write.
   */
  @Override
  public ActiveOrderWithUnavailableItemsModel setOnClickListener(
      Function0<Unit> onViewOrderClick) {
    e5();
    this.onViewOrderClick = onViewOrderClick;
    return this;
  }

  @Override
  public void h5(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.h5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int P4() {
    return R.layout.view_active_order_unavailable_items;
  }

  @Override
  public void i5(int visibilityState, ViewBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.a(this, holder, visibilityState);
    }
    super.i5(visibilityState, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Checks type with instanceof, then super.equals. Listeners are compared only by null-ness.
    if (!(o instanceof ActiveOrderWithUnavailableItemsModel)) return false;
    if (!super.equals(o)) return false;
    ActiveOrderWithUnavailableItemsModel that = (ActiveOrderWithUnavailableItemsModel) o;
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
    // Uses the same fields as equals: a set listener adds 1, a null one adds 0, and each slot is
    // scaled by 31.
    int result = super.hashCode();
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
    // The log prefix differs from the class name, so search logs for
    // ActiveOrderWithUnAvailableItems_.
    return "ActiveOrderWithUnAvailableItems_{"
        + "}"
        + super.toString();
  }
}
