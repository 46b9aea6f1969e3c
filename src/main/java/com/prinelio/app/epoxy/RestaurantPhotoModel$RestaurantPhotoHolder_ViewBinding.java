/*
 * Attaches a restaurant photo holder to its layout. The constructor looks up seven views in source
 * by id, casts all but the plain photo view to their expected types, and stores them on the
 * holder. Unbind may run only once: it drops the holder reference and nulls each field it set.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.PhotoView;

public class RestaurantPhotoModel$RestaurantPhotoHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind; a later unbind sees this and throws.
   */
  private RestaurantPhotoModel.RestaurantPhotoHolder target;

  public RestaurantPhotoModel$RestaurantPhotoHolder_ViewBinding(RestaurantPhotoModel.RestaurantPhotoHolder target,
      View source) {
    this.target = target;

    target.viewPhoto = Utils.findRequiredView(source, R.id.photo, "field 'viewPhoto'");
    // Expects a PhotoView from the app's own views package at layout_photo; a view of any other
    // class makes the lookup throw.
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", PhotoView.class);
    target.btnYum = Utils.findRequiredViewAsType(source, R.id.btn_yum, "field 'btnYum'", ImageButton.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", ImageButton.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCardHeader = Utils.findRequiredViewAsType(source, R.id.tv_card_header, "field 'tvCardHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    RestaurantPhotoModel.RestaurantPhotoHolder target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPhoto = null;
    target.layoutPhoto = null;
    target.btnYum = null;
    target.btnComment = null;
    target.btnShare = null;
    target.tvDate = null;
    target.tvCardHeader = null;
  }
}
