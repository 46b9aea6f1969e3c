/*
 * Lets the user refer their employer by entering a company name, an HR email and an HR mobile
 * number, which are kept in the Mavericks view model and submitted through it. newInstance packs
 * the screen texts into EmployerReferralArgs under Mavericks.KEY_ARG. onViewCreated passes those
 * texts and the digit limits to the view model, then wires the button and the list controller.
 * Each state change reruns invalidate to redraw the form. A successful response logs an analytics
 * event, tints the button and closes the activity after one second; a failure shows a toast.
 */
package com.prinelio.app.layers.presentation.features.employerReferral

import app.analytics.AnalyticsParams
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.FragmentEmployerRefferalBinding
import com.prinelio.app.prinelioApplication
import employer.refer.ReferEmployerViewModel
import app.prefs.AppPreferences
import app.ui.referemployer.ReferEmployerState
import app.util2.KeyboardUtils
import app.util2.ToastHelper

class EmployerReferralFragment : EmployerReferralFragmentBase<FragmentEmployerRefferalBinding>(), MavericksView {

    private val viewModel: ReferEmployerViewModel by fragmentViewModel()

    private val args: EmployerReferralArgs by args()

    companion object {
        // Any of the four values may be null; onViewCreated turns each null into an empty string
        // before it reaches the view model.
        fun newInstance(screenHeader: String?, title: String?, description: String?, imageUrl: String?) =
            EmployerReferralFragment().apply {
                arguments = bundleOf(
                    Mavericks.KEY_ARG to EmployerReferralArgs(
                        screenHeader = screenHeader,
                        title = title,
                        description = description,
                        imageUrl = imageUrl
                    )
                )
            }
    }

    /**
     * Built lazily on first use, so one controller serves the fragment instance; each edit
     * callback writes into view model state, which in turn triggers invalidate.
     */
    private val controller by lazy {
        EmployerReferralController(
            onSkipClicked = { onSkipOnboardingClicked() },
            onCompanyNameChange = {
                viewModel.setCompanyName(it)
            },
            onHrEmailChange = {
                viewModel.setHrEmail(it)
            },
            onHrMobileNumberChange = {
                viewModel.setHrPhone(it)
            }
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmployerRefferalBinding
        get() = FragmentEmployerRefferalBinding::inflate

    /**
     * While the request is Loading, the button is hidden and the progress bar shown; at other
     * times the reverse. The enabled flag is recomputed from the current inputs on every emission.
     */
    override fun invalidate() = withState(viewModel) {
        controller.setData(it)
        val isLoading = it.referEmployerResponse is Loading
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnReferMyCompany.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.btnReferMyCompany.isEnabled = viewModel.isFormFilled(
            it.companyName,
            it.hrEmailInput,
            it.hrMobileNumberInput
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets this flag in preferences every time the view is created, not only on first display.
        AppPreferences.putBoolean("prinelio_corporate_employer_referral_screen", true, requireContext())
        // The last two values are the min and max digit count of the HR mobile number
        viewModel.setFieldRules(
            args.screenHeader.orEmpty(),
            args.title.orEmpty(),
            args.description.orEmpty(),
            args.imageUrl.orEmpty(),
            3,
            25
        )
        binding.btnReferMyCompany.setOnClickListener(::onReferButtonClick)
        // UniqueOnly with a fixed id stops a value that was already handled from being delivered
        // again after the view is recreated, so success does not re-log or re-finish.
        subscribeToReferralResponse()
        binding.recyclerView.setController(controller)
    }

    private fun onReferMyCompanyClicked() {
        // Hides the keyboard before submitting, so it is not left open over the progress state.
        KeyboardUtils.hideKeyboard(requireContext())
        viewModel.submit()
    }

    private fun onSkipOnboardingClicked() {
        trackSkipOnboarding()
        finishActivity()
    }

    private fun onReferButtonClick(view: View) {
        onReferMyCompanyClicked()
    }

    private fun subscribeToReferralResponse() {
        viewModel.onAsync(
            ReferEmployerState::referEmployerResponse,
            UniqueOnly("REFERRAL_SUBSCRIPTION_ID"),
            onFail = {
                ToastHelper.showResourceText(R.string.msg_something_error_please_try_again, requireContext(), 0)
            }
        ) {
            observeReferEmployer()
            tintSuccessBackground()
            // The one-second delay keeps the tinted button visible before closing. The isAdded
            // check skips finishActivity if the fragment has been detached by then, since
            // requireActivity would throw.
            Handler(Looper.getMainLooper()).postDelayed(
                { if (isAdded) finishActivity() },
                1000L
            )
        }
    }

    private fun tintSuccessBackground() {
        binding.btnReferMyCompany.setBackgroundColor(
            ContextCompat.getColor(binding.btnReferMyCompany.context, R.color.SuccessDefault)
        )
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    /**
     * Reads state at the moment of success and logs hrEmail and hrMobileNumber, which are separate
     * state fields from the hrEmailInput and hrMobileNumberInput used for form validation.
     */
    private fun observeReferEmployer() = withState(viewModel) {
        prinelioApplication.instance.prineLioAnalytics.trackEvent(
            "Action: Refer noncorp onboarding",
            AnalyticsParams()
                .put("Referred Company Name", it.companyName)
                .put("HR Email", it.hrEmail)
                .put("HR Mobile Number", it.hrMobileNumber)
        )
    }

    /**
     * Sent only from the skip callback, just before the activity is finished.
     */
    private fun trackSkipOnboarding() =
        prinelioApplication.instance.prineLioAnalytics.trackEvent("Action: Skip noncorp onboarding")
}
