/*
 * Binds RestaurantPhotoCardsActivity's photo counter, pager and four buttons to the layout, and
 * routes every button click through debounced listeners to an onViewClicked overload. unbind
 * clears the three activity fields and detaches all four listeners through the saved views, and
 * may run only once.
 */
package com.prinelio.app.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantPhotoCardsActivity_ViewBinding implements Unbinder {
  private RestaurantPhotoCardsActivity target;

  /**
   * The four saved views exist only so that unbind can remove their listeners; three of them have
   * no activity field at all.
   */
  private View btnYumView;

  private View btnCloseView;

  private View btnCommentView;

  private View btnShareView;

  public RestaurantPhotoCardsActivity_ViewBinding(RestaurantPhotoCardsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNumPhotos = Utils.findRequiredViewAsType(source, R.id.tv_num_photos, "field 'tvNumPhotos'", TextView.class);
    target.viewPagerPhotoCards = Utils.findRequiredViewAsType(source, R.id.view_pager_photo_cards, "field 'viewPagerPhotoCards'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_yum, "field 'btnYum' and method 'onViewClicked'");
    target.btnYum = Utils.castView(view, R.id.btn_yum, "field 'btnYum'", Button.class);
    btnYumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Close, comment and share are not stored on the activity; only their listener is attached,
    // and the saved reference is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        // Close calls the no-argument overload, while yum, comment and share pass the clicked
        // view, which is how they are told apart inside the single-argument handler.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onViewClicked'");
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantPhotoCardsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumPhotos = null;
    target.viewPagerPhotoCards = null;
    target.btnYum = null;

    // Each saved view is non-null here only if the constructor completed; detaching the listeners
    // releases the activity they captured.
    btnYumView.setOnClickListener(null);
    btnYumView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
