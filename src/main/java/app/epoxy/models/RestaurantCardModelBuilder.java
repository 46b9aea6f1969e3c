/*
 * Chainable setters for a restaurant card row model, covering the restaurant data, feature flags,
 * social validation, the zone id, and the click, retry and visibility callbacks.
 */
package app.epoxy.models;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface RestaurantCardModelBuilder {
    RestaurantCardModelBuilder setOnlineOrdering(boolean onlineOrdering);

    RestaurantCardModelBuilder id(CharSequence key);

    RestaurantCardModelBuilder setRestaurant(Restaurant restaurant);

    /**
     * Called with the card's restaurant; the wildcard lets a callback that takes any supertype of
     * Restaurant be passed.
     */
    RestaurantCardModelBuilder setOnRestaurantClick(Function1<? super Restaurant, Unit> onRestaurantClick);

    RestaurantCardModelBuilder setFleetEnabled(boolean fleetEnabled);

    RestaurantCardModelBuilder setDishButtonFlag(boolean dishButtonFlag);

    RestaurantCardModelBuilder setOnRetry(Function0<Unit> onRetry);

    /**
     * The callback gets both the restaurant and the chosen menu item.
     */
    RestaurantCardModelBuilder setOnItemClick(Function2<? super Restaurant, ? super MenuItem, Unit> onItemClick);

    /**
     * The listener is typed to DeliveryRestaurantModel and RestaurantCardModel2's holder, so
     * whatever is passed must accept those types.
     */
    RestaurantCardModelBuilder setOnVisibilityChanged(OnModelVisibilityStateChangedListener<DeliveryRestaurantModel, RestaurantCardModel2.RestaurantCardHolder> listener);

    RestaurantCardModelBuilder setSocialValidation(SocialValidationResponse socialValidation);

    RestaurantCardModelBuilder setUserZoneUUID(String uuid);
}
