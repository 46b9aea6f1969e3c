/*
 * Loads the user's referral code when the view model is created, then builds a share message for
 * it. A code already stored in preferences is used directly; otherwise it is fetched by the user's
 * uuid, and its link is requested once that succeeds, so shareMessage is only requested after
 * referralCode resolves.
 */
package com.prinelio.app.layers.presentation.features.referral

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.base.BaseViewModel
import app.domain.ReferralLinkModel
import app.prefs.AppPreferences
import app.referral.GetReferralLinkUseCase
import app.referral.ShareReferralUseCase
import app.schedulers.SchedulerProvider
import userdata.UserDataHelper

class ReferralViewModel(initialState: ReferralState,
                        private val lazySchedulers: SchedulerProvider,
                        private val generateReferralLinkUseCase: ShareReferralUseCase,
                        private val useGetReferralUseCase: GetReferralLinkUseCase)
    : BaseViewModel<ReferralState>(initialState) {

    init {
        logStateChanges()
        loadReferralCode()
        withState {

        }
    }

    /**
     * Runs the share use case on the IO scheduler; execute puts Loading, then Success or Fail,
     * into shareMessage.
     */
    private fun fetchReferralLink(code: String) {
        val observable = generateReferralLinkUseCase.shareReferral(code)
                .subscribeOn(lazySchedulers.io())
        observable.execute { copy(shareMessage = it) }
    }

    // Uses the locally stored code if there is one, otherwise fetches it and then generates its link
    private fun loadReferralCode(referralCode: String = UserDataHelper.currentUserInfo().uuid) {
        val referralCodeLocal = AppPreferences.getString("prinelio_user_referral_code", null, prinelioApplication.getInstance())
        if (referralCodeLocal == null) {
            // doOnSuccess runs after map, so generateLinkFor receives the extracted code, not the
            // whole model; on failure no share message is requested and shareMessage stays
            // Uninitialized.
            val observable = useGetReferralUseCase.getReferralLink(referralCode)
                    .subscribeOn(lazySchedulers.io())
                    .map(this::extractReferralCode)
                    .doOnSuccess(this::generateLinkFor)
            observable.execute { copy(referralCode = it) }
        } else {
            fetchReferralLink(referralCodeLocal)
            // The stored code needs no loading, so it is set straight away as Success.
            setState { copy(referralCode = Success(referralCodeLocal)) }
        }
    }

    private fun extractReferralCode(response: ReferralLinkModel) = response.referralCode

    private fun generateLinkFor(code: String) = fetchReferralLink(code)

    companion object : MavericksViewModelFactory<ReferralViewModel, ReferralState> by
            HiltMavericksViewModelFactory(ReferralViewModel::class.java)

}
