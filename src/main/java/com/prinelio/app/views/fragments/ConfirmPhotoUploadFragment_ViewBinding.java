/*
 * Connects ConfirmPhotoUploadFragment's layout to its fields: the constructor fills each view
 * field from the given root view and reads the small image size as a pixel dimension, and unbind
 * sets the view fields back to null.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ConfirmPhotoUploadFragment_ViewBinding implements Unbinder {
  private ConfirmPhotoUploadFragment target;

  public ConfirmPhotoUploadFragment_ViewBinding(ConfirmPhotoUploadFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.d(source, R.id.toolbar_white, "field 'toolbar'", Toolbar.class);
    target.imgViewPhotos = Utils.d(source, R.id.imgView_photos, "field 'imgViewPhotos'", ImageView.class);
    target.tvPhotosCount = Utils.d(source, R.id.tv_photos_count, "field 'tvPhotosCount'", TextView.class);
    target.imgViewAvatar = Utils.d(source, R.id.imgView_avatar, "field 'imgViewAvatar'", ImageView.class);
    target.etCaption = Utils.d(source, R.id.et_caption, "field 'etCaption'", EditText.class);
    target.tvRestaurantName = Utils.d(source, R.id.tv_restaurant_name, "field 'tvRestaurantName'", TextView.class);
    target.tvDishName = Utils.d(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    target.groupDish = Utils.d(source, R.id.group_dish, "field 'groupDish'", Group.class);
    target.switchShareFb = Utils.d(source, R.id.switch_share_fb, "field 'switchShareFb'", SwitchCompat.class);

    // The dimension comes from the root view's resources and is read once, at binding time;
    // getDimensionPixelSize rounds it to whole pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.dimenImageSize = res.getDimensionPixelSize(R.dimen.image_size_small);
  }

  @Override
  public void unbind() {
    ConfirmPhotoUploadFragment target = this.target;
    // Unbinding twice fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; dimenImageSize keeps its value.
    target.toolbar = null;
    target.imgViewPhotos = null;
    target.tvPhotosCount = null;
    target.imgViewAvatar = null;
    target.etCaption = null;
    target.tvRestaurantName = null;
    target.tvDishName = null;
    target.groupDish = null;
    target.switchShareFb = null;
  }
}
