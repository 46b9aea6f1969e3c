/*
 * Looks up a promo by name through the repository's getPromo and returns the result unchanged.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.app.models.response.PromoResponse
import io.reactivex.Single

class PromoLoader(private val basketRepository: BasketRepository) {

    fun fetchPromo(promoName: String): Single<PromoResponse> {
        return basketRepository.getPromo(promoName)
    }
}
