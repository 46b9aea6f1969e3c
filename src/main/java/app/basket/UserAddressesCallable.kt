/*
 * Merges the basket's applicable and non-applicable addresses into one list and flags whether each
 * one is applicable.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.local.model.UserAddress
import io.reactivex.Single
import java.util.concurrent.Callable

class UserAddressesCallable(
    private val basketRepository: BasketRepository,
) : Callable<Single<List<UserAddress>>> {
    override fun call(): Single<List<UserAddress>> {
        return basketRepository.getBasketAddresses().map {
            // Applicable addresses come first and distinct keeps the first equal copy, so an
            // address listed in both ends up marked applicable.
            val userAddresses = (it.applicable + it.notApplicable).distinct()
            userAddresses.forEach { userAddress ->
                userAddress.applicable = it.applicable.contains(userAddress)
            }
            userAddresses
        }
    }
}
