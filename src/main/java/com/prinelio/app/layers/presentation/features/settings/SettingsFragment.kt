/*
 * Builds the settings screen by filling a fixed version label, showing either the account group or
 * a login button by guest status, and wiring each row to a screen launch, a host callback, a
 * dialog or an empty handler. The host activity must implement SettingsFragmentListener, which is
 * checked in onAttach, and it receives the push and email notification taps. An injected
 * SettingsPresenter gets the business-entry visibility request and the logout tap, and it reaches
 * the fragment through the SettingsView methods implemented at the bottom. The theme picker saves
 * a night mode through NightModeHelper and recreates the activity.
 */
package com.prinelio.app.layers.presentation.features.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import app.analytics.AnalyticsParams
import app.config.RemoteConfig
import app.support.IntercomManager
import app.support.LoginNavigator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.SettingsBinding
import userdata.UserDataHelper
import app.util2.openUri
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.companyregistration.CompanyRegistrationActivity
import com.prinelio.app.layers.presentation.features.companyregistration.RegistrationSource
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsActivity
import com.prinelio.app.modules.changemail.ChangeEmailActivity
import com.prinelio.app.views.activities.AddressActivity
import com.prinelio.app.views.activities.ChangePasswordActivity
import com.prinelio.app.views.activities.WebViewActivity
import com.prinelio.app.views.activities.login.LoginActivity
import ext.debounceClicks
import javax.inject.Inject

/**
 * Settings Fragment
 *
 * Account options, app info links and theme/language pickers.
 */
class SettingsFragment : SettingsFragmentBase<SettingsBinding>(), SettingsView {

    /**
     * Implemented by the host activity; the two notification rows forward their taps here instead
     * of opening screens themselves.
     */
    interface SettingsFragmentListener {
        fun openPushNotifications()
        fun openEmailNotifications()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsBinding =
        SettingsBinding::inflate

    /**
     * Set in onAttach and cleared in onDetach, so the safe calls drop taps that arrive while the
     * fragment is detached.
     */
    private var listener: SettingsFragmentListener? = null
    
    /**
     * Field-injected, so it must be populated before onViewCreated calls it.
     */
    @Inject
    lateinit var presenter: SettingsPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attachment fail at once with a
        // RuntimeException, instead of leaving the notification rows silently inert.
        if (context is SettingsFragmentListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference so the fragment does not keep a detached activity reachable.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvSettingsAppVersion.text = String.format(
            "%s (%s)",
            "[3.139.0.0]",
            281
        )
        
        // Handle Dark Theme toggle visibility: hidden in the prod environment
        binding.btnDarkTheme.visibility = if ("prod".equals("prod", ignoreCase = false)) {
            // Both operands are the same literal compared with exact case, so this branch is the
            // one taken and the theme toggle is hidden.
            View.GONE
        } else {
            View.VISIBLE
        }
        
        // The registration entry's visibility is applied through setRegisterCompanyVisible, not
        // set directly here.
        presenter.updateBusinessEntryVisibility()
        
        // Handle section visibility based on guest status
        updateSectionVisibility()
        
        // Bind localized text to the business registration button
        bindRegisterCompanyText()
        
        // Listeners are attached last, after visibility and text have been set.
        setupClickListeners()
    }

    /**
     * Bind localized text to the business registration button
     */
    private fun bindRegisterCompanyText() {
        // Passes the English-suffixed and Arabic-suffixed keys; RemoteConfig chooses between them
        // using the context.
        binding.btnPrinelioForBusinessRegistration.text = RemoteConfig.getLocalizedString(
            requireContext(),
            "Settings_registercompany_EN",
            "Settings_registercompany_AR"
        )
    }

    /**
     * Update section visibility based on user guest status
     * - Guest users: Show Login button
     * - Authenticated users: Show user settings section
     */
    private fun updateSectionVisibility() {
        // User Settings section - hide when guest
        binding.groupUserSettings.visibility = if (UserDataHelper.isGuestUser()) View.GONE else View.VISIBLE
        
        // Login button - show only when guest
        binding.btnLogin.visibility = if (UserDataHelper.isGuestUser()) View.VISIBLE else View.GONE
    }

