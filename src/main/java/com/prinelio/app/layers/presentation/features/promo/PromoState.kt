/*
 * Promo screen state: the async basket from applying a code, plus the applied code, area name and
 * payment type.
 */
package com.prinelio.app.layers.presentation.features.promo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.database_entities.Basket

data class PromoState (
    val promoState: Async<Basket> = Uninitialized,
    val appliedPromo: String?,
    val areaName: String?,
    val paymentType: String?): MvRxState
