/*
 * Static helpers that each assign one session dependency to one LoginPromptFragment field, for the
 * injector to call.
 */
package com.prinelio.app.layers.presentation.components;

import app.user.session.GuestSessionProvider;
import app.user.session.SocialNetworkSignIn;
import app.user.session.SocialNetworkSignUp;

public final class BottomSheetFieldInjectorsKt {
  public static void injectFirst(LoginPromptFragment instance, GuestSessionProvider guestLogin) {
    instance.guestLogin = guestLogin;
  }

  public static void injectSecond(LoginPromptFragment instance, SocialNetworkSignIn loginViaFacebook) {
    // The sign-in object goes into loginViaFacebook and the sign-up object into loginViaGoogle.
    instance.loginViaFacebook = loginViaFacebook;
  }

  public static void injectThird(LoginPromptFragment instance, SocialNetworkSignUp loginViaGoogle) {
    instance.loginViaGoogle = loginViaGoogle;
  }
}
