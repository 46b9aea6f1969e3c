/*
 * Binds an EmptyViewHolder's image and text views by id from its row view. unbind releases both
 * references and may succeed only once per binding.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import binding.ViewFinder;

public class EmptyViewModel$EmptyViewHolder_ViewBinding implements Unbinder {
  private EmptyViewModel.EmptyViewHolder target;

  public EmptyViewModel$EmptyViewHolder_ViewBinding(EmptyViewModel.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.imgEmpty = ViewFinder.findViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmptyText = ViewFinder.findViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyViewModel.EmptyViewHolder target = this.target;
    // Throws when unbind repeats, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEmpty = null;
    target.tvEmptyText = null;
  }
}
