package com.prinelio.app.views.activities;

import com.prinelio.app.layers.presentation.base.BaseActivity2;
import com.prinelio.datasource.user.model.UserIsGuestError;

import app.presenter.LoadingErrorView;
import app.util2.DialogHelper;
import app.util2.ErrorHandler;

/**
 * Base of the screens that hand their work to a presenter: it holds the presenter and shows the
 * errors the presenter reports. A guest error opens the login sheet; a subclass handles its own
 * errors in handleGuestError, and anything left goes to ErrorHandler.
 */
public abstract class BaseActivity extends BaseActivity2 implements LoadingErrorView {

  protected Object delegate;

  @Override
  public void showError(Throwable e) {
    if (!handleGuestError(e)) {
      ErrorHandler.handleError(this, e);
    }
  }

  /**
   * Returns true when the error is consumed.
   */
  protected boolean handleGuestError(Throwable e) {
    if (e instanceof UserIsGuestError) {
      DialogHelper.showLoginSheet(this, getSupportFragmentManager());
      return true;
    }
    return false;
  }

  @Override
  public void setLoading(boolean value) {
  }
}
