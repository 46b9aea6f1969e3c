/*
 * Chainable setter contract implemented by DeliveryRestaurantModelV2, where each method returns
 * the builder so calls can be strung together. It covers the restaurant UUID and data, three
 * boolean flags, the user zone, social validation, four callbacks or listeners and a CharSequence
 * id.
 */
package app.epoxy.models;

import app.holder.ViewBindingHolder;
import app.menu.domain.MenuItemDomain;
import app.menu.domain.RestaurantData2;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface DeliveryRestaurantModelV2Builder {
    DeliveryRestaurantModelV2Builder setUserZoneUUID(String userZoneUUID);

    /**
     * Takes a callback of two strings; the V2 model stores it in onSwipePhoto.
     */
    DeliveryRestaurantModelV2Builder setOnPairChanged(Function2<? super String, ? super String, Unit> onPairChanged);

    DeliveryRestaurantModelV2Builder setRestaurantUUID(String restaurantUUID);

    DeliveryRestaurantModelV2Builder setOnlineOrdering(boolean onlineOrdering);

    DeliveryRestaurantModelV2Builder id(CharSequence id);

    DeliveryRestaurantModelV2Builder setRestaurantData(RestaurantData2 restaurantData);

    DeliveryRestaurantModelV2Builder setFleetEnabled(boolean fleetEnabled);

    DeliveryRestaurantModelV2Builder setDishButtonFlag(boolean dishButtonFlag);

    DeliveryRestaurantModelV2Builder setOnRetry(Function0<Unit> onRetry);

    DeliveryRestaurantModelV2Builder setOnItemClick(Function2<? super RestaurantData2, ? super MenuItemDomain, Unit> onItemClick);

    /**
     * The listener is typed to DeliveryRestaurantModelV2 and ViewBindingHolder, so it fits only
     * that model.
     */
    DeliveryRestaurantModelV2Builder setOnVisibilityChanged(OnModelVisibilityStateChangedListener<DeliveryRestaurantModelV2, ViewBindingHolder> onVisibilityChanged);

    DeliveryRestaurantModelV2Builder setSocialValidation(SocialValidationResponse socialValidation);
}
