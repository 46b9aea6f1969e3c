/*
 * Holds the promo-code screen state and applies a promo code to the basket off the main thread.
 * setArgs seeds the state from screen arguments, and applyPromo runs the request, maps the
 * response to a basket and writes each request state back into PromoState.
 */
package app.promo

import app.basket.PromoCodeBasketLoader
import app.basket.mapper.BasketMapper
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.schedulers.SchedulerProvider
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import app.promo.PromoCodeArgs

class PromoBasketViewModel(
    initialState: PromoState,
    private val promoApplier: PromoCodeBasketLoader,
    private val lazySchedulers: SchedulerProvider
) : BaseMvRxViewModel<PromoState>(initialState) {

    init {
        logStateChanges()
    }

    fun applyPromo(promo: String) = withState {
        // A call made while the state is already Loading is dropped, so overlapping requests are
        // not started.
        if (it.promoState is Loading) return@withState

        // subscribeOn moves both the request and the mapping onto the io scheduler.
        val single = promoApplier.apply(promo)
            .subscribeOn(lazySchedulers.io())
            .map { BasketMapper.detailsToBasket(it) }

        // For example, with appliedPromo "A" and a failing new code, Fail keeps "A"; a Success
        // whose basket has no promoCode sets appliedPromo to null.
        single.execute {
            // Only a successful response replaces the current promo
            val appliedPromo = when (it) {
                is Success -> it.invoke()?.promoCode
                else -> this.appliedPromo
            }

            copy(promoState = it, appliedPromo = appliedPromo)
        }
    }

    fun setArgs(args: PromoCodeArgs) = setState {
        copy(
            appliedPromo = args.appliedPromo,
            areaName = args.areaName,
            paymentType = args.paymentType
        )
    }

    companion object : MavericksViewModelFactory<PromoBasketViewModel, PromoState> by
    HiltMavericksViewModelFactory<PromoBasketViewModel, PromoState>(PromoBasketViewModel::class.java)
}
