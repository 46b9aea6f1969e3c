package com.prinelio.app.epoxy;

import android.view.View;

import androidx.annotation.CallSuper;

import com.airbnb.epoxy.EpoxyHolder;

import butterknife.ButterKnife;

/**
 * Binds a holder's @BindView fields to the item view through its _ViewBinding class.
 */
public abstract class BaseEpoxyHolder extends EpoxyHolder {

  @CallSuper
  @Override
  protected void bindView(View itemView) {
    ButterKnife.bind(this, itemView);
  }
}
