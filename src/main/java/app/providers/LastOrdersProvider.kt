/*
 * Fetches last orders from the delivery repository, passing null as the restaurant UUID.
 */
package app.providers

import app.di.providers.DeliveryRepository
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import io.reactivex.Single

class LastOrdersProvider(private val repository: DeliveryRepository) {

    fun getLastOrders(): Single<List<LastOrder>> = repository.getLastOrders(null)

}
