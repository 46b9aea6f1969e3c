/*
 * Mavericks view model over CampaignActivationState that loads the user profile, registers the
 * user in a campaign and records form input. Both calls run on the io scheduler, and execute()
 * writes each Async result into state, Loading first. A loaded profile also hands its segments to
 * RemoteConfig2.
 */
package app.profile

import app.campaign.CampaignActivationState
import location.domain.CampaignActivationState as CampaignRegistrationResponse
import app.config.RemoteConfig2
import app.domain.employer.RegisterInCampaignUseCase
import app.domain.profile.GetUserProfileUseCase
import app.domain2.UserDomain
import app.schedulers.SchedulerProvider
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory

class UserProfileViewModel(
    initialState: CampaignActivationState,
    private val lazySchedulers: SchedulerProvider,
    private val getUserProfile: GetUserProfileUseCase,
    private val registerUserInCampaignUseCase: RegisterInCampaignUseCase
) : BaseMvRxViewModel<CampaignActivationState>(initialState) {

    /**
     * Lets Mavericks build this view model through Hilt, which supplies the scheduler and use
     * cases.
     */
    companion object : MavericksViewModelFactory<UserProfileViewModel, CampaignActivationState> by HiltMavericksViewModelFactory(
        UserProfileViewModel::class.java
    )

    /**
     * Skips a new request while one is in flight, since execute keeps userProfileInfo as Loading
     * until the call ends.
     */
    fun loadUserProfile() = withState { state ->
        if (state.userProfileInfo is Loading) {
            return@withState
        }



        /**
         * Segments are tracked in doOnSuccess, before the result reaches state.
         */
        getUserProfile()
            .subscribeOn(lazySchedulers.io())
            .doOnSuccess(ProfileTrackingAction::trackProfile)
            .execute {
                copy(userProfileInfo = it)
            }
    }

    fun registerUserInCampaign(state: CampaignActivationState) {
        // Sends campaignId and passCode from the state passed in, not the current one, and keeps
        // only the response's state.
        registerUserInCampaignUseCase.invoke(state.campaignId, state.passCode)
            .subscribeOn(lazySchedulers.io())
            .map(IdSelector::select)
            .execute { copy(userCampaignRegistrationResponse = it) }
    }

    fun setTips(tips: List<String>) = setState { copy(activationTips = tips) }

    /**
     * The value is stored as campaignId, which registerUserInCampaign later sends.
     */
    fun setUserName(userName: String?) = setState { copy(campaignId = userName) }

    fun setSelectedIndex(index: Int) {
        // Selecting an index shows the pass code error and keeps the index as passCodeError.
        setState { copy(showPassCodeError = true, passCodeError = index) }
    }

    /**
     * Editing the pass code hides the error again.
     */
    fun setPassCode(passCode: String) = setState { copy(passCode = passCode, showPassCodeError = false) }

    /**
     * [ProfileTrackingAction]: Will track the profile segments if exist.!
     */
    private object ProfileTrackingAction {
        fun trackProfile(user: UserDomain) {
            // Null segments are skipped.
            user.segments?.let { RemoteConfig2.getInstance().addSegments(it) }
        }
    }

    /** Picks the registration state out of the campaign registration response. */
    private object IdSelector {
        fun select(it: CampaignRegistrationResponse) = it.state
    }
}
