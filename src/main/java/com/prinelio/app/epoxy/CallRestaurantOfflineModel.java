/*
 * Describes one offline restaurant-call row for an Epoxy list. It reuses RestaurantCallModel's
 * holder and fields, points them at the offline layout, and adds chained setters that report each
 * change through onMutation before writing the field. Equality and hashing combine the superclass
 * result with the restaurant value and with only whether each callback is set. As a result,
 * diffing rebinds the row when the restaurant changes but not when a listener is merely a new
 * instance. Bind and visibility events run the optional listeners first, then Epoxy's check for
 * changes made after the model was added.
 */
package com.prinelio.app.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Offline variant of RestaurantCallModel using row_call_restaurant_offline. restaurant,
 * onCallAnyWay and onPrinelioClick are inherited fields.
 */
public class CallRestaurantOfflineModel extends RestaurantCallModel
        implements GeneratedModel<RestaurantCallModel.RestaurantCallHolder>, RestaurantOfferModelBuilder {
    /**
     * Run after each bind when non-null; equals and hashCode look only at whether it is set.
     */
    private OnModelBoundListener<CallRestaurantOfflineModel, RestaurantCallHolder> onBindCallback;
    private OnModelVisibilityStateChangedListener<CallRestaurantOfflineModel, RestaurantCallHolder> onVisibilityChangedCallback;

    @Override
    public void unbind(RestaurantCallHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected RestaurantCallHolder createNewHolder(ViewParent parent) {
        // The parent is not used; a fresh holder is returned for each new view.
        return new RestaurantCallHolder();
    }

    @Override
    public void handlePostBind(RestaurantCallHolder holder, int position) {
        // The listener runs before the check, so a change it makes to the model during the bind is
        // caught by validateStateHasNotChangedSinceAdded.
        OnModelBoundListener<CallRestaurantOfflineModel, RestaurantCallHolder> l = this.onBindCallback;
        if (l != null) {
            l.onModelBound(this, holder, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, RestaurantCallHolder holder, int position) {
        // Compares the current hashCode with the one recorded in addTo, so a setter called after
        // addTo but before this bind is reported.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CallRestaurantOfflineModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CallRestaurantOfflineModel id(CharSequence key1) {
        super.id(key1);
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Runs after super.addTo and records this model's hashCode, which handlePreBind and
        // handlePostBind later compare against when debug validation is on.
        this.addWithDebugValidation(holder);
    }

    @Override
    public CallRestaurantOfflineModel onCallAnyWay(Function0<Unit> onRetry) {
        // Each setter calls onMutation before writing its field, so Epoxy can flag a change made
        // after the model was added to a controller.
        this.onMutation();
        this.onCallAnyWay = onRetry;
        return this;
    }

    @Override
    public CallRestaurantOfflineModel onPrinelioClick(Function1<? super String, Unit> onError) {
        this.onMutation();
        this.onPrinelioClick = onError;
        return this;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int scrollX, int scrollY, RestaurantCallHolder holder) {
        super.onVisibilityChanged(dx, dy, scrollX, scrollY, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, RestaurantCallHolder holder) {
        // The visibility listener runs before the superclass handler.
        OnModelVisibilityStateChangedListener<CallRestaurantOfflineModel, RestaurantCallHolder> l = this.onVisibilityChangedCallback;
        if (l != null) {
            l.onVisibilityStateChanged(this, holder, visibility);
        }

        super.onVisibilityStateChanged(visibility, holder);
    }

    @Override
    public CallRestaurantOfflineModel restaurant(Restaurant restaurant) {
        this.onMutation();
        this.restaurant = restaurant;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_call_restaurant_offline;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CallRestaurantOfflineModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CallRestaurantOfflineModel that = (CallRestaurantOfflineModel) o;
            // Callbacks are compared by presence only. Two models with the same restaurant and
            // different non-null onCallAnyWay lambdas are equal, so rebuilding the list with fresh
            // lambdas alone does not trigger a rebind.
            if ((this.onBindCallback == null) != (that.onBindCallback == null)) {
                return false;
            } else if ((this.onVisibilityChangedCallback == null) != (that.onVisibilityChangedCallback == null)) {
                return false;
            } else {
                // Null-safe restaurant check: both null counts as equal, one null does not, and
                // otherwise Restaurant.equals decides.
                if (this.restaurant != null) {
                    if (!this.restaurant.equals(that.restaurant)) {
                        return false;
                    }
                } else if (that.restaurant != null) {
                    return false;
                }

                if ((this.onCallAnyWay == null) != (that.onCallAnyWay == null)) {
                    return false;
                } else {
                    return (this.onPrinelioClick == null) == (that.onPrinelioClick == null);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the restaurant contributes its own hash, and each callback adds 1 when
        // set and 0 when null, so equal models hash equally.
        int result = super.hashCode();
        result = 31 * result + (this.onBindCallback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.onVisibilityChangedCallback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.restaurant != null ? this.restaurant.hashCode() : 0);
        result = 31 * result + (this.onCallAnyWay != null ? 1 : 0);
        result = 31 * result + (this.onPrinelioClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CallRestaurantOfflineEpoxyModel_{restaurant=" + this.restaurant + "}" + super.toString();
    }
}
