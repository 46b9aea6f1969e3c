package app.providers

import app.di.providers.DeliveryRepository
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import io.reactivex.Single as w_2

class LastOrdersByRestaurantProvider(private val repository: DeliveryRepository) {

    /**
     * A null restaurantUUID matches the call LastOrdersProvider makes.
     */
    fun getLastOrdersForRestaurant(restaurantUUID: String?): w_2<List<LastOrder>> =
        repository.getLastOrders(restaurantUUID)

}
