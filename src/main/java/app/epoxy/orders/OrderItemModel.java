/*
 * Describes a regular order item as an Epoxy row, inflating row_order_item into an
 * OrderItemHolder. Compared with the extra-item row, it adds setItemQuantity, a text quantity that
 * is kept apart from the int set by setQuantity. Callers chain the setters and id before addTo,
 * which records the model's state. handlePreBind and handlePostBind then compare the model with
 * that record, and each setter calls onMutation first. equals and hashCode cover all four values,
 * so a field left out of them would escape the bind checks.
 */
package app.epoxy.orders;

import android.text.SpannableStringBuilder;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class OrderItemModel extends BaseOrderItemModel
        implements GeneratedModel<OrderItemHolder>, OrderItemModelBuilder {
    /**
     * When set, it is told about each completed bind with the holder and position; equality only
     * tracks whether it exists.
     */
    private OnModelBoundListener<OrderItemModel, OrderItemHolder> boundListener;
    /**
     * When set, it receives visibility state changes ahead of the base class.
     */
    private OnModelVisibilityStateChangedListener<OrderItemModel, OrderItemHolder> unboundListener;

    @Override
    protected OrderItemHolder createNewHolder(ViewParent parent) {
        return new OrderItemHolder();
    }

    @Override
    public void handlePostBind(OrderItemHolder object, int index) {
        if (boundListener != null) {
            // Notified before validation, so changes made inside the listener are still caught.
            boundListener.onModelBound(this, object, index);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers with the controller first, then records the hash that the pre- and post-bind
        // checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, OrderItemHolder holder,
                              int position) {
        // Detects a setter call made after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OrderItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderItemModel id(CharSequence key, CharSequence... extraKeys) {
        // Several keys can form one id, so the same keys produce the same id each time the list is
        // rebuilt.
        super.id(key, extraKeys);
        return this;
    }

    @Override
    public OrderItemModel setItemDetails(SpannableStringBuilder itemDetails) {
        // Calling onMutation first lets Epoxy object if the model is already in use.
        onMutation();
        this.itemDetails = itemDetails;
        return this;
    }

    @Override
    public OrderItemModel setItemPrice(double itemPrice) {
        onMutation();
        // Delegated to the base class's updateItemPrice; getItemPrice reads the value back for
        // comparison and printing.
        super.updateItemPrice(itemPrice);
        return this;
    }

    @Override
    public OrderItemModel setItemQuantity(String itemQuantity) {
        onMutation();
        // The string quantity is stored by updateItemQuantity and compared null-safely in equals;
        // it is separate from the int quantity set by setQuantity.
        super.updateItemQuantity(itemQuantity);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_order_item;
    }

    @Override
    public void onVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight,
                                    OrderItemHolder object) {
        super.onVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int height, OrderItemHolder object) {
        if (unboundListener != null) {
            unboundListener.onVisibilityStateChanged(this, object, height);
        }
        super.onVisibilityStateChanged(height, object);
    }

    @Override
    public OrderItemModel setQuantity(int quantity) {
        onMutation();
        // Stored through updateQuantity; getQuantity supplies the int used in equals and hashCode.
        super.updateQuantity(quantity);
        return this;
    }

    @Override
    public void unbind(OrderItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderItemModel that = (OrderItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if (itemDetails != null ? !itemDetails.equals(that.itemDetails) : that.itemDetails != null) {
            return false;
        }
        // Two null item quantities are equal, and a null against a value is not.
        if (getItemQuantity() != null ? !getItemQuantity().equals(that.getItemQuantity()) : that.getItemQuantity() != null) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, in step
        // with doubleToLongBits below.
        if (Double.compare(that.getItemPrice(), getItemPrice()) != 0) {
            return false;
        }
        return getQuantity() == that.getQuantity();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0; // unused listener slot
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + 0; // unused listener slot
        result = 31 * result + (itemDetails != null ? itemDetails.hashCode() : 0);
        result = 31 * result + (getItemQuantity() != null ? getItemQuantity().hashCode() : 0);
        long temp;
        // The price's 64 bits are folded by XOR; a price of 2.0, with bits 0x4000000000000000,
        // contributes 0x40000000.
        temp = Double.doubleToLongBits(getItemPrice());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + getQuantity();
        return result;
    }

    @Override
    public String toString() {
        // Shows the row's four values, then whatever the base class prints.
        return "OrderItemModel_{"
                + "itemDetails=" + itemDetails
                + ", itemQuantity=" + getItemQuantity()
                + ", itemPrice=" + getItemPrice()
                + ", quantity=" + getQuantity()
                + "}"
                + super.toString();
    }
}
