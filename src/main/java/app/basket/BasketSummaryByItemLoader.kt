/*
 * Maps a locally stored BasketItem to an order item with BasketMapper and sends it to
 * addItemToBasket, exposed as a Function for RxJava flatMap chains.
 */
package app.basket

import app.basket.di.BasketRepository
import app.basket.mapper.BasketMapper.toOrderItem
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import io.reactivex.Single
import io.reactivex.functions.Function

class BasketSummaryByItemLoader(private val basketRepository: BasketRepository) :
    Function<BasketItem, Single<BasketSummaryApiModel>> {
    override fun apply(basketItem: BasketItem): Single<BasketSummaryApiModel> {
        return basketRepository.addItemToBasket(basketItem.toOrderItem())
    }
}
