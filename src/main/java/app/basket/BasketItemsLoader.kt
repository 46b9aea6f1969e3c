package app.basket

import app.basket.di.BasketRepository
import app.basket3.BasketSummary
import io.reactivex.Single as w_2
import io.reactivex.functions.Function as g_2

class BasketItemsLoader(private val basketRepository: BasketRepository) :
    g_2<List<String>, w_2<BasketSummary>> {
    /**
     * apply removes every listed item UUID through deleteBasketItems.
     */
    override fun apply(itemsUUIDList: List<String>): w_2<BasketSummary> {
        return basketRepository.deleteBasketItems(itemsUUIDList.toMutableList())
    }
}
