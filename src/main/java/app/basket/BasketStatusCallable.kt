package app.basket

import app.basket.BasketState as BasketStatus
import app.basket.di.BasketRepository
import app.user.addresses.UserRepository
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import com.prinelio.app.layers.entities.basket.domain.NoBasket
import io.reactivex.Single
import java.util.concurrent.Callable

class BasketStatusCallable(
    private val basketRepository: BasketRepository,
    private val userRepository: UserRepository,
) : Callable<Single<BasketStatus>> {

    override fun call(): Single<BasketStatus> = basketRepository.getCompactBasket()
        .flatMap { basket ->
            when (basket) {
                is NoBasket -> Single.just(BasketStatus.Empty)
                is BasketCompactData -> buildBasketStatus(basket)
            }
        }

    /**
     * Uses only the first emitted user info, and fails if that stream completes without emitting.
     */
    private fun buildBasketStatus(basket: BasketCompactData): Single<BasketStatus> =
        userRepository.getUserInfo().firstOrError()
            .map { it.uuid }
            .flatMap {
                // Matches on (is group basket, current user is the basket admin).
                when (listOf(basket.isGroup, basket.adminUserUUID == it)) {
                    // A non-group basket owned by another user, (false, false), falls through to
                    // the error branch.
                    listOf(false, true) -> Single.just(BasketStatus.Basket(basket.restaurantName))
                    listOf(true, true) -> Single.just(BasketStatus.GroupAdmin(basket.restaurantName))
                    // A group member gets the basket uuid rather than the restaurant name.
                    listOf(true, false) -> Single.just(BasketStatus.GroupMember(basket.uuid))
                    else -> Single.error(IllegalArgumentException())
                }
            }
}
