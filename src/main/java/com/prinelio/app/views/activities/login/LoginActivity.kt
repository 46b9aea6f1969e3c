/*
 * Hosts the sign-in and sign-up screens. A tab bar switches the container between LoginFragment
 * and RegistrationFragment, and each switch sets the title and picks a slogan from the stored
 * referral, campaign or company-registration preferences. Focusing an input animates the
 * constraint layout to a focus layout and hides the other views, and back or the exit button
 * animates it back. Buttons act on whichever fragment is in the container through
 * LoginViewCallbacks. When a fragment reports success, finishLogin starts services, logs
 * analytics, then either opens the main screen or asks the view model for user info, and finishes
 * with RESULT_OK.
 */
package com.prinelio.app.views.activities.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.airbnb.mvrx.viewModel
import com.prinelio.app.R
import app.analytics.AnalyticsParams
import app.config.RemoteConfig
import app.config.RemoteConfig2
import app.ui.binding.ActivityLoginBinding
import com.prinelio.app.prinelioApplication
import app.fragments.LoginFragment
import app.fragments.RegistrationFragment
import app.prefs.PrinelioPreferences
import app.prefs.LocaleHelper
import com.prinelio.app.services.IntercomHashService
import com.prinelio.app.services.RegistrationIntentService
import app.support.CrashlyticsLogger
import app.util2.dpToPx
import app.util2.KeyboardUtils
import app.util2.isHuaweiProd
import app.util2.UiUtils.setStatusBarLight
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.datasource.remote.model.user.UserData
import com.google.android.material.tabs.TabLayout
import kotlin.math.roundToInt

class LoginActivity : HiltLoginActivity<ActivityLoginBinding>(), LoginFragment.Listener, RegistrationFragment.Listener {
    /**
     * Read from the intent in onCreate, where a missing extra means true. It chooses both the
     * analytics source and what finishLogin does.
     */
    private var startApp = false
    private var createAccount = false
    private var isCompanyRegistration = false
    /**
     * True while the focus layout is shown. onBackPressed uses it to leave focus mode before
     * anything else.
     */
    private var isFormHidden = false
    /**
     * Trimmed to its first word by the first showSignIn or showSignUp: "A B" becomes "A".
     */
    private var referralName: String? = null
    private var campaignId: String? = null
    private val context: Context = this
    private val viewModel: LoginViewModel by viewModel()

    override val bindingInflater: (LayoutInflater) -> ActivityLoginBinding
        get() = ActivityLoginBinding::inflate

