package app.providers

import app.di.providers.DeliveryRepository
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import io.reactivex.Single as w_2

class LastOrdersProvider(private val repository: DeliveryRepository) {

    /**
     * Passes null as restaurant UUID, unlike LastOrdersByRestaurantProvider.
     */
    fun getLastOrders(): w_2<List<LastOrder>> = repository.getLastOrders(null)

}
