package basket.remote2

import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import io.reactivex.Single as w_2

/**
 * These calls return raw API models, while BasketRepository returns BasketSummary for every call.
 */
interface BasketRemoteDataSource {
    fun getBasketDetails(): w_2<BasketDetailsResponse>
    fun deleteItems(itemsIds: List<String>): w_2<BasketSummaryApiModel>
    fun refreshOrderBasket(
        orderUuid: String,
        removeUnAvailableItems: Boolean
    ): w_2<BasketSummaryApiModel>

}
