package com.prinelio.app.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import holder.RestaurantFavoriteHolder;

/**
 * Row for row_favorite_restaurant keyed by restaurant uuid. Equality covers restaurant,
 * showFavButton and area by value, and both click listeners only by presence.
 */
public class RestaurantFavoriteModel_ extends RestaurantFavoriteModel implements GeneratedModel<RestaurantFavoriteModel.RestaurantFavoriteHolder> {
    private OnModelBoundListener<RestaurantFavoriteModel_, RestaurantFavoriteHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<RestaurantFavoriteModel_, RestaurantFavoriteHolder> onModelVisibilityStateChangedListener;

    @Override
    public void unbind(RestaurantFavoriteHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state after it is added, so later validateStateHasNotChanged calls
        // can detect changes.
        addWithDebugValidation(controller);
    }

    public RestaurantFavoriteModel_ setArea(Area area) {
        // onMutation runs first, so a model that may no longer change is rejected before area is
        // set.
        onMutation();
        this.area = area;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_favorite_restaurant;
    }

    public RestaurantFavoriteModel_ setOnRestaurantClickListener(
            OnModelClickListener<RestaurantFavoriteModel_, RestaurantFavoriteHolder> listener) {
        // A null listener clears the stored one. Otherwise it is wrapped into the form the base
        // class stores.
        onMutation();
        if (listener == null) {
            super.restaurantClickListener = null;
        } else {
            super.restaurantClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RestaurantFavoriteHolder holder, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // Runs after the bound listener, so a listener that mutates the model during bind is
        // caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RestaurantFavoriteHolder holder, int position) {
        // Catches changes made after addTo but before bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RestaurantFavoriteModel_ id(long id) {
        super.id(id);
        return this;
    }

    public RestaurantFavoriteModel_ setRestaurantUuid(CharSequence uuid) {
        // The uuid becomes the model id, which diffing and duplicate filtering key on. Two rows
        // with the same uuid count as one.
        super.id(uuid);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, RestaurantFavoriteHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RestaurantFavoriteHolder holder) {
        // This listener runs before the base class handles the state change.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public RestaurantFavoriteModel_ setRestaurant(Restaurant restaurant) {
        onMutation();
        this.restaurant = restaurant;
        return this;
    }

    public RestaurantFavoriteModel_ setOnFavoriteClickListener(
            OnModelClickListener<RestaurantFavoriteModel_, RestaurantFavoriteHolder> listener) {
        onMutation();
        if (listener == null) {
            super.favClickListener = null;
        } else {
            super.favClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public RestaurantFavoriteModel_ showFavButton(boolean showFavButton) {
        onMutation();
        // Stored through the base setter, and read back with getShowFavButton in equals, hashCode
        // and toString.
        super.showFavorite = showFavButton;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RestaurantFavoriteModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RestaurantFavoriteModel_ that = (RestaurantFavoriteModel_) o;
        // Listeners compare only by presence, so fresh lambdas on each build do not force a
        // rebind.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        // Restaurant and Area equals decide whether new data rebinds the row. Both null counts as
        // equal.
        if (restaurant != null ? !restaurant.equals(that.restaurant) : that.restaurant != null) {
            return false;
        }
        if (showFavorite != that.showFavorite) {
            return false;
        }
        if (area != null ? !area.equals(that.area) : that.area != null) {
            return false;
        }
        // Click listeners compare by presence too, so swapping one listener for another alone is
        // not seen as a change.
        if ((restaurantClickListener == null) != (that.restaurantClickListener == null)) {
            return false;
        }
        return (favClickListener == null) == (that.favClickListener == null);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: each value field hashes by content, and each listener adds 1
        // when set and 0 when absent. Each step multiplies by 31 before adding.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // Slot for a listener this model never sets.
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        // Slot for a listener this model never sets.
        result = 31 * result + 0;
        result = 31 * result + (restaurant != null ? restaurant.hashCode() : 0);
        result = 31 * result + (showFavorite ? 1 : 0);
        result = 31 * result + (area != null ? area.hashCode() : 0);
        result = 31 * result + (restaurantClickListener != null ? 1 : 0);
        result = 31 * result + (favClickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        return "RestaurantFavoriteModel_{restaurant=" + restaurant + ", showFavButton=" + showFavorite + ", area=" + area
                + ", restaurantClickListener=" + restaurantClickListener + ", favoriteClickListener=" + favClickListener + "}" + super.toString();
    }
}
