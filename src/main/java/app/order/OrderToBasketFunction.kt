/*
 * Rebuilds a basket from a past order using the user's zone. Only the first zone emitted is used,
 * and the repository's result is discarded, so callers see just completion or an error.
 */
package app.order

import app.basket.di.BasketRepository
import app.di5.DataSources
import com.prinelio.datasource.remote.model.basket.OrderToBasketBody
import io.reactivex.Completable

class OrderToBasketFunction(private val userRepository: DataSources, private val basketRepository: BasketRepository) :
    (String, String?) -> Completable {
    override fun invoke(orderUUID: String, deliveryType: String?): Completable =
        userRepository.observeZone().firstOrError()
            .flatMap { basketRepository.createBasketFromOrder(orderUUID, OrderToBasketBody(it.uuid, deliveryType)) }
            .ignoreElement()
}
