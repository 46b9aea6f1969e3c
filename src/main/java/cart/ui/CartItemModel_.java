/*
 * Epoxy model for an unavailable order item. The item setter records a mutation before writing,
 * and the pre-bind and post-bind hooks then check that the model did not change after it was added
 * or while it was bound. equals and hashCode include the item, so a changed item makes the model
 * differ from the one before it.
 */
package cart.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.prinelio.app.R;

import app.domain.OrderItemDomain;
import app.holder.ViewBindingHolder;

/**
 * Epoxy model for one unavailable item row of an order.
 */
public class CartItemModel_ extends CartItemModel implements GeneratedModel<ViewBindingHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CartItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CartItemModel_ item(OrderItemDomain item) {
    // This must be called before the write, so that a change made after the model was added to a
    // controller is caught by the bind checks.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_not_available_row;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CartItemModel_) || !super.equals(o)) {
      return false;
    }
    CartItemModel_ that = (CartItemModel_) o;
    // Two models whose items are both null count as equal; otherwise the items' own equals
    // decides.
    return item != null ? item.equals(that.item) : that.item == null;
  }

  @Override
  public int hashCode() {
    // A null item adds 0, which matches equals treating two null items as equal.
    return 31 * super.hashCode() + (item != null ? item.hashCode() : 0);
  }
}
