/*
 * Fetches last orders from the delivery repository for the given restaurant UUID, which may be
 * null.
 */
package app.providers

import app.di.providers.DeliveryRepository
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import io.reactivex.Single

class LastOrdersByRestaurantProvider(private val repository: DeliveryRepository) {

    fun getLastOrdersForRestaurant(restaurantUUID: String?): Single<List<LastOrder>> =
        repository.getLastOrders(restaurantUUID)

}
