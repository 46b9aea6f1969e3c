/*
 * Fills the four view fields of a user-follow row holder (avatar, name, date and follow toggle)
 * from a root view. UserFollowModel.UserHolder.bindData reads these fields, so they must be bound
 * before it runs. unbind nulls the same four fields.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class UserFollowModel$UserHolder_ViewBinding implements Unbinder {
  private UserFollowModel.UserHolder target;

  public UserFollowModel$UserHolder_ViewBinding(UserFollowModel.UserHolder target, View source) {
    // target is kept only so unbind can clear the same holder later; it is the only state this
    // binding holds.
    this.target = target;

    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    UserFollowModel.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the views means any repeat call hits the check above.
    this.target = null;

    target.imgUserAvatar = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.btnFollow = null;
  }
}
