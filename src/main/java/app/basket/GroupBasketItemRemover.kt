/*
 * Exposes a repository lookup of one group basket item as an RxJava BiFunction that takes the
 * basket UUID first and the item UUID second.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class GroupBasketItemRemover2(private val basketRepository: BasketRepository) : BiFunction<String, String, Single<GroupBasketSummaryResponse>> {
    /**
     * Argument order matters here because both arguments are Strings, so swapping them still
     * compiles.
     */
    override fun apply(basketUUID: String, basketItemUUID: String): Single<GroupBasketSummaryResponse> {
        return basketRepository.getGroupBasketItem(basketUUID, basketItemUUID)
    }
}
