/*
 * Epoxy model for a selectable username row in order tracking, built on SelectUserModel and bound
 * to row_tracking_order_username through a SelectUserHolder. Field setters call onMutation()
 * before writing the username, the selected flag or the click callback, while the id setters do
 * not. addTo registers the model for debug validation and the bind hooks check it is unchanged
 * since then. equals and hashCode compare the username, the selected flag and whether the callback
 * and listeners are set.
 */
package app.epoxy.orders;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class OrderTrackingUserModel extends SelectUserModel implements GeneratedModel<SelectUserHolder> {

    /**
     * Optional bind and visibility hooks; equals and hashCode only look at whether each is null.
     */
    private OnModelBoundListener<OrderTrackingUserModel, SelectUserHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<OrderTrackingUserModel, SelectUserHolder> onVisibilityStateChangedListener;

    @Override
    protected SelectUserHolder createNewHolder(ViewParent parent) {
        return new SelectUserHolder();
    }

    /**
     * The bound listener runs first, then validateStateHasNotChangedSinceAdded with the bind-call message, so the listener's changes
     * are in place when validateStateHasNotChangedSinceAdded runs.
     */
    @Override
    public void handlePostBind(SelectUserHolder holder, int position) {
        OnModelBoundListener<OrderTrackingUserModel, SelectUserHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, SelectUserHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OrderTrackingUserModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the key without calling onMutation(), unlike the field setters below.
     */
    public OrderTrackingUserModel setModelKey(CharSequence modelKey) {
        super.id(modelKey);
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

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraPx, int visibleHeight, SelectUserHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraPx, visibleHeight, holder);
    }

    /**
     * The visibility listener hears the state before the parent's onVisibilityStateChanged runs.
     */
    @Override
    public void onVisibilityStateChanged(int state, SelectUserHolder holder) {
        OnModelVisibilityStateChangedListener<OrderTrackingUserModel, SelectUserHolder> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, state);
        }
        super.onVisibilityStateChanged(state, holder);
    }

    public OrderTrackingUserModel setOnClickListener(Function0<Unit> onClickListener) {
        // Stored as the parent's selectUserAction; only whether it is set counts in equals and
        // hashCode, so swapping one non-null callback for another keeps the model equal.
        onMutation();
        this.selectUserAction = onClickListener;
        return this;
    }

    public OrderTrackingUserModel selected(boolean selected) {
        // Stored through the parent's setSelected and read back with isSelected() in equals,
        // hashCode and toString.
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public void unbind(SelectUserHolder holder) {
        super.unbind(holder);
    }

    public OrderTrackingUserModel setUsername(String username) {
        // Writes the parent's username field directly; a null username is equal only to another
        // null username.
        onMutation();
        this.username = username;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_tracking_order_username;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the other object is an OrderTrackingUserModel, the parent's equals
        // agrees, listeners are null or set in both, and the username, selected flag and callback
        // presence all match.
        if (o == this) return true;
        if (!(o instanceof OrderTrackingUserModel)) return false;
        if (!super.equals(o)) return false;
        OrderTrackingUserModel that = (OrderTrackingUserModel) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener
                == null))
            return false;
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null))
            return false;
        if (username != null ? !username.equals(that.username)
                : that.username != null)
            return false;
        if (isSelected() != that.isSelected()) return false;
        return (selectUserAction == null) == (that.selectUserAction == null);
    }

    @Override
    public int hashCode() {
        // With parent hash h, no listeners, a null username, selected true and no callback, the
        // steps give 31^7·h + 31: selected adds 1 and the last multiply scales it.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // empty slot, always 0
        result = 31 * result;
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        // empty slot, always 0
        result = 31 * result;
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (selectUserAction != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the username and selected flag, then appends the parent's text; the callback is
        // not shown.
        return "OrderTrackingUserModel_{" +
                "username=" + username +
                ", selected=" + isSelected() +
                "}" + super.toString();
    }
}
