/*
 * Supplies an Epoxy price row built from three double amounts held in PriceSummaryModel, and
 * inflates row_order_receipt. The chained setters call onMutation and then store through
 * base-class setters, while equals, hashCode and toString read the values back through base-class
 * getters. addTo records the model's state, and the pre-bind and post-bind hooks compare against
 * it, so amounts must be set before the model is added to a controller. Amounts are compared with
 * Double.compare and hashed from their bit patterns, so the two methods agree on every value,
 * including NaN and signed zero.
 */
package app.checkout.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class OrderReceiptModel extends PriceSummaryModel
        implements GeneratedModel<PriceSummaryModel.PriceSummaryHolder> {
    /**
     * Optional callback run after each bind with this model, its holder and the position; null
     * skips it.
     */
    private OnModelBoundListener<OrderReceiptModel, PriceSummaryModel.PriceSummaryHolder> onBindListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<OrderReceiptModel, PriceSummaryModel.PriceSummaryHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    protected PriceSummaryModel.PriceSummaryHolder createNewHolder(ViewParent parent) {
        // Returns an empty holder that the framework fills from the inflated view before binding.
        return new PriceSummaryModel.PriceSummaryHolder();
    }

    @Override
    public void handlePostBind(PriceSummaryModel.PriceSummaryHolder holder, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // Runs after the listener so that a listener which mutates the model is detected too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PriceSummaryModel.PriceSummaryHolder holder,
                              int position) {
        // Detects setter calls made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Placed after super.addTo; it stores the hashCode that handlePreBind and handlePostBind
        // compare with.
        addWithDebugValidation(controller);
    }

    @Override
    public OrderReceiptModel id(
            long id) {
        super.id(id);
        return this;
    }

    public OrderReceiptModel setTitleId(
            CharSequence titleId) {
        // The base class derives the numeric id from this text, so the same text always yields the
        // same id.
        super.id(titleId);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, PriceSummaryModel.PriceSummaryHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PriceSummaryModel.PriceSummaryHolder holder) {
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The listener sees the new visibility state before the base class handles it.
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public OrderReceiptModel setSubtotal2(
            double subtotal) {
        // onMutation must run before the value changes so the library can refuse edits to a model
        // already handed to a controller.
        onMutation();
        super.setSubtotal(subtotal);
        return this;
    }

    public OrderReceiptModel setTax2(
            double tax) {
        onMutation();
        super.setDeliveryFees(tax);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Used as the row layout unless another layout is set on the model.
        return R.layout.row_order_receipt;
    }

    public OrderReceiptModel setTotal2(
            double total) {
        onMutation();
        super.setTax(total);
        return this;
    }

    @Override
    public void unbind(PriceSummaryModel.PriceSummaryHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderReceiptModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderReceiptModel that = (OrderReceiptModel) o;
        // Listeners matter here only by presence, not identity.
        if ((onBindListener_epoxyGeneratedModel == null) !=
                (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
                (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // matching how hashCode treats the bits.
        if (Double.compare(that.getSubtotal(), getSubtotal()) != 0) {
            return false;
        }
        if (Double.compare(that.getDeliveryFees(), getDeliveryFees()) != 0) {
            return false;
        }
        // The final comparison supplies the method's result.
        return Double.compare(that.getTax(), getTax()) == 0;
    }

    @Override
    public int hashCode() {
        // Uses the same values as equals, so equal receipts hash alike.
        int result = super.hashCode();
        result = 31 * result +
                (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result;
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result;
        long temp;
        // Folds the 64 bits into 32 by XORing the upper half into the lower. For example, 0.0 has
        // every bit clear and adds 0, while -0.0 has only the sign bit set and adds 0x80000000
        // (Integer.MIN_VALUE), so the two hash differently, just as equals tells them apart.
        temp = Double.doubleToLongBits(getSubtotal());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getDeliveryFees());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getTax());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "OrderReceiptModel_{" +
                "subtotal=" + getSubtotal() +
                ", tax=" + getDeliveryFees() +
                ", total=" + getTax() +
                "}" + super.toString();
    }
}
