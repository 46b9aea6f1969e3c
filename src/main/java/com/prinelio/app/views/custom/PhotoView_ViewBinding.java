/*
 * Binds PhotoView's card views and its options button. All fields come from ViewFinder by id.
 * btn_options is fetched once, put into btnOptions, kept in optionsView, and given a
 * ViewClickListener that calls onViewClicked with no arguments. unbind nulls the eight view
 * fields, then removes the listener through optionsView and drops it. A second call throws because
 * target is cleared first.
 */
package com.prinelio.app.views.custom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import viewbinding.ViewClickListener;
import viewbinding.ViewFinder;

public class PhotoView_ViewBinding implements Unbinder {

  private PhotoView target;

  /**
   * Held apart from btnOptions because unbind nulls that field before detaching the listener.
   */
  private View optionsView;

  public PhotoView_ViewBinding(PhotoView target, View source) {
    this.target = target;

    target.imgUserPhoto = ViewFinder
        .findRequiredViewAsType(source, R.id.img_user_photo, "field 'imgUserPhoto'", ImageView.class);
    target.tvUserName = ViewFinder
        .findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvItemName = ViewFinder
        .findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_options, "field 'btnOptions' and method 'onViewClicked'");
    target.btnOptions = ViewFinder.castView(view, R.id.btn_options, "field 'btnOptions'", ImageButton.class);
    optionsView = view;
    // The listener captures the constructor's target. unbind must remove it, or it keeps the
    // PhotoView reachable and callable.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.imgPhoto = ViewFinder.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.tvYums = ViewFinder.findRequiredViewAsType(source, R.id.tv_yums, "field 'tvYums'", TextView.class);
    target.tvComments = ViewFinder.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvCardDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'tvCardDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgUserPhoto = null;
    target.tvUserName = null;
    target.tvItemName = null;
    target.btnOptions = null;
    target.imgPhoto = null;
    target.tvYums = null;
    target.tvComments = null;
    target.tvCardDesc = null;

    optionsView.setOnClickListener(null);
    optionsView = null;
  }
}
