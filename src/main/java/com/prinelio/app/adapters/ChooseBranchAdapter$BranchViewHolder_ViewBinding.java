/*
 * Binds the branch row holder's name TextView, with id text1, for ButterKnife and releases it on
 * unbind. unbind throws IllegalStateException if it is called again after target has been cleared.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ChooseBranchAdapter$BranchViewHolder_ViewBinding implements Unbinder {
  private ChooseBranchAdapter.BranchViewHolder target;

  public ChooseBranchAdapter$BranchViewHolder_ViewBinding(ChooseBranchAdapter.BranchViewHolder target,
      View source) {
    this.target = target;

    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvBranchName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseBranchAdapter.BranchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBranchName = null;
  }
}
