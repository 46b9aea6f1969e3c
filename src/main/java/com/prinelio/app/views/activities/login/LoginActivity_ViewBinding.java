/*
 * Connects LoginActivity's login-screen views to its four click handlers. The constructor fills
 * each view field by id through ViewFinder. For the exit, Facebook, Google and guest buttons, it
 * fetches the view once, puts it in the field, keeps it in a private field and installs a
 * ViewClickListener that forwards to the matching handler. unbind reverses this: it nulls every
 * view field on the activity, then detaches and drops the four kept click views. unbind can run
 * once; the cleared target makes a second call throw.
 */
package com.prinelio.app.views.activities.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewClickListener;
import viewbinding.ViewFinder;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four kept views exist only so that unbind can remove their listeners after the activity's
   * own fields have been nulled.
   */
  private View exitFocusView;

  private View loginFacebookView;

  private View loginGoogleView;

  private View loginGuestView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Plain fields go through findViewAsType. Each click target goes through findRequiredView and
    // castView, since the same view serves both the field and the listener.
    target.clLogin = ViewFinder.findViewAsType(source, R.id.cl_login, "field 'clLogin'", ConstraintLayout.class);
    target.groupNonFocus = ViewFinder.findViewAsType(source, R.id.group_non_focus, "field 'groupNonFocus'", Group.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_exit_focus, "method 'onExitFocusClicked'");
    target.btnExitFocus = ViewFinder.castView(view, R.id.btn_exit_focus, "field 'btnExitFocus'", ImageButton.class);
    exitFocusView = view;
    // The anonymous listener captures the constructor's target parameter, not this.target. It
    // would keep calling the activity after unbind if unbind did not remove it.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.onExitFocusClicked();
      }
    });
    target.tvTitle = ViewFinder.findViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSlogan = ViewFinder.findViewAsType(source, R.id.tv_login_slogan, "field 'tvTitleSlogan'", TextView.class);
    target.ivBackground = ViewFinder.findViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tlAuth = ViewFinder.findViewAsType(source, R.id.tl_auth, "field 'tlAuth'", TabLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_login_fb, "method 'onLoginWithFacebookClicked'");
    target.btnLoginFB = ViewFinder.castView(view, R.id.btn_login_fb, "field 'btnLoginFB'", ImageButton.class);
    loginFacebookView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoginWithFacebookClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_login_google, "method 'onLoginWithGoogleClicked'");
    target.btnLoginGoogle = ViewFinder.castView(view, R.id.btn_login_google, "field 'btnLoginGoogle'", ImageButton.class);
    loginGoogleView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoginWithGoogleClicked();
      }
    });
    // The guest button is typed as MaterialButton, while the other three clickable views are
    // ImageButtons.
    view = ViewFinder.findRequiredView(source, R.id.btn_login_guest, "method 'onLoginAsGuestClicked'");
    target.btnContinueAsGuest = ViewFinder.castView(view, R.id.btn_login_guest, "field 'btnContinueAsGuest'", MaterialButton.class);
    loginGuestView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoginAsGuestClicked();
      }
    });
    target.cardViewContainer = ViewFinder.findViewAsType(source, R.id.cv_container, "field 'cardViewContainer'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clLogin = null;
    target.groupNonFocus = null;
    target.btnExitFocus = null;
    target.tvTitle = null;
    target.tvTitleSlogan = null;
    target.ivBackground = null;
    target.tlAuth = null;
    target.btnLoginFB = null;
    target.btnLoginGoogle = null;
    target.btnContinueAsGuest = null;
    target.cardViewContainer = null;

    // Listeners are cleared through the kept views, because the activity fields were nulled just
    // above.
    exitFocusView.setOnClickListener(null);
    exitFocusView = null;
    loginFacebookView.setOnClickListener(null);
    loginFacebookView = null;
    loginGoogleView.setOnClickListener(null);
    loginGoogleView = null;
    loginGuestView.setOnClickListener(null);
    loginGuestView = null;
  }
}
