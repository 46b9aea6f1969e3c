package com.prinelio.app.epoxy;

import com.airbnb.epoxy.v0_2;

/**
 * Setters for the loading row. ProgressBarModel returns itself from each one, so calls chain.
 */
public interface ProgressBarBuilder {
  ProgressBarBuilder setHeightMatchParent(boolean heightMatchParent);

  ProgressBarBuilder title(CharSequence title);

  ProgressBarBuilder onBind(v0_2<ProgressBarModel, LoadingView> listener);
}