    /**
     * Back undoes one step at a time: it first leaves the focus layout, then moves from the
     * sign-up tab (position 1) to sign-in, and only then closes the activity.
     */
    override fun onBackPressed() {
        if (isFormHidden) {
            showLoginLayout()
        } else if (binding.tlAuth.selectedTabPosition == 1) {
            showSignIn()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCompanyRegistration = PrinelioPreferences.getBooleanWithDefault("prinelio_company_registration", false, this)
        startApp = intent.getBooleanExtra("startApp", true)
        createAccount = intent.getBooleanExtra("createAccount", false)

        referralName = PrinelioPreferences.getStringWithDefault("prinelio_dynamic_referral_name", null, this)
        campaignId = PrinelioPreferences.getStringWithDefault("prinelio_campaign_id", null, this)

        // The tab listener is attached before the first showSignIn or showSignUp, so the selectTab
        // call inside them also runs through that listener.
        setupTabs()
        if (isHuaweiProd) {
            adjustCardLayout()
        }
        when {
            // Runs only on first creation. After recreation the fragment manager restores the
            // container fragment on its own.
            savedInstanceState == null && createAccount -> showSignUp()
            savedInstanceState == null -> showSignIn()
        }
        setStatusBarLight(window, false)
        CrashlyticsLogger.resetUserData()
        prinelioApplication.applicationInstance
            .prineLioAnalytics
            .trackScreen(
                "Screen: Login Screen",
                AnalyticsParams()
                    .add("Source", if (startApp) "App Open" else "Creating Basket")
                    .add("Firebase Remote Config", RemoteConfig2.getInstance().toQueryString())
            )
        updateSkipButton()
        setupClickListeners()
    }

    /**
     * Each button acts on whatever fragment is currently in the container, so a tap with no
     * suitable fragment there throws from currentLoginFragment.
     */
    private fun setupClickListeners() {
        with(binding) {
            btnLoginFb.setOnClickListener { currentLoginFragment.hideProgress() }
            btnLoginGoogle.setOnClickListener { currentLoginFragment.showError() }
            btnLoginGuest.setOnClickListener {
                prinelioApplication.applicationInstance.prineLioAnalytics.trackAction("Action: Guest Login")
                currentLoginFragment.showProgress()
            }
            btnExitFocus.setOnClickListener { showLoginLayout() }
        }
    }

    /**
     * check throws IllegalStateException when the container is empty or holds a fragment without
     * LoginViewCallbacks. After the check the fragment is smart-cast to LoginViewCallbacks.
     */
    private val currentLoginFragment: LoginViewCallbacks
        get() {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            check(fragment is LoginViewCallbacks) { "Fragments on login screen should implement login listener" }
            return fragment
        }

    /**
     * Copies the constraints of a whole layout resource. beginDelayedTransition must come before
     * applyTo so the change animates instead of jumping, and the listener fires when the animation
     * ends.
     */
    private fun transitionToLayout(@LayoutRes layout: Int, listener: TransitionListenerAdapter) {
        val set = ConstraintSet()
        set.clone(this, layout)
        val autoTransition = AutoTransition()
        autoTransition.addListener(listener)
        TransitionManager.beginDelayedTransition(binding.constraintLayout, autoTransition)
        set.applyTo(binding.constraintLayout)

        // Applying the set rewrites sizes, margins and visibility from the layout resource. This
        // undoes the guest-button and Huawei card changes, so both are applied again.
        updateSkipButton()

        if (isHuaweiProd) {
            adjustCardLayout()
        }
    }

    /**
     * Hides the Google button and stretches the Facebook button to full width with a 20 dp end
     * margin.
     */
    private fun adjustCardLayout() {
        binding.btnLoginGoogle.visibility = View.GONE

        binding.btnLoginFb.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            marginEnd = 20.dpToPx().roundToInt()
        }
    }

