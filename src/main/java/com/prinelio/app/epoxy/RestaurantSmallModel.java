/*
 * Turns RestaurantLogoModel into an Epoxy model for a small restaurant row, bound through a
 * ViewBindingHolder. The restaurant and card click listener setters call onMutation before writing
 * the parent's fields. restaurant() reads back the stored restaurant. equals and hashCode compare
 * the restaurant by value and the listeners only by whether they are set, so Epoxy's diff rebinds
 * the row when the restaurant changes. addTo records the hash that the pre-bind and post-bind
 * checks compare against.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import app.holder.ViewBindingHolder;

public class RestaurantSmallModel extends RestaurantLogoModel implements GeneratedModel<ViewBindingHolder> {
    private OnModelBoundListener<RestaurantSmallModel, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<RestaurantSmallModel, ViewBindingHolder> onModelVisibilityStateChangedListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<RestaurantSmallModel, ViewBindingHolder> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            // When a bound listener is set, it receives this model typed as RestaurantSmallModel,
            // so it can call restaurant() without a cast.
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // Validating after the listener means a restaurant or listener changed during the bind or
        // by the listener is reported with this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // This fails if the restaurant or click listener was changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This must follow super.addTo. It records the controller and the current hash, the
        // baseline for onMutation and both validate calls.
        addWithDebugValidation(controller);
    }

    @Override
    public RestaurantSmallModel id(long id) {
        super.id(id);
        return this;
    }

    public RestaurantSmallModel withId(CharSequence id) {
        // Epoxy derives the numeric id from the characters, so equal strings map to the same id.
        super.id(id);
        return this;
    }

    public RestaurantSmallModel listener(OnModelClickListener<RestaurantSmallModel, ViewBindingHolder> listener) {
        // This runs before either branch, so even clearing the listener after addTo is rejected
        // under debug validation.
        onMutation();
        // A null listener clears cardClickListener, which also flips the listener's part of equals
        // and the hash to unset.
        if (listener == null) {
            this.cardClickListener = null;
        } else {
            // Epoxy's WrappedEpoxyModelClickListener adapts the model-aware listener so that a
            // click hands it this model and its position.
            this.cardClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<RestaurantSmallModel, ViewBindingHolder> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public RestaurantSmallModel restaurant(Restaurant restaurant) {
        onMutation();
        // The restaurant is later compared with Restaurant.equals, so two models holding equal
        // restaurants count as the same row content.
        this.restaurant = restaurant;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_restaurant_small;
    }

    public Restaurant restaurant() {
        // This returns the stored reference, or null if no restaurant was set.
        return restaurant;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RestaurantSmallModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RestaurantSmallModel that = (RestaurantSmallModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        Restaurant restaurant = this.restaurant;
        // The check is null-safe: two null restaurants match, but one null and one set restaurant
        // do not.
        if (restaurant != null ? !restaurant.equals(that.restaurant) : that.restaurant != null) {
            return false;
        }
        // Listeners only take part in equality by whether they are set
        return (cardClickListener == null) == (that.cardClickListener == null);
    }

    @Override
    public int hashCode() {
        int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
                + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31 + 0) * 31;
        Restaurant restaurant = this.restaurant;
        // Example: with a parent hash of h, no bound or visibility listener, a restaurant hash of
        // r and a card listener set, the result is (h * 31^5 + r) * 31 + 1.
        return (result + (restaurant != null ? restaurant.hashCode() : 0)) * 31 + (cardClickListener == null ? 0 : 1);
    }

    @Override
    public String toString() {
        return "RestaurantSmallModel_{restaurant=" + restaurant + ", listener=" + cardClickListener + "}" + super.toString();
    }
}
