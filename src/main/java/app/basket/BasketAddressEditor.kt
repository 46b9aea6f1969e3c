/*
 * Wraps the repository's address update as an RxJava Function, so mapping an address UUID through
 * it sends the change and yields the refreshed basket details.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.app.layers.entities.basket.requests.EditBasketAddressRequest
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class BasketAddressEditor(
    private val basketRepository: BasketRepository,
) : Function<String, Single<BasketDetailsResponse>> {

    override fun apply(addressUUID: String): Single<BasketDetailsResponse> {
        return basketRepository.updateAddress(EditBasketAddressRequest(addressUUID))
    }
}
