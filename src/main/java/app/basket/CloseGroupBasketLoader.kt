package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import io.reactivex.Single as w_2
import io.reactivex.functions.Function as g_2

class CloseGroupBasketLoader(private val basketRepository: BasketRepository): g_2<String, w_2<GroupBasketSummaryResponse>> {

    /**
     * The basket UUID passes through unchanged, and the close call yields a
     * GroupBasketSummaryResponse.
     */
    override fun apply(basketUUID: String): w_2<GroupBasketSummaryResponse> {
        return basketRepository.closeGroupBasket(basketUUID)
    }
}
