/*
 * Epoxy model for the share-order row in order tracking, binding row_order_tracking_share_order
 * through a ViewBindingHolder. Its only value of its own is the share callback, stored in the
 * parent's shareOrderAction field after onMutation(). addTo registers the model for debug
 * validation and the bind hooks check it has not changed since. equals and hashCode add only
 * whether the callback and the two listeners are set on top of the parent's own comparison.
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

public class ShareOrderModel2 extends ShareOrderModel implements GeneratedModel<ViewBindingHolder>, ShareOrderModelBuilder {

    /**
     * Optional bind and visibility hooks; only their null-ness takes part in equals and hashCode.
     */
    private OnModelBoundListener<ShareOrderModel2, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<ShareOrderModel2, ViewBindingHolder> onVisibilityStateChangedListener;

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

    /**
     * The bound listener runs first, then validateStateHasNotChangedSinceAdded with the bind-call message.
     */
    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<ShareOrderModel2, ViewBindingHolder> listener = this.onModelBoundListener;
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
    public ShareOrderModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareOrderModel2 id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraPx, int visibleHeight, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraPx, visibleHeight, holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_order_tracking_share_order;
    }

    /**
     * The visibility listener hears the state before the parent's onVisibilityStateChanged runs.
     */
    @Override
    public void onVisibilityStateChanged(int state, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<ShareOrderModel2, ViewBindingHolder> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, state);
        }
        super.onVisibilityStateChanged(state, holder);
    }

    @Override
    public ShareOrderModel2 setOnShareClickListener(Function0<Unit> onShareClickListener) {
        onMutation();
        this.shareOrderAction = onShareClickListener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the other object is a ShareOrderModel2, the parent's equals agrees, and
        // each listener and the share action are null or set in both.
        if (o == this) return true;
        if (!(o instanceof ShareOrderModel2)) return false;
        if (!super.equals(o)) return false;
        ShareOrderModel2 that = (ShareOrderModel2) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
        return (this.shareOrderAction == null) == (that.shareOrderAction == null);
    }

    @Override
    public int hashCode() {
        // With parent hash h, no listeners and a share action set, the steps give 31^5·h + 1,
        // since each empty slot and each null listener only multiplies by 31.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // empty slot, always 0
        result = 31 * result;
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        // empty slot, always 0
        result = 31 * result;
        result = 31 * result + (shareOrderAction != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The prefix is ShareOrderModel_ and it lists no fields, because the callback is the only
        // value of its own; the parent's text follows.
        return "ShareOrderModel_{" +
                "}" + super.toString();
    }
}
