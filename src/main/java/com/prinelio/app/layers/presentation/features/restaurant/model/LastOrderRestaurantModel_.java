/*
 * Epoxy model for a last-order restaurant row that adds chainable setters over the LastOrderItem
 * fields and inflates row_last_order_restaurant unless another layout is set. Each data setter
 * calls onMutation before writing. addTo registers the model with debug validation, and the
 * pre-bind and post-bind hooks check that nothing changed since it was added, so every setter must
 * run before addTo. equals and hashCode compare the short code, label and items by value, but
 * compare the click callbacks and the two listener fields only by whether they are set.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.lastorder.OrderItem;

import app.holder.ViewBindingHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LastOrderRestaurantModel_ extends LastOrderItem implements GeneratedModel<ViewBindingHolder> {
    private OnModelBoundListener<LastOrderRestaurantModel_, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<LastOrderRestaurantModel_, ViewBindingHolder> onModelVisibilityStateChangedListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records this model's hashCode when it is added, and handlePreBind
        // and handlePostBind compare against it, so any field that feeds hashCode must not change
        // afterwards.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // Epoxy falls back to this layout when no layout was set on the model.
        return R.layout.row_last_order_restaurant;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<LastOrderRestaurantModel_, ViewBindingHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Checked after the bound listener runs, so a setter called during binding, including one
        // called from that listener, is reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // A setter called after addTo changes hashCode and fails this check before the view is
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LastOrderRestaurantModel_ id(long id) {
        super.id(id);
        return this;
    }

    public LastOrderRestaurantModel_ setIdentifier(CharSequence identifier) {
        // Epoxy hashes the char sequence into the model's long id, so equal strings give equal ids
        // across builds.
        super.id(identifier);
        return this;
    }

    public LastOrderRestaurantModel_ items(List<OrderItem> items) {
        // onMutation comes first so Epoxy can reject the change if the model is already in a
        // controller. The list is stored as passed and compared with List.equals.
        onMutation();
        this.items = items;
        return this;
    }

    public LastOrderRestaurantModel_ onOrderClickListener(Function0<Unit> onOrderClickListener) {
        onMutation();
        // The order callback lands in the superclass field onReorderClick. equals and hashCode
        // look only at whether it is null, so a new lambda on each build does not count as a
        // change.
        this.onReorderClick = onOrderClickListener;
        return this;
    }

    public LastOrderRestaurantModel_ onReorderClickListener(Function0<Unit> onReorderClickListener) {
        onMutation();
        // This callback is stored in onShareClick, which equality also checks only for null.
        this.onShareClick = onReorderClickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<LastOrderRestaurantModel_, ViewBindingHolder> listener =
                this.onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        // Any listener is told before the superclass handles the new state.
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Writes through the superclass setter; equals and hashCode read it back through
     * getShareUrl.
     */
    public LastOrderRestaurantModel_ orderShortCode(String orderShortCode) {
        onMutation();
        setShareUrl(orderShortCode);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LastOrderRestaurantModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LastOrderRestaurantModel_ that = (LastOrderRestaurantModel_) o;
        // Listeners and callbacks match when both are set or both are unset, whatever instances
        // they hold.
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null ? 1 : 0)
                != (that.onModelVisibilityStateChangedListener == null ? 1 : 0)) {
            return false;
        }
        // The short code is read back through getShareUrl and compared null-safely: two nulls
        // match, but null against a value does not.
        if (getShareUrl() != null ? !getShareUrl().equals(that.getShareUrl())
                : that.getShareUrl() != null) {
            return false;
        }
        // label is compared by value under the local name userName.
        String userName = this.label;
        if (userName != null ? !userName.equals(that.label) : that.label != null) {
            return false;
        }
        List<OrderItem> items = this.items;
        if (items != null ? !items.equals(that.items) : that.items != null) {
            return false;
        }
        if ((this.onReorderClick == null ? 1 : 0) != (that.onReorderClick == null ? 1 : 0)) {
            return false;
        }
        return (onShareClick == null ? 1 : 0) == (that.onShareClick == null ? 1 : 0);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one field's share, and each listener or callback
        // adds 1 when set; int overflow wraps. Example: with super hash s, no listeners, a null
        // short code, label and items, and only onReorderClick set, the result is s*31^9 + 31.
        int result = (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
                + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31 + 0) * 31
                + (getShareUrl() != null ? getShareUrl().hashCode() : 0)) * 31;
        String userName = this.label;
        int withUserName = (result + (userName != null ? userName.hashCode() : 0)) * 31;
        List<OrderItem> items = this.items;
        return ((withUserName + (items != null ? items.hashCode() : 0)) * 31 + (onReorderClick != null ? 1 : 0)) * 31
                + (onShareClick == null ? 0 : 1);
    }

    @Override
    public String toString() {
        // Prints the short code, the label under the name userName, and the items, followed by the
        // superclass text.
        return "LastOrderRestaurantModel_{orderShortCode=" + getShareUrl() + ", userName=" + label + ", items=" + items + "}"
                + super.toString();
    }
}
