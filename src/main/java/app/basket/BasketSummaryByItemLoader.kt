package app.basket

import app.basket.di.BasketRepository
import app.basket.mapper.BasketMapper.toOrderItem
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import io.reactivex.Single as w_2
import io.reactivex.functions.Function as g_2

class BasketSummaryByItemLoader(private val basketRepository: BasketRepository) :
    g_2<BasketItem, w_2<BasketSummaryApiModel>> {
    override fun apply(basketItem: BasketItem): w_2<BasketSummaryApiModel> {
        // The item is mapped with toOrderItem before sending, and the call yields a
        // BasketSummaryApiModel, not the added item.
        return basketRepository.addItemToBasket(basketItem.toOrderItem())
    }
}
