/*
 * Bottom sheet that runs sign-in through a LoginPromptPresenterImpl and tells its host once the
 * user is logged in. The presenter is built from three services Hilt injects into this fragment,
 * with the fragment itself as its view. Results come back through the overridden view callbacks
 * onUserLoaded and showEmpty, and each ends in the host's onLoginCompleted. Callers get the sheet
 * through factory.show.
 */
package com.prinelio.app.layers.presentation.components

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.prinelio.datasource.remote.model.user.UserData
import javax.inject.Inject
import app.presenter.AddressView
import app.user.session.GuestSessionProvider
import app.user.session.SocialNetworkSignIn
import app.user.session.SocialNetworkSignUp

class LoginPromptFragment : HiltBottomSheetFragment() {

    private lateinit var listener: LoginPromptListener

    /**
     * Lazy, so the injected lateinit services are read only when the presenter is first used;
     * touching it before injection would throw.
     */
    private val presenter by lazy {
        LoginPromptPresenterImpl(
            this,
            guestLogin,
            loginViaFacebook,
            loginViaGoogle
        )
    }

    /**
     * The base handling runs first, and only then is the host told that login finished.
     */
    override fun onUserLoaded(profile: UserData, nbPromoCodeCompaigns: Int) {
        super.onUserLoaded(profile, nbPromoCodeCompaigns)
        listener.onLoginCompleted()
    }

    @Inject
    lateinit var guestLogin: GuestSessionProvider

    @Inject
    lateinit var loginViaFacebook: SocialNetworkSignIn

    @Inject
    lateinit var loginViaGoogle: SocialNetworkSignUp

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginPromptListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * The first call here is what builds the lazy presenter.
     */
    override fun getLoginPresenter(): AddressView = presenter

    /** Reached after guest login: the host hears that the session is ready. */
    override fun showEmpty() {
        listener.onLoginCompleted()
    }

    /**
     * Public entry for the guest path; it only delegates to the presenter.
     */
    fun continueAsGuest() = presenter.showAddressForm()

    interface LoginPromptListener {
        fun onLoginCompleted()
    }

    companion object factory {
        private val TAG = LoginPromptFragment::class.simpleName

        // Reuses the instance already added under the tag, otherwise adds a new one
        fun show(fragmentManager: FragmentManager): LoginPromptFragment {
            var count =
                fragmentManager.findFragmentByTag(TAG) as LoginPromptFragment?
            if (count == null) {
                count = LoginPromptFragment()
                // commitNow adds the fragment synchronously, so a second show call right after
                // this one finds it by tag instead of adding another copy.
                fragmentManager.beginTransaction()
                    .add(count, TAG)
                    .commitNow()
            }
            return count
        }
    }

}
