/*
 * Epoxy model for the restaurant header row of an order, built on OrderHeaderModel and bound to
 * row_restaurnt_info_header through a ViewBindingHolder. Its setters call onMutation() and then
 * store the order details and the payment label. addTo registers the model for debug validation
 * and the bind hooks check nothing changed since. equals and hashCode compare those two values,
 * plus whether each listener is set.
 */
package app.epoxy.orders;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.order.OrderDetails;

import app.holder.ViewBindingHolder;

public class RestaurantInfoHeaderModel extends OrderHeaderModel
        implements GeneratedModel<ViewBindingHolder>, RestaurantInfoHeaderModelBuilder {

    /**
     * Optional bind and visibility hooks; only whether each is null affects equals and hashCode.
     */
    private OnModelBoundListener<RestaurantInfoHeaderModel, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<RestaurantInfoHeaderModel, ViewBindingHolder> onVisibilityStateChangedListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public RestaurantInfoHeaderModel paymentLabel(String paymentLabel) {
        onMutation();
        super.setPaymentLabel(paymentLabel);
        return this;
    }

    /**
     * The parent's addTo runs first, then addWithDebugValidation with the same controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    /**
     * The bound listener runs first, then validateStateHasNotChangedSinceAdded with the bind-call message.
     */
    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<RestaurantInfoHeaderModel, ViewBindingHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RestaurantInfoHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RestaurantInfoHeaderModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraPx, int visibleHeight, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraPx, visibleHeight, holder);
    }

    /**
     * The visibility listener hears the state before the parent's onVisibilityStateChanged runs.
     */
    @Override
    public void onVisibilityStateChanged(int state, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<RestaurantInfoHeaderModel, ViewBindingHolder> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, state);
        }
        super.onVisibilityStateChanged(state, holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_restaurnt_info_header;
    }

    @Override
    public RestaurantInfoHeaderModel setOrderDetails(OrderDetails orderDetails) {
        onMutation();
        this.orderDetails = orderDetails;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the other object is a RestaurantInfoHeaderModel, the parent's equals
        // agrees, listeners are null or set in both, and the order details and payment label
        // match.
        if (o == this) return true;
        if (!(o instanceof RestaurantInfoHeaderModel)) return false;
        if (!super.equals(o)) return false;
        RestaurantInfoHeaderModel that = (RestaurantInfoHeaderModel) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener
                == null))
            return false;
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null))
            return false;
        if (orderDetails != null ? !orderDetails.equals(that.orderDetails)
                : that.orderDetails != null)
            return false;
        if (getPaymentLabel() != null ? !getPaymentLabel().equals(that.getPaymentLabel())
                : that.getPaymentLabel()
                        != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With parent hash h, no listeners and both values null, every step only multiplies,
        // giving 31^6·h; a non-null label adds its string hash at the last step.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // empty slot, always 0
        result = 31 * result;
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        // empty slot, always 0
        result = 31 * result;
        result = 31 * result + (orderDetails != null ? orderDetails.hashCode() : 0);
        result = 31 * result + (getPaymentLabel() != null ? getPaymentLabel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The payment label is printed under the name creditCardNumber, and the parent's text is
        // appended last.
        return "RestaurantInfoHeaderModel_{" +
                "orderDetails=" + orderDetails +
                ", creditCardNumber=" + getPaymentLabel() +
                "}" + super.toString();
    }
}
