/*
 * Wraps the repository's wallet-balance toggle as an RxJava Function that maps the user's
 * apply-wallet choice to updated basket details.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class BasketDetailsWalletFunction(private val basketRepository: BasketRepository) : Function<Boolean, Single<BasketDetailsResponse>> {
    /**
     * Both true and false are passed straight to the repository.
     */
    override fun apply(applyWallet: Boolean): Single<BasketDetailsResponse> {
        return basketRepository.applyWalletBalance(applyWallet)
    }
}
