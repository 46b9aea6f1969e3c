package app.basket

import app.basket.di.BasketRepository
import com.prinelio.app.layers.entities.UserBasketState
import io.reactivex.Single as w_2

class UserBasketStateLoader(private val basketRepository: BasketRepository) {

    fun getUserBasketState(restaurantUUID: String, groupUUID: String?): w_2<UserBasketState> {
        return basketRepository
            .getUserBasketState(restaurantUUID, groupUUID)
            .map { UserBasketState.valueOf(it.state) }
    }
}
