package com.prinelio.app.layers.presentation.features.referral

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.managers.UserDataManager
import com.prinelio.app.models.response.ReferralCodeResponse
import referral.GenerateReferralLinkUseCase
import referral.GetReferralUseCase
import schedulers.LazySchedulers
import utils.ContextUtils

class ReferralViewModel(initialState: ReferralState,
                        private val lazySchedulers: LazySchedulers,
                        private val generateReferralLinkUseCase: GenerateReferralLinkUseCase,
                        private val useGetReferralUseCase: GetReferralUseCase)
    : BaseViewModel<ReferralState>(initialState) {

    init {
        logStateChanges()
        // Loading starts on construction, so the screen needs no separate trigger.
        loadReferralCode()
        withState {

        }
    }

    /**
     * The result replaces referralLink, and the request runs on the io scheduler.
     */
    private fun fetchReferralLink(code: String) {
        val observable = generateReferralLinkUseCase.generate(code)
                .subscribeOn(lazySchedulers.io())
        observable.execute { copy(referralLink = it) }
    }

    // Uses the locally stored code if there is one, otherwise fetches it and then generates its link
    private fun loadReferralCode(referralCode: String = UserDataManager.getCurrentUser().uuid) {
        // A stored code skips the network request; null means no code is stored.
        val referralCodeLocal = ContextUtils.getString("prinelio_user_referral_code", null, prinelioApplication.getAppContext())
        if (referralCodeLocal == null) {
            val observable = useGetReferralUseCase.invoke(referralCode)
                    .subscribeOn(lazySchedulers.io())
                    .map(this::extractReferralCode)
                    .doOnSuccess(this::generateLinkFor)
            observable.execute { copy(referralCode = it) }
        } else {
            // With a stored code, the link request starts before the state marks the code as
            // Success.
            fetchReferralLink(referralCodeLocal)
            setState { copy(referralCode = Success(referralCodeLocal)) }
        }
    }

    /**
     * Used as method references in the fetch chain in loadReferralCode.
     */
    private fun extractReferralCode(response: ReferralCodeResponse) = response.referralCode

    private fun generateLinkFor(code: String) = fetchReferralLink(code)

    companion object : MvRxViewModelFactory<ReferralViewModel, ReferralState> {
        override fun create(viewModelContext: ViewModelContext, state: ReferralState): ReferralViewModel =
                ReferralViewModel(state, LazySchedulers(), GenerateReferralLinkUseCase(), GetReferralUseCase())
    }

}