    /**
     * Every row gets a handler here; Report a problem, About and Advertise keep empty bodies, so
     * tapping them does nothing.
     */
    private fun setupClickListeners() {
        // Passes the nullable context, unlike the other rows, which call requireContext.
        binding.btnSettingsMyOrders.debounceClicks {
            HomeActivity.startHomeWithSource(context, "User Profile")
        }

        binding.btnSettingsChangePassword.debounceClicks {
            ChangePasswordActivity.launch(requireContext())
        }

        binding.btnChangeEmail.debounceClicks {
            ChangeEmailActivity.start(requireContext())
        }

        binding.btnSettingsAddressBook.debounceClicks {
            AddressActivity.start3(requireContext())
        }

        binding.btnSettingsManageCards.debounceClicks {
            ManageCardsActivity.start(requireContext())
        }

        binding.btnSettingsPushNotifications.debounceClicks {
            listener?.openPushNotifications()
        }

        binding.btnSettingsEmailNotifications.debounceClicks {
            listener?.openEmailNotifications()
        }

        binding.btnSettingsLanguage.debounceClicks {
            val sheet = ChangeLanguageSheet.newInstance()
            // Shown on the activity's fragment manager, tagged with the sheet's class simple name.
            sheet.show(requireActivity().supportFragmentManager, ChangeLanguageSheet::class.simpleName)
        }

        // Report an App Issue - no action
        binding.btnSettingsReportProblem.debounceClicks {
        }

        binding.btnSettingsHelpCenter.debounceClicks {
            contactSupport()
        }

        binding.btnSettingsTerms.debounceClicks {
            WebViewActivity.openTerms(requireContext())
        }

        binding.btnSettingsPrivacyPolicy.debounceClicks {
            WebViewActivity.openPrivacy(requireContext())
        }

        // About Prinelio - no action
        binding.btnSettingsAbout.debounceClicks {
        }

        // Advertise with Us - no action
        binding.btnSettingsAdvertise.debounceClicks {
        }

        binding.btnSettingsLicenses.debounceClicks {
            // Opens the licenses page bundled in the app's assets, with a localized title.
            WebViewActivity.start(requireContext(), getString(R.string.title_open_source_licenses), "file:///android_asset/licenses.html", true)
        }

        // Rate the App
        binding.btnRateApp.debounceClicks {
            val uri = Uri.parse("market://details?id=" + requireContext().packageName)
            uri.openUri(requireContext())
        }
        
        // Dark/Light Theme - shows a picker with options (Auto, Light, Dark)
        binding.btnDarkTheme.debounceClicks {
            showThemePicker()
        }
        
        // Login button - navigates to LoginActivity
        binding.btnLogin.debounceClicks {
            LoginActivity.startFromFragment(this, true, false)
        }
        
        // Logout button
        binding.btnLogout.debounceClicks {
            // The logout row only hands off to the presenter; logout2 and navigateToLogin below
            // are the view callbacks it can use afterwards.
            presenter.registerCloudToken()
        }
        
        // Register your company - Prinelio for Business registration
        binding.btnPrinelioForBusinessRegistration.debounceClicks {
            // The click is tracked before the registration screen opens with the settings source.
            trackRegisterCompany()
            // Open company registration screen
            CompanyRegistrationActivity.start(
                requireContext(),
                RegistrationSource.SETTINGS
            )
        }
    }

    companion object {
        /**
         * Factory method to create a new instance of SettingsFragment
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
    
    override fun navigateToLogin() {
        LoginNavigator.navigateToLogin(requireContext())
        // Finishing the host activity removes settings from the back stack once login has been
        // started.
        requireActivity().finish()
    }

    override fun logout2() {
        // The logout event is tracked before prineLioAnalytics.logout() is called.
        prinelioApplication.instance.prineLioAnalytics.trackEvent("Action: Log out")
        prinelioApplication.instance.prineLioAnalytics.logout()
    }

    // Settings shows no loading state; the presenter never reports one.
    override fun setLoading(value: Boolean) = Unit

    override fun setRegisterCompanyVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden entry takes no space in the layout.
        binding.btnPrinelioForBusinessRegistration.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun trackRegisterCompany() {
        prinelioApplication.instance.prineLioAnalytics.trackEvent(
            "Action: Click Register company settings"
        )
    }

    private fun contactSupport() {
        prinelioApplication.instance.prineLioAnalytics.trackEventWithParams(
            "Action: Contact Support",
            AnalyticsParams()
                .put("SourceScreen", "User Profile")
                .put("Order UUID", null)
        )
        // Intercom user links are reset before the help center is presented; the support event
        // carries a null order UUID because it comes from the profile rather than an order.
        IntercomManager.resetUserLinks()
        IntercomManager.presentHelpCenter()
    }

    private fun showThemePicker() {
        val themes = arrayOf("Auto", "Light", "Dark")

        val currentNightMode = NightModeHelper.getSavedNightMode(requireContext())
        // Maps the saved mode to a list index: NO selects Light (1), YES selects Dark (2), and any
        // other saved value selects Auto (0).
        val checked = when (currentNightMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> 1
            AppCompatDelegate.MODE_NIGHT_YES -> 2
            else -> 0
        }

        MaterialAlertDialogBuilder(requireContext())
            .setSingleChoiceItems(themes, checked) { dialog, which ->
                val requireActivity = requireActivity()
                // The tapped index is passed as is, so the themes array order must stay aligned
                // with the mapping above.
                NightModeHelper.applyNightMode(requireActivity, which)

                // Recreate activity so the theme takes effect immediately
                requireActivity().recreate()
            }
            .show()
    }
}
