/*
 * Declares a chainable builder contract: an id key, a Restaurant, a one-argument String callback
 * and two no-argument callbacks, with each setter returning the builder so calls can chain.
 */
package com.prinelio.app.epoxy;

import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import kotlin.Unit;

public interface CallRestaurantModelBuilder {
    CallRestaurantModelBuilder id(CharSequence key);

    CallRestaurantModelBuilder restaurant(Restaurant restaurant);

    CallRestaurantModelBuilder onTextChanged(kotlin.jvm.functions.Function1<? super String, Unit> onTextChanged);

    CallRestaurantModelBuilder onClick(kotlin.jvm.functions.Function0<Unit> onClick);

    CallRestaurantModelBuilder onLongClick(kotlin.jvm.functions.Function0<Unit> onLongClick);
}
