/*
 * Exposes the repository's trip details lookup as an RxJava Function from a trip UUID to a Single
 * of TripDetails.
 */
package app.order

import com.prinelio.datasource.remote.model.order.TripDetails
import io.reactivex.Single
import io.reactivex.functions.Function
import orders.data.OrderRepository

class TripDetailsFunction(private val orderRepository: OrderRepository) :
    Function<String, Single<TripDetails>> {
    override fun apply(trupUUID: String): Single<TripDetails> =
        orderRepository.getTripDetails(trupUUID)
}
