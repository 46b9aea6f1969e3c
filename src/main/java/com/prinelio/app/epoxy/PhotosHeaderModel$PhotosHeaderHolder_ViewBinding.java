/*
 * Binds a PhotosHeaderHolder's title text and three image buttons from the header view by id.
 * unbind drops all four references and may succeed only once, since target is cleared on the first
 * call.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import binding.ViewFinder;

public class PhotosHeaderModel$PhotosHeaderHolder_ViewBinding implements Unbinder {
  private PhotosHeaderModel.PhotosHeaderHolder target;

  public PhotosHeaderModel$PhotosHeaderHolder_ViewBinding(PhotosHeaderModel.PhotosHeaderHolder target,
      View source) {
    this.target = target;

    target.tvTitle = ViewFinder.findViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnOptions = ViewFinder.findViewAsType(source, R.id.btn_options, "field 'btnOptions'", ImageButton.class);
    target.btnList = ViewFinder.findViewAsType(source, R.id.btn_list, "field 'btnList'", ImageButton.class);
    target.btnGrid = ViewFinder.findViewAsType(source, R.id.btn_grid, "field 'btnGrid'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PhotosHeaderModel.PhotosHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws instead of touching the
    // holder again.
    this.target = null;

    target.tvTitle = null;
    target.btnOptions = null;
    target.btnList = null;
    target.btnGrid = null;
  }
}
