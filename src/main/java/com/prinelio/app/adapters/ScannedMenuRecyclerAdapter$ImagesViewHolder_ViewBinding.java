/*
 * Wires an ImagesViewHolder to its layout. The constructor looks up the required imgView, casts it
 * to ImageView, stores it on the holder and routes its debounced clicks to onPhotoClicked. unbind
 * reverses this by nulling the field and detaching the listener.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ScannedMenuRecyclerAdapter$ImagesViewHolder_ViewBinding implements Unbinder {
  private ScannedMenuRecyclerAdapter.ImagesViewHolder target;

  private View view;

  public ScannedMenuRecyclerAdapter$ImagesViewHolder_ViewBinding(
      final ScannedMenuRecyclerAdapter.ImagesViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgView, "field 'imgView' and method 'onPhotoClicked'");
    target.imgView = Utils.castView(view, R.id.imgView, "field 'imgView'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPhotoClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScannedMenuRecyclerAdapter.ImagesViewHolder target = this.target;
    // Nulling target first means a second unbind fails with this exception instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
