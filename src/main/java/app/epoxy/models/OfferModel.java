/*
 * Epoxy list model for one offer row, adding typed chainable setters on top of RestaurantItem and
 * binding row_item_offer through a RestaurantItemHolder. Each field setter calls onMutation() and
 * then writes through to a RestaurantItem setter or field. addTo registers the model with debug
 * validation, and the pre- and post-bind hooks check the model against the state recorded at that
 * point. equals and hashCode take in every bound value so Epoxy can tell rows apart, while
 * callbacks and listeners count only by whether they are set.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.offers.RestaurantData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class OfferModel extends RestaurantItem implements GeneratedModel<RestaurantItem.RestaurantItemHolder>{

    /**
     * Optional hooks called after bind and on visibility state changes; equals and hashCode look
     * only at whether each one is null, never at which listener it is.
     */
    private OnModelBoundListener<OfferModel, RestaurantItem.RestaurantItemHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<OfferModel, RestaurantItem.RestaurantItemHolder> onVisibilityStateChangedListener;

    /**
     * The parent's addTo runs first, then addWithDebugValidation with the same controller. Keep that order.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Builds a fresh, empty holder each time Epoxy needs one; the parent view is not used here.
     */
    @Override
    protected RestaurantItem.RestaurantItemHolder createNewHolder(ViewParent parent) {
        return new RestaurantItem.RestaurantItemHolder();
    }

    /**
     * Every field setter here calls onMutation() before it writes. New setters should keep the same order.
     */
    public OfferModel deliveryHours(RestaurantData.DeliveryHours deliveryHours) {
        onMutation();
        super.setDeliveryHours(deliveryHours);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_item_offer;
    }

    /**
     * The flag is stored as the parent's open state, which getOpen() reads back in equals,
     * hashCode and toString under the name deliveryNow.
     */
    public OfferModel setDeliveryNow(boolean deliveryNow) {
        onMutation();
        super.setOpen(deliveryNow);
        return this;
    }

    /**
     * The bound listener runs first, then validateStateHasNotChangedSinceAdded with the bind-call message, so anything the listener
     * changes is already in place when validateStateHasNotChangedSinceAdded runs.
     */
    @Override
    public void handlePostBind(RestaurantItem.RestaurantItemHolder holder, int position) {
        OnModelBoundListener<OfferModel, RestaurantItem.RestaurantItemHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, RestaurantItem.RestaurantItemHolder holder, int position) {
        // Runs before binding and fails through Epoxy's validation if any setter changed the model
        // after addTo; the message names that window, so it differs from the post-bind failure.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OfferModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Unlike the field setters, the key setter does not call onMutation() first.
     */
    public OfferModel setOfferKey(CharSequence offerKey) {
        super.id(offerKey);
        return this;
    }

    public OfferModel setOfferExpiryDays(long offerExpiryDays) {
        // Stored as the parent's expiry days; because it is a long, hashCode folds its high and
        // low 32 bits together.
        onMutation();
        super.setExpiryDays(offerExpiryDays);
        return this;
    }

    public OfferModel setOfferMessage(String offerMessage) {
        onMutation();
        // Writes the parent's offerMessage field directly rather than through a parent setter;
        // equals compares it as a string with null matching only null.
        this.offerMessage = offerMessage;
        return this;
    }

    public OfferModel setOfferPhoto(String offerPhoto) {
        onMutation();
        // The photo URL becomes the parent's image URL, which toString prints as offerPhoto.
        super.setImageUrl(offerPhoto);
        return this;
    }

    public OfferModel setOnOfferClickListener(Function0<Unit> onOfferClickListener) {
        // The callback is stored as the parent's onRestaurantClicked; only whether it is set
        // affects equals and hashCode, so swapping one non-null callback for another leaves the
        // model equal to the old one.
        onMutation();
        this.onRestaurantClicked = onOfferClickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraPx, int visibleHeight, RestaurantItem.RestaurantItemHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraPx, visibleHeight, holder);
    }

    /**
     * The visibility listener hears the new state before the parent's onVisibilityStateChanged runs.
     */
    @Override
    public void onVisibilityStateChanged(int state, RestaurantItem.RestaurantItemHolder holder) {
        OnModelVisibilityStateChangedListener<OfferModel, RestaurantItem.RestaurantItemHolder> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, state);
        }
        super.onVisibilityStateChanged(state, holder);
    }

    public OfferModel setRestaurantLogo(String restaurantLogo) {
        // The logo URL goes to the parent's setLogoUrl and is compared in equals through
        // getLogoUrl().
        onMutation();
        super.setLogoUrl(restaurantLogo);
        return this;
    }

    public OfferModel setRestaurantName(String restaurantName) {
        onMutation();
        // Writes the parent's restaurantName field directly; a null name is equal only to another
        // null name.
        this.restaurantName = restaurantName;
        return this;
    }

    @Override
    public void unbind(RestaurantItem.RestaurantItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        // Two offers are equal only when the other object is an OfferModel, the parent's equals
        // agrees, each listener is null or set in both, and every bound value matches.
        if (o == this) return true;
        if (!(o instanceof OfferModel)) return false;
        // Parent-level state is compared before any field of this class, so a mismatch there
        // returns false early.
        if (!super.equals(o)) return false;
        OfferModel that = (OfferModel) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener
                == null))
            return false;
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null))
            return false;
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl())
                : that.getImageUrl() != null)
            return false;
        if (getLogoUrl() != null ? !getLogoUrl().equals(that.getLogoUrl())
                : that.getLogoUrl() != null)
            return false;
        if (restaurantName != null ? !restaurantName.equals(that.restaurantName)
                : that.restaurantName != null)
            return false;
        if (offerMessage != null ? !offerMessage.equals(that.offerMessage)
                : that.offerMessage != null)
            return false;
        // Expiry days and the open flag are primitives, so they are compared by value with no null
        // case.
        if (getExpiryDays() != that.getExpiryDays()) return false;
        if (getOpen() != that.getOpen()) return false;
        // Delivery hours are compared with their own equals, so how two DeliveryHours values match
        // is decided by that type.
        if (getDeliveryHours() != null ? !getDeliveryHours().equals(that.getDeliveryHours())
                : that.getDeliveryHours()
                        != null)
            return false;
        // Only the presence of the click callback is compared, not which function it holds.
        return (super.onRestaurantClicked == null) == (that.onRestaurantClicked == null);
    }

    @Override
    public int hashCode() {
        // Each value is mixed in with the usual multiply-by-31 step, in the same set equals uses:
        // fields compared by null-ness add 1 or 0, strings and delivery hours add their own hash
        // or 0 for null. Int overflow simply wraps.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // empty slot, always 0
        result = 31 * result;
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        // empty slot, always 0
        result = 31 * result;
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getLogoUrl() != null ? getLogoUrl().hashCode() : 0);
        result = 31 * result + (restaurantName != null ? restaurantName.hashCode() : 0);
        result = 31 * result + (offerMessage != null ? offerMessage.hashCode() : 0);
        // Folds the long into an int by xoring its top 32 bits into the bottom; 3 days gives 3,
        // while -1 gives 0 because the two halves cancel.
        result = 31 * result + (int) (getExpiryDays() ^ (getExpiryDays() >>> 32));
        result = 31 * result + (getOpen() ? 1 : 0);
        result = 31 * result + (getDeliveryHours() != null ? getDeliveryHours().hashCode() : 0);
        result = 31 * result + (super.onRestaurantClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels use the setter-side names offerPhoto, restaurantLogo, offerExpiryDays and
        // deliveryNow for the parent's values, and the parent's own text is appended last.
        return "OfferModel_{" +
                "offerPhoto=" + getImageUrl() +
                ", restaurantLogo=" + getLogoUrl() +
                ", restaurantName=" + restaurantName +
                ", offerMessage=" + offerMessage +
                ", offerExpiryDays=" + getExpiryDays() +
                ", deliveryNow=" + getOpen() +
                ", deliveryHours=" + getDeliveryHours() +
                "}" + super.toString();
    }
}
