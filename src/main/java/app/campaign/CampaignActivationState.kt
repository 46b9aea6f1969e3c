/*
 * Holds the campaign activation screen's state: the entered pass code, the campaign id, tips,
 * error flags and two async request results.
 */
package app.campaign

import app.domain2.UserDomain
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * Every field has a default, so the no-argument constructor gives the initial state, with both
 * requests Uninitialized.
 */
data class CampaignActivationState(
    val passCode: String? = null,
    val campaignId: String? = null,
    val activationTips: List<String> = emptyList(),
    val showPassCodeError: Boolean = false,
    val passCodeError: Int? = null,
    val userCampaignRegistrationResponse: Async<String> = Uninitialized,
    val userProfileInfo: Async<UserDomain> = Uninitialized,
) : MavericksState
