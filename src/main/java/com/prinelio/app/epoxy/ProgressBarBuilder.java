/*
 * Chainable setters for a loading row: height mode, title and bound listener, implemented by
 * ProgressBarModel.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;

public interface ProgressBarBuilder {
  ProgressBarBuilder setHeightMatchParent(boolean heightMatchParent);

  ProgressBarBuilder title(CharSequence title);

  ProgressBarBuilder onBind(OnModelBoundListener<ProgressBarModel, LoadingView> listener);
}
