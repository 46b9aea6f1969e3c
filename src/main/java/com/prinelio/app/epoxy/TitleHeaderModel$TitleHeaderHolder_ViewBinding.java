/*
 * Binds the header holder's title text and see-all button from a root view, and unbind nulls both
 * fields so the holder no longer refers to those views.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class TitleHeaderModel$TitleHeaderHolder_ViewBinding implements Unbinder {
  private TitleHeaderModel.TitleHeaderHolder target;

  public TitleHeaderModel$TitleHeaderHolder_ViewBinding(TitleHeaderModel.TitleHeaderHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnSeeAll = Utils.findRequiredViewAsType(source, R.id.btn_see_all, "field 'btnSeeAll'", Button.class);
  }

  @Override
  public void unbind() {
    TitleHeaderModel.TitleHeaderHolder target = this.target;
    // Clearing target below makes unbind single-use: a repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnSeeAll = null;
  }
}
