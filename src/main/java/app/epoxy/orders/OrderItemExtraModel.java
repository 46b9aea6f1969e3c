/*
 * Describes an extra line of an order as an Epoxy row, using row_order_item_extra and an
 * OrderItemHolder. Callers chain setItemDetails, setItemPrice, setQuantity and id, and then addTo
 * registers the model and records its state. Price and quantity are stored through the base
 * class's update methods, and every setter calls onMutation first. Before and after each bind, the
 * current model is checked against that record. For this reason equals and hashCode cover the
 * details text, the item quantity, the price and the quantity.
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

public class OrderItemExtraModel extends BaseOrderItemExtraModel
        implements GeneratedModel<OrderItemHolder>, OrderItemExtraModelBuilder {
    /**
     * Called after each bind when non-null; only its presence takes part in equality and hashing.
     */
    private OnModelBoundListener<OrderItemExtraModel, OrderItemHolder> boundListener;
    /**
     * When non-null, it gets visibility state changes before the base class does.
     */
    private OnModelVisibilityStateChangedListener<OrderItemExtraModel, OrderItemHolder> unboundListener;

    @Override
    protected OrderItemHolder createNewHolder(ViewParent parent) {
        return new OrderItemHolder();
    }

    @Override
    public void handlePostBind(OrderItemHolder object, int index) {
        if (boundListener != null) {
            // Runs before the state check, so any change the listener makes to this model is
            // caught by the check that follows.
            boundListener.onModelBound(this, object, index);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The debug snapshot is taken only after the controller has the model; later bind checks
        // compare the hash against it.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, OrderItemHolder holder,
                              int position) {
        // Fails if a setter ran after addTo and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OrderItemExtraModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderItemExtraModel id(CharSequence key, CharSequence... extraKeys) {
        // The key and any extra keys together decide the id, so passing the same keys in each
        // rebuild yields the same id.
        super.id(key, extraKeys);
        return this;
    }

    @Override
    public OrderItemExtraModel setItemDetails(SpannableStringBuilder itemDetails) {
        // onMutation before the write lets a change made after the add be reported.
        onMutation();
        this.itemDetails = itemDetails;
        return this;
    }

    @Override
    public OrderItemExtraModel setItemPrice(double itemPrice) {
        onMutation();
        // The price is stored by the base class's updateItemPrice and read back by getItemPrice in
        // equals, hashCode and toString.
        super.updateItemPrice(itemPrice);
        return this;
    }

    @Override
    public void onVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight,
                                    OrderItemHolder object) {
        super.onVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, object);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_order_item_extra;
    }

    @Override
    public void onVisibilityStateChanged(int height, OrderItemHolder object) {
        if (unboundListener != null) {
            unboundListener.onVisibilityStateChanged(this, object, height);
        }
        super.onVisibilityStateChanged(height, object);
    }

    @Override
    public OrderItemExtraModel setQuantity(int quantity) {
        onMutation();
        // The quantity goes through updateQuantity and is read back with getQuantity for the int
        // comparison at the end of equals.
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
        if (!(o instanceof OrderItemExtraModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderItemExtraModel that = (OrderItemExtraModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        // A null-safe value comparison: two null details match, and one null against a value does
        // not.
        if (itemDetails != null ? !itemDetails.equals(that.itemDetails) : that.itemDetails != null) {
            return false;
        }
        if (getItemQuantity() != null ? !getItemQuantity().equals(that.getItemQuantity()) : that.getItemQuantity() != null) {
            return false;
        }
        // With Double.compare, NaN equals NaN while 0.0 differs from -0.0, which keeps equals
        // consistent with the bit-based hash.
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
        // Folds the price's 64 bits into an int by XORing the two halves: 1.0 has bits
        // 0x3FF0000000000000 and gives 0x3FF00000, which is 1072693248.
        temp = Double.doubleToLongBits(getItemPrice());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // The quantity is added as is; for example, a running result of 10 with quantity 3 becomes
        // 313.
        result = 31 * result + getQuantity();
        return result;
    }

    @Override
    public String toString() {
        // Prints the row's fields first, then the base class's own description.
        return "OrderItemExtraModel_{"
                + "itemDetails=" + itemDetails
                + ", itemQuantity=" + getItemQuantity()
                + ", itemPrice=" + getItemPrice()
                + ", quantity=" + getQuantity()
                + "}"
                + super.toString();
    }
}
