package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import io.reactivex.Single as w_2
import io.reactivex.functions.Function as g_2

class PromoCodeBasketLoader(private val basketRepository: BasketRepository) :
    g_2<String, w_2<BasketDetailsResponse>> {
    /**
     * Applying a promo code yields the basket details response, not a promo-only result.
     */
    override fun apply(promoCode: String): w_2<BasketDetailsResponse> {
        return basketRepository.applyPromoCode(promoCode)
    }
}
