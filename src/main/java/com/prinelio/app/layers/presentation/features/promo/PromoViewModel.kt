/*
 * Applies a promo code through PromoApplier on the IO scheduler, maps the response to a Basket and
 * stores the async result in PromoState. The factory seeds the state from PromoArgs, so
 * appliedPromo starts as the code passed in and changes only when an apply succeeds.
 */
package com.prinelio.app.layers.presentation.features.promo

import args.PromoArgs
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import mappers.toBasket
import promo.PromoApplier
import schedulers.LazySchedulers

class PromoViewModel(
    initialState: PromoState,
    private val promoApplier: PromoApplier,
    private val lazySchedulers: LazySchedulers
): BaseViewModel<PromoState>(initialState) {

    init {
        logStateChanges()
    }

    fun applyPromo(promo: String) = withState { state ->
        // Ignore the request while another one is still loading
        if (state.promoState is Loading) return@withState
        val applyPromo = promoApplier.apply(promo).subscribeOn(lazySchedulers.io())
                .map {
                    it.toBasket()
                }

        // execute emits Loading, then Success or Fail; on Loading or Fail the previous
        // appliedPromo is kept, so a failed code never replaces one that was already applied.
        applyPromo.execute { promoState ->
            val appliedPromo = if (promoState is Success) {
                promoState()?.promoCode
            } else {
                this.appliedPromo
            }

            return@execute copy(promoState = promoState, appliedPromo = appliedPromo)
        }
    }

    companion object : MvRxViewModelFactory<PromoViewModel, PromoState> {
        override fun create(viewModelContext: ViewModelContext, state: PromoState): PromoViewModel =
            PromoViewModel(state, PromoApplier(), LazySchedulers())

        override fun initialState(viewModelContext: ViewModelContext): PromoState {
            // The args must be PromoArgs or these casts throw; promoState starts as Uninitialized
            // through its default.
            return PromoState(
                    appliedPromo = (viewModelContext.args as PromoArgs).appliedPromo,
                    areaName = (viewModelContext.args as PromoArgs).areaName,
                    paymentType = (viewModelContext.args as PromoArgs).paymentType
            )
        }

    }

}
