/*
 * The activity's component is cast to this to inject RestaurantsFilterActivity.
 */
package com.prinelio.app.layers.presentation.features.restaurantsFilter;

public interface RestaurantsFilterActivityInjector {

    void injectRestaurantsFilterActivity(RestaurantsFilterActivity activity);

}
