/*
 * Epoxy model for the version-two delivery restaurant row, built on RestaurantHeader with a
 * ViewBindingHolder and exposed to callers through DeliveryRestaurantModelV2Builder. Each set
 * method calls onMutation and then stores its value in an inherited field or through a parent
 * setter (setDishesVisible, setTrackingEnabled, setDeliveryAvailable). addTo records the hash used
 * by Epoxy's debug validation, and the pre- and post-bind hooks recheck it. For that reason every
 * stored value takes part in equals and hashCode, with callbacks counted only as set or unset.
 */
package app.epoxy.models;

import app.holder.ViewBindingHolder;
import app.menu.domain.MenuItemDomain;
import app.menu.domain.RestaurantData2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class DeliveryRestaurantModelV2 extends RestaurantHeader implements GeneratedModel<ViewBindingHolder>, DeliveryRestaurantModelV2Builder {

    /**
     * When set, it gets the model, the holder and the position after each bind.
     */
    private OnModelBoundListener<DeliveryRestaurantModelV2, ViewBindingHolder> boundListener;
    /**
     * Assigned by setOnVisibilityChanged and called ahead of the parent on visibility state
     * changes.
     */
    private OnModelVisibilityStateChangedListener<DeliveryRestaurantModelV2, ViewBindingHolder> visibilityListener;

    /**
     * The listener runs before the second hash check, so changes it makes to the model are caught
     * along with changes made during bind.
     */
    @Override
    public void handlePostBind(final ViewBindingHolder viewBindingHolder, final int i) {
        if (boundListener != null) {
            boundListener.onModelBound(this, viewBindingHolder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Under debug validation this fails if any set method ran after the model was added; the
     * position goes into the error.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder eitherModel, final ViewBindingHolder viewBindingHolder, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(final ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    /**
     * The hash snapshot is taken only after the parent has added the model to the controller.
     */
    @Override
    public void addTo(final EpoxyController diffCallback) {
        super.addTo(diffCallback);
        addWithDebugValidation(diffCallback);
    }

    /**
     * This layout is used unless another one is set on the model.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.row_delivery_restaurant_v2;
    }

    /**
     * The UUID is compared as a string in equals, so a null UUID only equals another null UUID.
     */
    @Override
    public DeliveryRestaurantModelV2 setRestaurantUUID(final String restaurantUUID) {
        onMutation();
        this.restaurantUUID = restaurantUUID;
        return this;
    }

    /**
     * Online ordering is kept as the parent's dishes-visible flag and read back through
     * getDishesVisible.
     */
    @Override
    public DeliveryRestaurantModelV2 setOnlineOrdering(final boolean onlineOrdering) {
        onMutation();
        super.setDishesVisible(onlineOrdering);
        return this;
    }

    /**
     * The fleet flag becomes the parent's tracking-enabled state and is compared through
     * getTrackingEnabled.
     */
    @Override
    public DeliveryRestaurantModelV2 setFleetEnabled(final boolean fleetEnabled) {
        onMutation();
        super.setTrackingEnabled(fleetEnabled);
        return this;
    }

    /**
     * The id overrides return this class so that id calls chain with the set methods.
     */
    @Override
    public DeliveryRestaurantModelV2 id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public DeliveryRestaurantModelV2 id(final CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Stores a callback taking RestaurantData2 and MenuItemDomain in onDishClick.
     */
    @Override
    public DeliveryRestaurantModelV2 setOnItemClick(final Function2<? super RestaurantData2, ? super MenuItemDomain, Unit> onDishClick) {
        onMutation();
        this.onDishClick = onDishClick;
        return this;
    }

    /**
     * The no-argument callback is kept in onRestaurantClick.
     */
    @Override
    public DeliveryRestaurantModelV2 setOnRetry(final Function0<Unit> onRestaurantClick) {
        onMutation();
        this.onRestaurantClick = onRestaurantClick;
        return this;
    }

    @Override
    public DeliveryRestaurantModelV2 setUserZoneUUID(final String userZoneUUID) {
        onMutation();
        this.userZoneUUID = userZoneUUID;
        return this;
    }

    /**
     * The callback taking two strings is kept in onSwipePhoto.
     */
    @Override
    public DeliveryRestaurantModelV2 setOnPairChanged(final Function2<? super String, ? super String, Unit> onSwipePhoto) {
        onMutation();
        this.onSwipePhoto = onSwipePhoto;
        return this;
    }

    @Override
    public void onVisibilityChanged(final float x, final float y, final int visibleWidth, final int visibleHeight, final ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(x, y, visibleWidth, visibleHeight, viewBindingHolder);
    }

    @Override
    public DeliveryRestaurantModelV2 setOnVisibilityChanged(final OnModelVisibilityStateChangedListener<DeliveryRestaurantModelV2, ViewBindingHolder> onVisibilityChanged) {
        onMutation();
        this.visibilityListener = onVisibilityChanged;
        return this;
    }

    /**
     * The caller's listener is notified with this model before the parent reacts.
     */
    @Override
    public void onVisibilityStateChanged(final int visibleHeight, final ViewBindingHolder viewBindingHolder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, viewBindingHolder, visibleHeight);
        }
        super.onVisibilityStateChanged(visibleHeight, viewBindingHolder);
    }

    /**
     * The dish-button flag is stored as the parent's delivery-available state.
     */
    @Override
    public DeliveryRestaurantModelV2 setDishButtonFlag(final boolean dishButtonFlag) {
        onMutation();
        super.setDeliveryAvailable(dishButtonFlag);
        return this;
    }

    /**
     * RestaurantData2 is compared with its own equals, so that equality decides whether a data
     * change makes the model unequal and triggers a rebind.
     */
    @Override
    public DeliveryRestaurantModelV2 setRestaurantData(final RestaurantData2 restaurantData) {
        onMutation();
        this.restaurantData = restaurantData;
        return this;
    }

    @Override
    public DeliveryRestaurantModelV2 setSocialValidation(final SocialValidationResponse socialValidation) {
        onMutation();
        this.socialValidation = socialValidation;
        return this;
    }

    /**
     * Same-class and parent checks come first. Then the UUIDs, the data, the three parent flags
     * and socialValidation are compared by value, while listeners and callbacks are compared only
     * by null-ness. Two rows that differ only in which onDishClick lambda they hold are equal, so
     * Epoxy does not rebind them.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof DeliveryRestaurantModelV2)) return false;
        if (!super.equals(o)) return false;

        DeliveryRestaurantModelV2 that = (DeliveryRestaurantModelV2)o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (restaurantUUID != null ? !restaurantUUID.equals(that.restaurantUUID) : that.restaurantUUID != null) {
            return false;
        }
        if (restaurantData != null ? !restaurantData.equals(that.restaurantData) : that.restaurantData != null) {
            return false;
        }
        if (getDeliveryAvailable() != that.getDeliveryAvailable()) {
            return false;
        }
        if (getTrackingEnabled() != that.getTrackingEnabled()) {
            return false;
        }
        if (userZoneUUID != null ? !userZoneUUID.equals(that.userZoneUUID) : that.userZoneUUID != null) {
            return false;
        }
        if (getDishesVisible() != that.getDishesVisible()) {
            return false;
        }
        if (socialValidation != null ? !socialValidation.equals(that.socialValidation) : that.socialValidation != null) {
            return false;
        }
        if ((onRestaurantClick == null) != (that.onRestaurantClick == null)) {
            return false;
        }
        if ((onSwipePhoto == null) != (that.onSwipePhoto == null)) {
            return false;
        }
        if ((onDishClick == null) != (that.onDishClick == null)) {
            return false;
        }
        return true;
    }

    /**
     * Hash terms follow the order of equals. Each callback contributes 1 when set and 0 when null,
     * so any non-null lambda gives the same hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (restaurantUUID != null ? restaurantUUID.hashCode() : 0);
        result = 31 * result + (restaurantData != null ? restaurantData.hashCode() : 0);
        result = 31 * result + (getDeliveryAvailable() ? 1 : 0);
        result = 31 * result + (getTrackingEnabled() ? 1 : 0);
        result = 31 * result + (userZoneUUID != null ? userZoneUUID.hashCode() : 0);
        result = 31 * result + (getDishesVisible() ? 1 : 0);
        result = 31 * result + (socialValidation != null ? socialValidation.hashCode() : 0);
        result = 31 * result + (onRestaurantClick != null ? 1 : 0);
        result = 31 * result + (onSwipePhoto != null ? 1 : 0);
        result = 31 * result + (onDishClick != null ? 1 : 0);
        return result;
    }

    /**
     * The parent's toString is appended after the closing brace, and callbacks are left out.
     */
    @Override
    public String toString() {
        return "DeliveryRestaurantModelV2_{"
                + "restaurantUUID=" + restaurantUUID
                + ", " + "restaurantData=" + restaurantData
                + ", " + "onlineOrdering=" + getDeliveryAvailable()
                + ", " + "fleetEnabled=" + getTrackingEnabled()
                + ", " + "userZoneUUID=" + userZoneUUID
                + ", " + "dishButtonFlag=" + getDishesVisible()
                + ", " + "socialValidation=" + socialValidation
                + "}"
                + super.toString();
    }
}
