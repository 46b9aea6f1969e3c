/*
 * Epoxy model for a delivery restaurant card, built on RestaurantCardModel2 and configured through
 * chainable set methods that each call onMutation before storing a value. Three boolean setters
 * keep their flags in parent state (setEnabled, setExpanded, setHighlighted) instead of fields of
 * their own. addTo adds the model to a controller and takes the hashCode snapshot used by Epoxy's
 * debug validation. handlePreBind and handlePostBind compare against that snapshot, so equals and
 * hashCode must cover every stored value. Callbacks and listeners count only by whether they are
 * set.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class DeliveryRestaurantModel extends RestaurantCardModel2 implements GeneratedModel<RestaurantCardModel2.RestaurantCardHolder>, RestaurantCardModelBuilder {
    /**
     * When set, it receives the model, its holder and the position after each bind, before the
     * post-bind state check.
     */
    private OnModelBoundListener<DeliveryRestaurantModel, RestaurantCardHolder> boundListener;
    /**
     * Assigned by setOnVisibilityChanged and told of each visibility state change before the
     * parent handles it.
     */
    private OnModelVisibilityStateChangedListener<DeliveryRestaurantModel, RestaurantCardHolder> visibilityListener;

    @Override
    public void addTo(final EpoxyController diffCallback) {
        super.addTo(diffCallback);
        // Runs after the parent's add, so the hash recorded for debug validation is that of the
        // model as added. Any setter called later changes that hash and fails the pre-bind check.
        addWithDebugValidation(diffCallback);
    }

    @Override
    protected RestaurantCardHolder createNewHolder(final ViewParent parent) {
        // Each view Epoxy creates for this model gets a fresh RestaurantCardHolder, and the parent
        // view is not needed to build it.
        return new RestaurantCardHolder();
    }

    /**
     * The online-ordering flag lives in the parent's enabled state, so equals and hashCode read it
     * back through getEnabled.
     */
    @Override
    public DeliveryRestaurantModel setOnlineOrdering(final boolean onlineOrdering) {
        onMutation();
        super.setEnabled(onlineOrdering);
        return this;
    }

    /**
     * The fleet flag is kept as the parent's expanded state and compared through getExpanded.
     */
    @Override
    public DeliveryRestaurantModel setFleetEnabled(final boolean fleetEnabled) {
        onMutation();
        super.setExpanded(fleetEnabled);
        return this;
    }

    /**
     * Epoxy inflates this layout when no other layout has been set on the model.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.row_delivery_restaurant;
    }

    /**
     * After bind the bound listener runs first and then the hash is checked again. A change made
     * during bind or inside the listener therefore raises Epoxy's immutable-model error naming
     * this position when debug validation is on.
     */
    @Override
    public void handlePostBind(final RestaurantCardHolder holder, final int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Catches set calls made between addTo and the bind; the message and position end up in the
     * error Epoxy throws.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder controller, final RestaurantCardHolder holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Both id overloads only narrow the return type, so id can sit in the same chain as the set
     * methods.
     */
    @Override
    public DeliveryRestaurantModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public DeliveryRestaurantModel id(final CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The dish callback takes a Restaurant and a MenuItem and is stored in onDishClick.
     */
    @Override
    public DeliveryRestaurantModel setOnItemClick(final Function2<? super Restaurant, ? super MenuItem, Unit> onDishClick) {
        onMutation();
        this.onDishClick = onDishClick;
        return this;
    }

    /**
     * The no-argument callback passed here is stored in onRestaurantClick.
     */
    @Override
    public DeliveryRestaurantModel setOnRetry(final Function0<Unit> onRestaurantClick) {
        onMutation();
        this.onRestaurantClick = onRestaurantClick;
        return this;
    }

    /**
     * The one-argument Restaurant callback passed here is stored in onSwipePhoto.
     */
    @Override
    public DeliveryRestaurantModel setOnRestaurantClick(final Function1<? super Restaurant, Unit> onSwipePhoto) {
        onMutation();
        this.onSwipePhoto = onSwipePhoto;
        return this;
    }

    @Override
    public void onVisibilityChanged(final float x, final float y, final int visibleWidth, final int visibleHeight, final RestaurantCardHolder holder) {
        super.onVisibilityChanged(x, y, visibleWidth, visibleHeight, holder);
    }

    @Override
    public DeliveryRestaurantModel setOnVisibilityChanged(final OnModelVisibilityStateChangedListener<DeliveryRestaurantModel, RestaurantCardHolder> onVisibilityChanged) {
        onMutation();
        this.visibilityListener = onVisibilityChanged;
        return this;
    }

    /**
     * The caller's listener sees the new state before the parent reacts to it.
     */
    @Override
    public void onVisibilityStateChanged(final int visibleHeight, final RestaurantCardHolder holder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, holder, visibleHeight);
        }
        super.onVisibilityStateChanged(visibleHeight, holder);
    }

    /**
     * The dish-button flag is stored as the parent's highlighted state and read back through
     * getHighlighted.
     */
    @Override
    public DeliveryRestaurantModel setDishButtonFlag(final boolean dishButtonFlag) {
        onMutation();
        super.setHighlighted(dishButtonFlag);
        return this;
    }

    @Override
    public void unbind(final RestaurantCardHolder holder) {
        super.unbind(holder);
    }

    @Override
    public DeliveryRestaurantModel setRestaurant(final Restaurant restaurant) {
        onMutation();
        this.restaurant = restaurant;
        return this;
    }

    @Override
    public DeliveryRestaurantModel setSocialValidation(final SocialValidationResponse socialValidation) {
        onMutation();
        this.socialValidation = socialValidation;
        return this;
    }

    @Override
    public DeliveryRestaurantModel setUserZoneUUID(final String userZoneUUID) {
        onMutation();
        this.userZoneUUID = userZoneUUID;
        return this;
    }

    /**
     * Epoxy compares an item's new model with its previous one through this method to decide
     * whether to rebind. After the same-class and parent checks, the method compares stored values
     * one field at a time. Callbacks and listeners compare only by null-ness, so a model rebuilt
     * with a fresh onDishClick lambda but the same restaurant and flags is equal to the old one.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof DeliveryRestaurantModel)) return false;
        if (!super.equals(o)) return false;

        DeliveryRestaurantModel that = (DeliveryRestaurantModel)o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (restaurant != null ? !restaurant.equals(that.restaurant) : that.restaurant != null) {
            return false;
        }
        if (getHighlighted() != that.getHighlighted()) {
            return false;
        }
        if (getExpanded() != that.getExpanded()) {
            return false;
        }
        if (userZoneUUID != null ? !userZoneUUID.equals(that.userZoneUUID) : that.userZoneUUID != null) {
            return false;
        }
        if (getEnabled() != that.getEnabled()) {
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
     * Folds in each value with the usual 31 multiplier, in the same order as equals. Callbacks and
     * listeners add 1 when set and 0 when null, so swapping one lambda for another leaves both the
     * hash and the debug-validation snapshot unchanged.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // The constant 0 terms add nothing but still multiply the running total by 31.
        result = 31 * result + (0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (restaurant != null ? restaurant.hashCode() : 0);
        result = 31 * result + (getHighlighted() ? 1 : 0);
        result = 31 * result + (getExpanded() ? 1 : 0);
        result = 31 * result + (userZoneUUID != null ? userZoneUUID.hashCode() : 0);
        result = 31 * result + (getEnabled() ? 1 : 0);
        result = 31 * result + (socialValidation != null ? socialValidation.hashCode() : 0);
        result = 31 * result + (onRestaurantClick != null ? 1 : 0);
        result = 31 * result + (onSwipePhoto != null ? 1 : 0);
        result = 31 * result + (onDishClick != null ? 1 : 0);
        return result;
    }

    /**
     * The parent's own string is appended after the closing brace, and callbacks are left out.
     */
    @Override
    public String toString() {
        return "DeliveryRestaurantModel_{"
                + "restaurant=" + restaurant
                + ", " + "onlineOrdering=" + getHighlighted()
                + ", " + "fleetEnabled=" + getExpanded()
                + ", " + "userZoneUUID=" + userZoneUUID
                + ", " + "dishButtonFlag=" + getEnabled()
                + ", " + "socialValidation=" + socialValidation
                + "}"
                + super.toString();
    }
}
