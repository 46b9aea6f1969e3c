/*
 * Epoxy model for the cancel-order row in order tracking, binding row_order_tracking_cancel_order
 * through a ViewBindingHolder. Setters write through to CancelOrderModel, addTo registers the
 * model for debug validation, and the pre- and post-bind hooks check that nothing changed since
 * then. equals and hashCode compare rows by their two flags and by whether each callback or
 * listener is set.
 */
package app.epoxy.orders;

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
 * Cancel-order row built on CancelOrderModel. The builder setters call onMutation() before writing, while id
 * and id(long) do not.
 */
public class CancelingOrderModel extends CancelOrderModel
        implements GeneratedModel<ViewBindingHolder>, CancelingOrderModelBuilder {

    /**
     * Optional hooks for bind and visibility events; equals and hashCode only ask whether each is
     * null.
     */
    private OnModelBoundListener<CancelingOrderModel, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<CancelingOrderModel, ViewBindingHolder> onVisibilityStateChangedListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * The parent's addTo runs first, then addWithDebugValidation with the same controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public CancelingOrderModel cancelVisible(boolean cancelVisible) {
        onMutation();
        super.setCancelVisible(cancelVisible);
        return this;
    }

    @Override
    public CancelingOrderModel setOnCancelClickListener(Function0<Unit> onCancelClickListener) {
        onMutation();
        this.cancelOrderAction = onCancelClickListener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_order_tracking_cancel_order;
    }

    /**
     * The bound listener runs first, then validateStateHasNotChangedSinceAdded with the bind-call message.
     */
    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<CancelingOrderModel, ViewBindingHolder> listener = this.onModelBoundListener;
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
    public CancelingOrderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CancelingOrderModel id(CharSequence key) {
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
        OnModelVisibilityStateChangedListener<CancelingOrderModel, ViewBindingHolder> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, state);
        }
        super.onVisibilityStateChanged(state, holder);
    }

    @Override
    public CancelingOrderModel outForDelivery(boolean outForDelivery) {
        onMutation();
        super.setOutForDelivery(outForDelivery);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the other object is a CancelingOrderModel, the parent's equals agrees,
        // listeners and the cancel action are null or set in both, and both flags match.
        if (o == this) return true;
        if (!(o instanceof CancelingOrderModel)) return false;
        if (!super.equals(o)) return false;
        CancelingOrderModel that = (CancelingOrderModel) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener
                == null))
            return false;
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null))
            return false;
        if ((this.cancelOrderAction == null) != (that.cancelOrderAction == null))
            return false;
        if (isCancelVisible() != that.isCancelVisible()) return false;
        return isOutForDelivery() == that.isOutForDelivery();
    }

    @Override
    public int hashCode() {
        // With parent hash h, no listeners, no cancel action, cancel shown and not out for
        // delivery, the steps give 31^7·h + 31: the visibility flag adds 1, which the last
        // multiply turns into 31. Overflow wraps.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // empty slot, always 0
        result = 31 * result;
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        // empty slot, always 0
        result = 31 * result;
        result = 31 * result + (cancelOrderAction != null ? 1 : 0);
        result = 31 * result + (isCancelVisible() ? 1 : 0);
        result = 31 * result + (isOutForDelivery() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the two flags under the names cancelButtonVisible and orderOutForDelivery, then
        // appends the parent's text.
        return "CancelingOrderModel_{" +
                "cancelButtonVisible=" + isCancelVisible() +
                ", orderOutForDelivery=" + isOutForDelivery() +
                "}" + super.toString();
    }
}
