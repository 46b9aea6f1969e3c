/*
 * Builds the header row of an Epoxy list from a logo URL, a restaurant name and a sender name, and
 * inflates row_order_details_header. It implements OrderHeaderBuilder, so callers chain id,
 * imageUrl, restaurantName and senderName, each returning this model. Each setter calls onMutation
 * before writing. addTo records the model's state, and the pre-bind and post-bind hooks compare
 * against it, so values must be set before the model is added to a controller. The logo URL is
 * kept in the base class and is read back through getLogoUrl in equals, hashCode and toString.
 */
package app.checkout.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class OrderHeaderModel extends RestaurantHeaderModel
        implements GeneratedModel<RestaurantHeaderModel.RestaurantHeaderHolder>,
        OrderHeaderBuilder {
    /**
     * Optional callback run after each bind with this model, its holder and the position; when
     * null, only the state check runs.
     */
    private OnModelBoundListener<OrderHeaderModel, RestaurantHeaderModel.RestaurantHeaderHolder> onBindListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<OrderHeaderModel, RestaurantHeaderModel.RestaurantHeaderHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    protected RestaurantHeaderModel.RestaurantHeaderHolder createNewHolder(ViewParent parent) {
        // Returns an empty holder; its views are attached by the framework before the first bind.
        return new RestaurantHeaderModel.RestaurantHeaderHolder();
    }

    @Override
    public void handlePostBind(RestaurantHeaderModel.RestaurantHeaderHolder holder, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // Checked after the listener so that changes the listener makes during bind are caught as
        // well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RestaurantHeaderModel.RestaurantHeaderHolder holder,
                              int position) {
        // Fails if any builder method ran after the model was added to the controller and before
        // this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public OrderHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderHeaderModel id(CharSequence titleId) {
        // Satisfies the builder's id; the base class turns the char sequence into the numeric id,
        // so equal strings give equal ids.
        super.id(titleId);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo and records the hashCode that later state checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public OrderHeaderModel imageUrl(
            String imageUrl) {
        // Must precede the write so the library can refuse changes to a model a controller already
        // holds.
        onMutation();
        // The URL is stored in the base class and read back only through getLogoUrl, not through a
        // field of this class.
        super.setLogoUrl(imageUrl);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, RestaurantHeaderModel.RestaurantHeaderHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RestaurantHeaderModel.RestaurantHeaderHolder holder) {
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // Notifies the listener first, then lets the base class handle the new state.
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public OrderHeaderModel restaurantName(
            String restaurantName) {
        onMutation();
        // A null name is allowed; equals, hashCode and toString all handle null.
        this.restaurantName = restaurantName;
        return this;
    }

    @Override
    public OrderHeaderModel senderName(
            String senderName) {
        onMutation();
        this.senderName = senderName;
        return this;
    }

    @Override
    public void unbind(RestaurantHeaderModel.RestaurantHeaderHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        // Used as the row layout unless another layout is set on the model.
        return R.layout.row_order_details_header;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderHeaderModel that = (OrderHeaderModel) o;
        // Listeners are compared only by whether they are set, not by identity.
        if ((onBindListener_epoxyGeneratedModel == null) !=
                (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
                (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null URLs match only each other; the getter is used because the value lives in the base
        // class.
        if (getLogoUrl() != null ? !getLogoUrl().equals(that.getLogoUrl()) :
                that.getLogoUrl() != null) {
            return false;
        }
        if (restaurantName != null ? !restaurantName.equals(that.restaurantName) :
                that.restaurantName != null) {
            return false;
        }
        // The last comparison, so its outcome is the method's result.
        return senderName != null ? senderName.equals(that.senderName) : that.senderName == null;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields as equals. For example, with no listeners and all three strings
        // null, each step adds 0 and the result is super.hashCode() times 31 to the seventh power,
        // wrapped to 32 bits.
        int result = super.hashCode();
        result = 31 * result +
                (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result;
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result;
        result = 31 * result + (getLogoUrl() != null ? getLogoUrl().hashCode() : 0);
        result = 31 * result + (restaurantName != null ? restaurantName.hashCode() : 0);
        result = 31 * result + (senderName != null ? senderName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The logo value is labelled imageUrl, after the builder method that sets it.
        return "OrderHeaderModel_{" +
                "imageUrl=" + getLogoUrl() +
                ", restaurantName=" + restaurantName +
                ", senderName=" + senderName +
                "}" + super.toString();
    }
}
