/*
 * Applies a promo code to the basket through applyPromoCode, exposed as a Function from the code
 * string to the updated basket details.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class PromoCodeBasketLoader(private val basketRepository: BasketRepository) :
    Function<String, Single<BasketDetailsResponse>> {
    override fun apply(promoCode: String): Single<BasketDetailsResponse> {
        return basketRepository.applyPromoCode(promoCode)
    }
}
