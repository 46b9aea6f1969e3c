/*
 * Contract for fetching a restaurant as a Maybe, which lets an implementation complete empty when
 * it has none.
 */
package app.restaurant

import com.prinelio.datasource.remote.model.restaurant.Restaurant
import io.reactivex.rxjava3.core.Maybe

interface RestaurantSource {

    fun getRestaurant(): Maybe<Restaurant>
}
