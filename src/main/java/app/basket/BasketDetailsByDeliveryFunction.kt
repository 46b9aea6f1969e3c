/*
 * Adapts the repository's delivery-time update into an RxJava Function, so a stream of chosen
 * DeliveryTimeType values can be flatMapped into refreshed basket details.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import com.prinelio.datasource.remote.model.basket.requests.DeliveryTimeType
import io.reactivex.Single
import io.reactivex.functions.Function

class BasketDetailsByDeliveryFunction(private val basketRepository: BasketRepository) : Function<DeliveryTimeType, Single<BasketDetailsResponse>> {
    /**
     * Each value is delegated once, and any failure reaches the caller through the returned
     * Single.
     */
    override fun apply(deliveryTime: DeliveryTimeType): Single<BasketDetailsResponse> {
        return basketRepository.updateDeliveryTime(deliveryTime)
    }
}
