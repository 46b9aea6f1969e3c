/*
 * Works out which basket state to show. It loads the compact basket and returns Empty when there
 * is none; otherwise it compares the basket's admin UUID with the UUID from the first user info
 * emitted. A non-group basket owned by the user gives Basket, and a group basket gives GroupAdmin
 * or GroupMember. A non-group basket owned by someone else fails with IllegalArgumentException.
 */
package app.basket

import app.basket.BasketState
import app.basket.di.BasketRepository
import app.user.addresses.UserRepository
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import com.prinelio.app.layers.entities.basket.domain.NoBasket
import io.reactivex.Single
import java.util.concurrent.Callable

class BasketStatusCallable(
    private val basketRepository: BasketRepository,
    private val userRepository: UserRepository,
) : Callable<Single<BasketState>> {

    override fun call(): Single<BasketState> = basketRepository.getCompactBasket()
        .flatMap { basket ->
            when (basket) {
                is NoBasket -> Single.just(BasketState.Empty)
                is BasketCompactData -> buildBasketStatus(basket)
            }
        }

    /**
     * firstOrError makes the Single fail if the user info stream completes without emitting
     * anything.
     */
    private fun buildBasketStatus(basket: BasketCompactData): Single<BasketState> =
        userRepository.getUserInfo().firstOrError()
            .map { it.uuid }
            .flatMap {
                // Matches on (is group basket, current user is the basket admin).
                when (listOf(basket.isGroup, basket.adminUserUUID == it)) {
                    listOf(false, true) -> Single.just(BasketState.Basket(basket.restaurantName))
                    listOf(true, true) -> Single.just(BasketState.GroupAdmin(basket.restaurantName))
                    listOf(true, false) -> Single.just(BasketState.GroupMember(basket.uuid))
                    else -> Single.error(IllegalArgumentException())
                }
            }
}
