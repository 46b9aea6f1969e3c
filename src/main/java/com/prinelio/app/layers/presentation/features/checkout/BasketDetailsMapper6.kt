/*
 * Returns the Basket that BasketMapper.detailsToBasket builds from the given
 * BasketDetailsResponse, offered as a reusable singleton function for mapping.
 */
package com.prinelio.app.layers.presentation.features.checkout

import app.basket.mapper.BasketMapper
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse

object BasketDetailsMapper6 : Function1<BasketDetailsResponse, Basket>{
    override fun invoke(it: BasketDetailsResponse): Basket {
        return BasketMapper.detailsToBasket(it)
    }
}
