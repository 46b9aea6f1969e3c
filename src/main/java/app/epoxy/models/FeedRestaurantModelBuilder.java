/*
 * Declares the chained setters that FeedRestaurantModel implements, each returning the builder so
 * calls can be strung together. Code that holds only this interface can fill a feed restaurant
 * card without the model class.
 */
package app.epoxy.models;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.holder.ViewBindingHolder;
import feed.FeedRestaurantResponseDomain;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface FeedRestaurantModelBuilder {
    FeedRestaurantModelBuilder key(CharSequence key);
    FeedRestaurantModelBuilder restaurant(FeedRestaurantResponseDomain.RestaurantDomain restaurant);
    FeedRestaurantModelBuilder onRestaurantClickListener(Function2<? super FeedRestaurantResponseDomain.RestaurantDomain, ? super FeedRestaurantResponseDomain.ItemDomain, Unit> listener);
    FeedRestaurantModelBuilder setKeyValueListener(Function2<? super String, ? super String, Unit> listener);
    FeedRestaurantModelBuilder onRetryListener(Function0<Unit> listener);
    FeedRestaurantModelBuilder limitedTracking(boolean limitedTracking);
    FeedRestaurantModelBuilder showSponsoredFlag(boolean showSponsoredFlag);
    /**
     * The listener is typed to FeedRestaurantModel, so it receives the concrete model rather than
     * the builder.
     */
    FeedRestaurantModelBuilder onVisibilityChangedListener(OnModelVisibilityStateChangedListener<FeedRestaurantModel, ViewBindingHolder> listener);
}
