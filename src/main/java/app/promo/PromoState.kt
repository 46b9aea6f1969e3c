/*
 * Holds the Mavericks state for the promo sheet: the async basket result of applying a code, and
 * the applied code, area and payment type.
 */
package app.promo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.datasource.local.model.Basket

data class PromoState(
    val promoState: Async<Basket> = Uninitialized,
    val appliedPromo: String? = null,
    val areaName: String? = null,
    val paymentType: String? = null,
) : MavericksState
