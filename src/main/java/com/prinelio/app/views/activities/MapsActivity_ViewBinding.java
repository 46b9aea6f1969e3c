/*
 * Binds MapsActivity's mToolbar to the view with id toolbar_white and nulls it on unbind. Subclass
 * bindings call this constructor first and this unbind last. A second unbind throws because target
 * is cleared first.
 */
package com.prinelio.app.views.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.prinelio.app.R;

import viewbinding.ViewFinder;

public class MapsActivity_ViewBinding implements Unbinder {

  private MapsActivity target;

  public MapsActivity_ViewBinding(MapsActivity target, View source) {
    this.target = target;

    target.mToolbar = ViewFinder
        .findRequiredViewAsType(source, R.id.toolbar_white, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MapsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
  }
}
