/*
 * Concrete presenter for the login prompt, adding nothing: it passes its view and the guest,
 * Facebook and Google services straight to SocialLoginPresenter.
 */
package com.prinelio.app.layers.presentation.components

import app.presenter.SocialLoginPresenter
import app.presenter.UserView
import app.user.session.GuestSessionProvider
import app.user.session.SocialNetworkSignIn
import app.user.session.SocialNetworkSignUp

class LoginPromptPresenterImpl(
    view: UserView,
    guestLogin: GuestSessionProvider,
    loginViaFacebook: SocialNetworkSignIn,
    loginViaGoogle: SocialNetworkSignUp
) : SocialLoginPresenter(view, guestLogin, loginViaFacebook, loginViaGoogle) {

}
