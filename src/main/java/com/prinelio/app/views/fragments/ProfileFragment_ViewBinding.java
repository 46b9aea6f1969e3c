/*
 * Wires ProfileFragment to its inflated layout. The constructor looks up each required view by id
 * in source, casts it to the field's type and stores it on the target. It also attaches click
 * listeners on four views that forward to the fragment's handler methods, and reads three
 * dimension resources into the target as pixel sizes. The clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after nulling every view field it set
 * on the fragment. unbind may be called only once.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private ProfileFragment target;

  /**
   * Clickable views are held here, apart from the fragment's fields, so unbind can still reach
   * them to remove their listeners after the fragment's references are nulled.
   */
  private View btnEditProfileView;

  private View btnSettingsView;

  private View btnFollowView;

  private View notificationView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string if the id is
    // missing from source, so a layout without this view fails at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.btn_edit_profile, "field 'btnEditProfile' and method 'onEditProfileButtonClicked'");
    target.btnEditProfile = Utils.castView(view, R.id.btn_edit_profile, "field 'btnEditProfile'", Button.class);
    btnEditProfileView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one tap yields one
    // onEditProfileButtonClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileButtonClicked();
      }
    });
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserBio = Utils.findRequiredViewAsType(source, R.id.tv_user_bio, "field 'tvUserBio'", TextView.class);
    target.tvUserNumReviews = Utils.findRequiredViewAsType(source, R.id.tv_user_num_reviews, "field 'tvUserNumReviews'", TextView.class);
    target.tvUserNumFollowers = Utils.findRequiredViewAsType(source, R.id.tv_user_num_followers, "field 'tvUserNumFollowers'", TextView.class);
    target.tvUserNumFollowed = Utils.findRequiredViewAsType(source, R.id.tv_user_num_followed, "field 'tvUserNumFollowed'", TextView.class);
    target.rvSectionSelector = Utils.findRequiredViewAsType(source, R.id.rv_section_selector, "field 'rvSectionSelector'", RecyclerView.class);
    target.border = Utils.findRequiredView(source, R.id.border, "field 'border'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_settings, "field 'btnSettings' and method 'onSettingsButtonClicked'");
    target.btnSettings = Utils.castView(view, R.id.btn_settings, "field 'btnSettings'", MaterialButton.class);
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsButtonClicked();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onFollowButtonClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", AppCompatToggleButton.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowButtonClicked();
      }
    });
    target.referralView = Utils.findRequiredView(source, R.id.referral_view, "field 'referralView'");
    target.layoutProfileHeader = Utils.findRequiredViewAsType(source, R.id.layout_profile_header, "field 'layoutProfileHeader'", ConstraintLayout.class);
    target.tvAvailableCredit = Utils.findRequiredViewAsType(source, R.id.tv_available_credit, "field 'tvAvailableCredit'", AppCompatTextView.class);
    // This view only gets a click handler; no fragment field receives it, so notificationView is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.ic_notification, "method 'onNotificationClicked'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts each dimension to whole pixels for the current display,
    // rounding so that a nonzero size is at least one pixel.
    target.dimenSpacingSmall = res.getDimensionPixelSize(R.dimen.spacing_1x);
    target.fontSmall = res.getDimensionPixelSize(R.dimen.font_small);
    target.fontRegular = res.getDimensionPixelSize(R.dimen.font_regular);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEditProfile = null;
    target.imgUserAvatar = null;
    target.tvUserName = null;
    target.tvUserBio = null;
    target.tvUserNumReviews = null;
    target.tvUserNumFollowers = null;
    target.tvUserNumFollowed = null;
    target.rvSectionSelector = null;
    target.border = null;
    target.container = null;
    target.btnSettings = null;
    target.appBarLayout = null;
    target.btnFollow = null;
    target.referralView = null;
    target.layoutProfileHeader = null;
    target.tvAvailableCredit = null;

    // Each listener is removed so the view no longer holds an anonymous listener that captures
    // target.
    btnEditProfileView.setOnClickListener(null);
    btnEditProfileView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
