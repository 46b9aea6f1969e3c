/*
 * Maps a BasketDetailsResponse into a Basket by handing it to BasketMapper.detailsToBasket, and
 * can be passed as a function value.
 */
package com.prinelio.app.layers.presentation.features.checkout

import app.basket.mapper.BasketMapper
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse

object BasketDetailsMapper2 : Function1<BasketDetailsResponse, Basket>{
    override fun invoke(it: BasketDetailsResponse): Basket {
        return BasketMapper.detailsToBasket(it)
    }
}
