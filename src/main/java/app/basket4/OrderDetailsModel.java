/*
 * Epoxy model for an order details row, inflated from layout_order_details and bound through a
 * ViewBindingHolder by its BasketRemoveAllModel superclass. Setters from GroupMemberSummaryBuilder
 * write into that superclass: the action click listener becomes the remove-all listener, the
 * collapsed flag becomes the remove-all visibility, and the count becomes a label resource id.
 * equals and hashCode cover those three values so Epoxy rebinds the row when one changes. The
 * pre-bind and post-bind hooks check that the model was not edited after being added.
 */
package app.basket4;

import android.view.View;

import app.holder.ViewBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class OrderDetailsModel extends BasketRemoveAllModel implements GeneratedModel<ViewBindingHolder>, GroupMemberSummaryBuilder {

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The snapshot taken here is what the later bind-time validations compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_order_details;
  }

  @Override
  public OrderDetailsModel setOnActionClickListener(View.OnClickListener onActionClickListener) {
    onMutation();
    // Stored in the superclass field onRemoveAllClickListener, which equals, hashCode and toString
    // read.
    this.onRemoveAllClickListener = onActionClickListener;
    return this;
  }

  private OnModelBoundListener<OrderDetailsModel, ViewBindingHolder> onBindListener;
  private OnModelVisibilityStateChangedListener<OrderDetailsModel, ViewBindingHolder> onVisibilityListener;

  @Override
  public void handlePostBind(final ViewBindingHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderDetailsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderDetailsModel setId(CharSequence key) {
    // Sets the Epoxy id from a CharSequence key, which EpoxyModel.id(CharSequence) hashes into a
    // long.
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder view) {
    if (onVisibilityListener != null) {
      onVisibilityListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public OrderDetailsModel setCollapsed(boolean collapsed) {
    onMutation();
    // The collapsed value is passed unchanged to setRemoveAllVisible, and equals and hashCode read
    // it back through getRemoveAllVisible.
    super.setRemoveAllVisible(collapsed);
    return this;
  }

  @Override
  public OrderDetailsModel setCount(int stringRes) {
    onMutation();
    // The int goes to setLabelRes as the label's resource id.
    super.setLabelRes(stringRes);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OrderDetailsModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderDetailsModel that = (OrderDetailsModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // Like the other listeners, the click listener is compared by presence only.
    if ((onRemoveAllClickListener == null) != (that.onRemoveAllClickListener == null)) {
      return false;
    }
    if (getRemoveAllVisible() != that.getRemoveAllVisible()) {
      return false;
    }
    if (getLabelRes() != that.getLabelRes()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener != null ? 1 : 0);
    // listener slots without a field count as 0
    _result = 31 * _result + 0;
    _result = 31 * _result + (onVisibilityListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (onRemoveAllClickListener != null ? 1 : 0);
    _result = 31 * _result + (getRemoveAllVisible() ? 1 : 0);
    // The resource id is added as is, so two rows that differ only in label id hash differently.
    _result = 31 * _result + getLabelRes();
    return _result;
  }

  @Override
  public String toString() {
    return "OrderDetailsModel_{"
        + "onRemoveAllClickListener=" + onRemoveAllClickListener
        + ", showRemoveAll=" + getRemoveAllVisible()
        + ", titleStringRes=" + getLabelRes()
        + "}"
        + super.toString();
  }
}
