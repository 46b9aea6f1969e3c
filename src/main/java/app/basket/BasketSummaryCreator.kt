/*
 * Creates a new basket from its first item, and is typed as a Kotlin function so it can be called
 * directly with restaurant, branch and zone UUIDs, the item and an optional address.
 */
package app.basket

import app.basket.di.BasketRepository
import app.basket.mapper.BasketMapper.toOrderItem
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import io.reactivex.Single

class BasketSummaryCreator(
    private val basketRepository: BasketRepository,
) : (String, String, String, BasketItem, String?) -> Single<BasketSummaryApiModel> {

    override fun invoke(
        restaurantUUID: String,
        branchUUID: String,
        zoneUUID: String,
        basketItem: BasketItem,
        addressUUID: String?,
    ): Single<BasketSummaryApiModel> {
        // A null addressUUID is passed into the request as it is, and the item is converted to an
        // order item before the request is built.
        return basketRepository.createBasket(
            CreateBasketData(
                restaurantUUID = restaurantUUID,
                branchUUID = branchUUID,
                zoneUUID = zoneUUID,
                addressUUID = addressUUID,
                firstItem = basketItem.toOrderItem(),
            ),
        )
    }
}