    /**
     * The non-focus group vanishes at once, but the layout change waits 150 ms. The light status
     * bar is set only after the animation ends.
     */
    override fun onInputFocused() {
        isFormHidden = true
        binding.groupNonFocus.visibility = View.INVISIBLE
        binding.ivBackground.postDelayed({
            transitionToLayout(R.layout.activity_login_focus, object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    setStatusBarLight(window, true)
                }
            })
        }, 150)
    }

    /**
     * Moving focus to the root and hiding the keyboard come first. The non-focus group reappears
     * only when the transition ends, so it is not visible mid-animation.
     */
    fun showLoginLayout() {
        isFormHidden = false
        binding.constraintLayout.requestFocus()
        KeyboardUtils.hideKeyboard(context)
        transitionToLayout(R.layout.activity_login, object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                binding.groupNonFocus.visibility = View.VISIBLE
                setStatusBarLight(window, false)
            }
        })
    }

    /**
     * Both success callbacks refresh the user profile before finishLogin closes the screen.
     */
    override fun onDismissed() {
        viewModel.fetchUserProfile()
        finishLogin()
    }

    override fun onAccountCreated(userProfile: UserData) {
        viewModel.fetchUserProfile()
        finishLogin()
    }

    private fun setupTabs() {
        binding.tlAuth.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    showSignIn()
                } else if (tab.position == 1) {
                    showSignUp()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun showSignUp() {
        // The lambda ends in an assignment, so it returns Unit and the elvis branch runs only when
        // referralName is null. Unlike sign-in, sign-up ignores campaignId and leaves the slogan
        // unchanged when there is no company registration either.
        referralName?.let {
            if (it.contains(" ")) {
                referralName = it.split(" ").toTypedArray()[0]
            }
            val slogan: String = if (LocaleHelper.isArabic(prinelioApplication.applicationInstance)) {
                String.format(
                    RemoteConfig.getString(
                        "Referral_Message_Sign_Up_Ar"
                    ), referralName
                )
            } else {
                String.format(RemoteConfig.getString("Referral_Message_Sign_Up_En"), referralName)
            }
            binding.tvLoginSlogan.text = slogan
        } ?: when {
            isCompanyRegistration -> binding.tvLoginSlogan.text = getSlogan(false)
            else -> Unit
        }
        binding.tvTitle.text = getString(R.string.message_create_account)
        selectTab(1)
        val fragmentManager = supportFragmentManager

        var fragment = fragmentManager.findFragmentById(R.id.container)
        // The container is replaced only when it does not already hold this exact class, so repeat
        // calls from the tab listener keep the current fragment.
        if (fragment?.javaClass != RegistrationFragment::class.java) {
            fragment = RegistrationFragment.newInstance()
            replaceFragment(
                fragment, RegistrationFragment::class.java.simpleName, false, R.id.container
            )
        }
    }

    /**
     * Position 0 is sign-in and 1 is sign-up. The !! throws if the tab bar has fewer tabs.
     */
    private fun selectTab(pos: Int) {
        binding.tlAuth.getTabAt(pos)!!.select()
    }

    private fun showSignIn() {
        referralName?.let {
            if (it.contains(" ")) {
                referralName = it.split(" ")[0]
            }
            val slogan: String = if (LocaleHelper.isArabic(prinelioApplication.applicationInstance)) {
                String.format(
                    RemoteConfig.getString(
                        "Referral_Message_Sign_In_Ar"
                    ), referralName
                )
            } else {
                String.format(RemoteConfig.getString("Referral_Message_Sign_In_En"), referralName)
            }
            binding.tvLoginSlogan.text = slogan
        } ?: when {
            campaignId != null -> binding.tvLoginSlogan.text = getString(R.string.lable_signup_campaign_registration_text)
            isCompanyRegistration -> binding.tvLoginSlogan.text = getSlogan(true)
            else -> binding.tvLoginSlogan.setText(R.string.title_login_slogan)
        }
        binding.tvTitle.text = getString(R.string.message_login_with_email)
        selectTab(0)
        val fragmentManager = supportFragmentManager
        var fragment = fragmentManager.findFragmentById(R.id.container)
        if (fragment?.javaClass != LoginFragment::class.java) {
            fragment = LoginFragment.newInstance()
            replaceFragment(
                fragment, LoginFragment::class.java.simpleName, false, R.id.container
            )
        }
    }

    private fun getSlogan(isLogin: Boolean): String =
        if (isLogin) getString(R.string.slogan_register_company_signin)
        else getString(R.string.slogan_register_company_signup)

    private fun updateSkipButton() {
        // When the remote flag is true, the guest button is removed and the card gets a 16 dp
        // bottom margin in its place. Otherwise the button shows Arabic or English text from
        // remote config, chosen by the button's locale.
        if (RemoteConfig.getBooleanConfig("Skip_Login_Android")) {
            binding.btnLoginGuest.visibility = View.GONE
            binding.cvContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 16.dpToPx().roundToInt()
            }
        } else {
            binding.btnLoginGuest.text = if (LocaleHelper.isArabic(binding.btnLoginGuest.context))
                RemoteConfig.getString("Skip_Login_Text_Android_AR") else
                RemoteConfig.getString("Skip_Login_Text_Android_EN")
            binding.btnLoginGuest.visibility = View.VISIBLE
        }
    }

    /**
     * The screen is tracked again with the same parameters as in onCreate. A login started from
     * app open goes on to MainActivity, while any other start stays with the caller and asks the
     * view model for user info. Both paths end by returning RESULT_OK and finishing.
     */
    private fun finishLogin() {
        RegistrationIntentService.start(this)
        IntercomHashService.start(this)
        prinelioApplication.applicationInstance
            .prineLioAnalytics
            .trackScreen(
                "Screen: Login Screen",
                AnalyticsParams()
                    .add("Source", if (startApp) "App Open" else "Creating Basket")
                    .add("Firebase Remote Config", RemoteConfig2.getInstance().toQueryString())
            )

        if (startApp) {
            MainActivity.start4(context)
        } else {
            viewModel.requestUserInfo()
        }
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, startApp: Boolean, createAccount: Boolean) {
            Intent(activity, LoginActivity::class.java).apply {
                putExtra("startApp", startApp)
                putExtra("createAccount", createAccount)
            }.also { activity.startActivityForResult(it, 9) }
        }

        @JvmStatic
        fun startFromFragment(fragment: Fragment, startApp: Boolean, createAccount: Boolean) {
            Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                putExtra("startApp", startApp)
                putExtra("createAccount", createAccount)
            }.also { fragment.startActivityForResult(it, 9) }
        }
    }
}
