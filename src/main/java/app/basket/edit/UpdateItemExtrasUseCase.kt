/*
 * Replaces a basket item's extras with the given extra item sizes through BasketRepository, and
 * returns the resulting basket summary.
 */
package app.basket.edit

import app.basket.di.BasketRepository
import app.basket3.BasketItemDomain
import app.basket3.BasketSummary
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import io.reactivex.Single
import io.reactivex.functions.BiFunction

internal class UpdateItemExtrasUseCase(
    private val basketRepository: BasketRepository
) : BiFunction<BasketItemDomain, List<@JvmSuppressWildcards ExtraItemSize>, Single<BasketSummary>> {

    override fun apply(basketItem: BasketItemDomain, extraItemSizes: List<ExtraItemSize>) =
        basketRepository.editItem(basketItem, extraItemSizes)
}
