/*
 * Serves the restaurant held by a RestaurantHolder, and completes empty when the holder has none.
 */
package app.restaurant

import app.gallery.RestaurantHolder
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import io.reactivex.rxjava3.core.Maybe

class StoredRestaurantSource constructor(private val store: RestaurantHolder) :
    RestaurantSource {

    override fun getRestaurant(): Maybe<Restaurant> {
        return with(store) {
            // hasRestaurant is checked when this method is called, but the read waits for
            // subscription. A null read completes the Maybe empty.
            if (hasRestaurant()) Maybe.fromCallable {
                getRestaurant()
            } else Maybe.empty()
        }
    }
}
