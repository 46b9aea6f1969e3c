/*
 * Binds the view fields of PhotosFragment. The constructor requires a RecyclerView with id
 * recycler_view in the source view and reads the two spacing dimensions as pixel sizes; unbind
 * clears only the RecyclerView reference.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class PhotosFragment_ViewBinding implements Unbinder {
  private PhotosFragment target;

  public PhotosFragment_ViewBinding(PhotosFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.girdSpacing = res.getDimensionPixelSize(R.dimen.spacing_half);
    target.linearSpacing = res.getDimensionPixelSize(R.dimen.spacing_2x);
  }

  @Override
  public void unbind() {
    PhotosFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
