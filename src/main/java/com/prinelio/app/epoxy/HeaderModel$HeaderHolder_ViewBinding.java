/*
 * Binds a HeaderHolder's single header text view from tv_header. unbind nulls it after marking the
 * binding cleared, so a second unbind throws.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import binding.ViewFinder;

public class HeaderModel$HeaderHolder_ViewBinding implements Unbinder {
  private HeaderModel.HeaderHolder target;

  public HeaderModel$HeaderHolder_ViewBinding(HeaderModel.HeaderHolder target, View source) {
    this.target = target;

    target.tvHeader = ViewFinder.findViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderModel.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This must come before nulling the field so the guard above catches a repeat.
    this.target = null;

    target.tvHeader = null;
  }
}
