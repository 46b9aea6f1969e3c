/*
 * Binds SingleReviewActivity's white toolbar as a required view and clears it on unbind, which
 * throws if called a second time.
 */
package com.prinelio.app.views.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class SingleReviewActivity_ViewBinding implements Unbinder {
  private SingleReviewActivity target;

  public SingleReviewActivity_ViewBinding(SingleReviewActivity target, View source) {
    this.target = target;

    target.toolbarWhite = Utils.findRequiredViewAsType(source, R.id.toolbar_white, "field 'toolbarWhite'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SingleReviewActivity target = this.target;
    // The local copy lets this.target be nulled first while the field below is still cleared
    // through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarWhite = null;
  }
}
