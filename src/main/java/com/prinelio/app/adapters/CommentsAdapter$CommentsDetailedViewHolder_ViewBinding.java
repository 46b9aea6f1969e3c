/*
 * Butter Knife binding for the detailed comment holder, built on the small holder's binding. The
 * super constructor binds the parent-level fields and the user-name click first. This class then
 * binds the detailed holder's own fields, including the same-named ones that hide the parent's,
 * and adds debounced clicks: the photo and user name call onUserClicked, and the follow button
 * calls onFollowClicked. unbind clears this level's fields and listeners and then delegates to the
 * parent's unbind.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class CommentsAdapter$CommentsDetailedViewHolder_ViewBinding extends CommentsAdapter$CommentsSmallViewHolder_ViewBinding {
  private CommentsAdapter.CommentsDetailedViewHolder target;

  private View imgUserPhotoView;

  private View tvUserNameView2;

  private View btnFollowView;

  @UiThread
  public CommentsAdapter$CommentsDetailedViewHolder_ViewBinding(
      CommentsAdapter.CommentsDetailedViewHolder target, View source) {
    // Runs the small-holder binding against the same target and source before the detailed fields
    // are bound here.
    super(target, source);
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the message names both for the
    // error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.img_user_photo, "field 'imgUserPhoto' and method 'onUserClicked'");
    target.imgUserPhoto = Utils.castView(view, R.id.img_user_photo, "field 'imgUserPhoto'", ImageView.class);
    imgUserPhotoView = view;
    // Butter Knife's DebouncingOnClickListener drops a second tap that arrives before the first
    // has been handled, so quick double taps fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onUserClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView2 = view;
    // This replaces the listener the parent binding put on the same view. Both call onUserClicked,
    // which dispatches to the detailed holder's override.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClicked();
      }
    });
    // These assignments fill the detailed holder's own tvDate, tvComment and commentContainer,
    // which hide the parent-level fields of the same names.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onFollowClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", ImageButton.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClicked();
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CommentsAdapter.CommentsDetailedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw before any view is touched.
    this.target = null;

    target.imgUserPhoto = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.btnFollow = null;
    target.tvComment = null;
    target.commentContainer = null;

    // Removing the listeners stops the row views from keeping the holder reachable after
    // unbinding.
    imgUserPhotoView.setOnClickListener(null);
    imgUserPhotoView = null;
    tvUserNameView2.setOnClickListener(null);
    tvUserNameView2 = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;

    // Called last, so the parent clears its own fields and the user-name listener after this level
    // is done.
    super.unbind();
  }
}
