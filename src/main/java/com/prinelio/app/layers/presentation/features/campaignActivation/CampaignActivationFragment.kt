/*
 * Shows a screen where the user enters a campaign pass code, sends it through the activity-scoped
 * UserProfileViewModel and reacts to the reply. onViewCreated wires up the list controller and the
 * verify button, then starts two async subscriptions. The registration subscription maps the reply
 * to one of four outcomes: an error message, a pending callback to the host, a profile reload, or
 * a generic toast. The profile subscription pushes user segments to analytics, fetches remote
 * config and then finishes the activity. The host activity must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
package com.prinelio.app.layers.presentation.features.campaignActivation

import app.analytics.AnalyticsParams
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.FragmentCampaignActivationBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.entities.campaignActivation.UserCampaignActivationState
import com.prinelio.app.layers.presentation.base.fragmentViewBinding
import app.profile.UserProfileViewModel
import app.config.RemoteConfig
import config.getLocalizedString
import app.parsing.GetJsonFromRemoteConfigUseCase
import retrofit2.HttpException
import app.schedulers.DefaultSchedulerProvider
import app.campaign.CampaignActivationState
import app.util2.KeyboardUtils
import app.util2.ToastHelper

class CampaignActivationFragment : BaseMvRxFragment(R.layout.fragment_campaign_activation) {

    private val binding by fragmentViewBinding(FragmentCampaignActivationBinding::bind)
    private val args: CampaignArg by args()
    /**
     * activityViewModel shares one ViewModel across the host activity, so the pass code, tips and
     * async results outlive this fragment's view.
     */
    private val viewModel: UserProfileViewModel by activityViewModel()
    /**
     * Holds only the tips subscription and is disposed in onDestroy.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set in onAttach and used only by the pending-activation branch.
     */
    private var listener: OnFragmentInteractionListener? = null

    interface OnFragmentInteractionListener {
        fun onPendingActivation()
    }

    /**
     * Lazy, so the controller is built on first access. Skip finishes the activity, and each pass
     * code edit is written into the ViewModel.
     */
    private val controller: CampaignActivationController by lazy {
        CampaignActivationController(
            onSkipClicked = { skipAndClose() },
            onPassCodeChange = {
                viewModel.setPassCode(it)
            }
        )
    }

    private fun hideLoading() {
        with(binding) {
            progressBar.isGone = true
            btnVerifyPassCode.isVisible = true
        }
    }

    private fun closeHost() {
        requireActivity().finish()
    }

    private fun loadActivationTips() {
        // Chooses the English or Arabic remote-config key through getLocalizedString, and the
        // value is parsed as a JSON list of strings.
        val tipsJson = requireContext().getLocalizedString("Activation_tips_EN", "Activation_tips_AR")

        // Parsing runs on the io scheduler, and a successful list is stored in the ViewModel.
        val subscription =
            GetJsonFromRemoteConfigUseCase().getJsonFromRemoteConfig<List<String>>(tipsJson)
                .subscribeOn(DefaultSchedulerProvider().io())
                .doOnSuccess { tips ->
                    viewModel.setTips(tips)
                }
                .subscribe()
        disposables.add(subscription)
    }

    /**
     * The reply arrives as a string and is matched exactly against enum constant names, so
     * "INVALID_CODE" selects the first branch.
     */
    private fun handleActivationState(state: String) {
        // A string that is not a constant name of UserCampaignActivationState falls to the
        // else branch.
        when (UserCampaignActivationState.values().firstOrNull { it.name == state }) {
            UserCampaignActivationState.INVALID_CODE -> {
                trackVerificationResult(false)
                hideLoading()
                // Passes a string resource id for the error text to show.
                viewModel.setSelectedIndex(R.string.error_invalid_code)
            }
            UserCampaignActivationState.CODE_USED_BEFORE -> {
                trackVerificationResult(false)
                hideLoading()
                viewModel.setSelectedIndex(R.string.error_used_before_code)
            }
            UserCampaignActivationState.ACTIVATED_CAMPAIGN_APPROVED -> {
                trackVerificationResult(true)
                // Loading stays visible here. fetchUserProfile's subscription hides it and closes
                // the activity once the profile arrives.
                viewModel.loadUserProfile()
            }
            UserCampaignActivationState.ACTIVATED_CAMPAIGN_PENDING -> {
                trackVerificationResult(true)
                hideLoading()
                // The host decides what happens next, and this fragment does not close itself.
                listener?.onPendingActivation()
            }
            else -> {
                trackVerificationResult(false)
                ToastHelper.showResourceText(R.string.msg_something_error_please_try_again, requireContext(), 0)
            }
        }
    }

    private fun trackVerificationResult(success: Boolean) {
        prinelioApplication.applicationInstance.prineLioAnalytics.track(
            "Action: Verify Activation Code",
            AnalyticsParams().put("Status", if (success) "Success" else "Fail")
        )
    }

    private fun trackScreenView(campaignId: String) {
        prinelioApplication.applicationInstance.prineLioAnalytics.track(
            "Screen: Business Company Activation ",
            AnalyticsParams().put("Campaign ID", campaignId)
        )
    }

    private fun trackSkipAction() {
        prinelioApplication.applicationInstance.prineLioAnalytics.track("Action: Skip Activation Screen")
    }

    private fun submitActivationCode() {
        KeyboardUtils.hideKeyboard(requireContext())
        // Hides the button before the request so it cannot be tapped again while waiting.
        startLoading()
        // withState takes the current state snapshot, including the entered pass code, and hands
        // it to registerUserInCampaign.
        withState(viewModel) {
            viewModel.registerUserInCampaign(it)
        }
    }

    private fun skipAndClose() {
        trackSkipAction()
        closeHost()
    }

    private fun startLoading() {
        with(binding) {
            progressBar.isVisible = true
            btnVerifyPassCode.isGone = true
        }
    }

    private fun fetchUserProfile() {
        // UniqueOnly with a fixed id delivers each result once, so re-subscribing does not replay
        // an old profile and close the screen again.
        viewModel.asyncSubscribe(
            CampaignActivationState::userProfileInfo,
            deliveryMode = UniqueOnly("User Segments Update"),
            onFail = {
                hideLoading()
                ToastHelper.showResourceText(R.string.msg_something_error_please_try_again, requireContext(), 0)
            },
            onSuccess = {
                val map = hashMapOf<String, String>()
                it.segments?.let {
                    map.putAll(it)
                }
                prinelioApplication.applicationInstance.prineLioAnalytics.replaceAll(map)
                RemoteConfig.fetch(
                    {
                        hideLoading()
                        closeHost()
                    },
                    {
                        hideLoading()
                        closeHost()
                    }
                )
            }
        )
    }

    private fun registerCampaign() {
        viewModel.asyncSubscribe(CampaignActivationState::userCampaignRegistrationResponse,
            deliveryMode = UniqueOnly("User Campaign Registration"),
            onFail = {
                hideLoading()
                trackVerificationResult(false)
                if (it is HttpException && it.code() == 500) {
                    ToastHelper.showResourceText(R.string.msg_something_error_please_try_again, requireContext(), 0)
                } else {
                    viewModel.setSelectedIndex(R.string.error_invalid_code)
                }
            },
            onSuccess = {
                handleActivationState(it)
            })
    }

    override fun invalidate() {
        withState(viewModel) {
            controller.setData(it)
            // A null or empty pass code disables the button.
            val valid = it.passCode?.isNotEmpty() == true
            binding.btnVerifyPassCode.isEnabled = valid
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so the screen view is tracked once, not on
        // each view recreation. A missing id is tracked as an empty string.
        trackScreenView(args.campaignId.orEmpty())
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadActivationTips()
        registerCampaign()
        binding.btnVerifyPassCode.apply {
            text = requireContext().getLocalizedString(
                "Button_Activation_EN",
                "Button_Activation_AR"
            )
            setOnClickListener {
                submitActivationCode()
            }
        }
        // The campaign id is passed through unchanged and may be null.
        viewModel.setUserName(args.campaignId)
        binding.rv.setController(controller)
        // Gives the controller an empty default state to render before the first invalidate.
        controller.setData(CampaignActivationState())
        fetchUserProfile()
    }

    companion object {
        fun newInstance(campaignId: String) =
            CampaignActivationFragment().apply {
                // "mavericks:arg" is the key the args() delegate reads, so CampaignArg must be
                // stored under it.
                arguments = bundleOf("mavericks:arg" to CampaignArg(campaignId))
            }

    }
}
