/*
 * Fetches the basket state for a restaurant, with or without a group, and converts the returned
 * state string using UserBasketState.valueOf.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.app.layers.entities.UserBasketState
import io.reactivex.Single

class UserBasketStateLoader(private val basketRepository: BasketRepository) {

    fun getUserBasketState(restaurantUUID: String, groupUUID: String?): Single<UserBasketState> {
        return basketRepository
            .getUserBasketState(restaurantUUID, groupUUID)
            .map { UserBasketState.valueOf(it.state) }
    }
}
