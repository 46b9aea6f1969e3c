/*
 * Looks up the three views of an ImagesViewHolder row (photo, position counter, dish tag) and
 * stores them in the holder; unbind nulls them again. No click handlers are attached here, because
 * the tag's listener is set in the holder's bind.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class PhotoUploadRecyclerAdapter$ImagesViewHolder_ViewBinding implements Unbinder {
  private PhotoUploadRecyclerAdapter.ImagesViewHolder target;

  public PhotoUploadRecyclerAdapter$ImagesViewHolder_ViewBinding(PhotoUploadRecyclerAdapter.ImagesViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imageView'", ImageView.class);
    target.tvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'tvPhotosCount'", TextView.class);
    target.tvDishTag = Utils.findRequiredViewAsType(source, R.id.tv_photo_dish_tag, "field 'tvDishTag'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoUploadRecyclerAdapter.ImagesViewHolder target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvPhotosCount = null;
    target.tvDishTag = null;
  }
}
