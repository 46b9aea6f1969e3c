/*
 * Updates one item in a group basket by converting the domain item and its chosen extra sizes into
 * an order item, then sending it through the repository.
 */
package app.basket

import app.basket.di.BasketRepository
import app.basket.mapper.BasketMapper.toOrderItemWithSizes
import app.basket3.BasketItemDomain
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import io.reactivex.Single

class BasketItemUpdater2(private val basketRepository: BasketRepository) {
    /**
     * The two UUIDs select the group basket and the item inside it, and the repository's group
     * summary Single is returned unchanged.
     */
    fun update(basketUUID: String, basketItemUUID: String, basketItem: BasketItemDomain, extraItemSizes: List<ExtraItemSize>)
            : Single<GroupBasketSummaryResponse> {
        return basketRepository.updateGroupBasketItem(
            basketUUID = basketUUID,
            basketItemUUID = basketItemUUID,
            orderItem = basketItem.toOrderItemWithSizes(extraItemSizes)
        )
    }
}
