/*
 * Epoxy model for the order-tracking row that shows the estimated arrival, inflated from
 * row_order_tracking_estimated_arrival into a ViewBindingHolder. The orderState setter chains
 * through EstimatedArrivalModelBuilder and calls onMutation first, so Epoxy can refuse changes
 * once the model sits in a controller. addTo registers the model with debug validation, and the
 * pre- and post-bind hooks later compare the model against what was recorded then. equals and
 * hashCode drive both that check and Epoxy's diffing, so any field that changes the row must take
 * part in them.
 */
package app.ordertracking;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState;
import app.holder.ViewBindingHolder;

/**
 * A row displays the estimated arrival time of the order.
 *
 */
public class EstimatedArrivalModel extends BaseOrderStatusModel
    implements GeneratedModel<ViewBindingHolder>, EstimatedArrivalModelBuilder {

  private OnModelBoundListener<EstimatedArrivalModel, ViewBindingHolder> onBindListener;
  private OnModelVisibilityStateChangedListener<EstimatedArrivalModel, ViewBindingHolder> onUnbindListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
      // The bind listener, when set, hears of the bind before the state check runs, so a change
      // made from inside the listener is still caught by the check below.
      if (onBindListener != null) {
          onBindListener.onModelBound(this, holder, position);
      }
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder models, ViewBindingHolder holder, int position) {
      // Fails when the model was changed after addTo but before this bind, which points at code
      // that kept and edited the model after adding it.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
      // Comes after super.addTo so the recorded state is that of the model as it was added.
      addWithDebugValidation(controller);
  }

  @Override
  public EstimatedArrivalModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public EstimatedArrivalModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EstimatedArrivalModel summary(CharSequence summary) {
    super.id(summary);
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, ViewBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, ViewBindingHolder holder) {
      if (onUnbindListener != null) {
          onUnbindListener.onVisibilityStateChanged(this, holder, position);
      }
      super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public EstimatedArrivalModel orderState(OrderTrackingUiState.OrderStateData orderState) {
    onMutation();
    this.orderState = orderState;
    return this;
  }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_order_tracking_estimated_arrival;
    }

    @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EstimatedArrivalModel)) return false;
    if (!super.equals(o)) return false;

    EstimatedArrivalModel that = (EstimatedArrivalModel) o;

    // Listeners compare only by whether they are set, so a model rebuilt with a new listener
    // object still equals the old one and the row is not rebound for that alone.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if (orderState != null ? !orderState.equals(that.orderState) : that.orderState != null)
      return false;
    if (getOrderUUID() != null ? !getOrderUUID().equals(that.getOrderUUID())
        : that.getOrderUUID() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set listener adds 1 at its step: with super.hashCode() equal to h, this line gives 31h + 1
    // when onBindListener is set and 31h when it is null.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (orderState != null ? orderState.hashCode() : 0);
    result = 31 * result + (getOrderUUID() != null ? getOrderUUID().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderTrackingEstimatedArrivalModel_{"
        + "orderState=" + orderState
        + ", creditCardNumber=" + getOrderUUID()
        + "}" + super.toString();
  }

}
