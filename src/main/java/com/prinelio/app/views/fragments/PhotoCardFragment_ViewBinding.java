/*
 * Connects a PhotoCardFragment to its layout. The constructor assigns the photo view, the comment
 * count, the see-all button, the comment border and the comment list to the fragment. It routes
 * see-all clicks to onViewClicked and reads the spacing dimension. unbind clears those view fields
 * and the see-all listener, and throws on a second call.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.PhotoView;

public class PhotoCardFragment_ViewBinding implements Unbinder {
  private PhotoCardFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's btnSeeAll field is set to
   * null.
   */
  private View btnSeeAllView;

  @UiThread
  public PhotoCardFragment_ViewBinding(final PhotoCardFragment target, View source) {
    this.target = target;

    View view;
    target.layoutPhoto = Utils.d(source, R.id.layout_photo, "field 'layoutPhoto'", PhotoView.class);
    target.tvNumComments = Utils.d(source, R.id.tv_num_comments, "field 'tvNumComments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_see_all, "field 'btnSeeAll' and method 'onViewClicked'");
    target.btnSeeAll = Utils.a(view, R.id.btn_see_all, "field 'btnSeeAll'", Button.class);
    btnSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // borderComments is typed as a plain View, so the looked-up view is assigned as it is.
    target.borderComments = Utils.findRequiredView(source, R.id.border_comments, "field 'borderComments'");
    target.rvComments = Utils.d(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize returns a whole-pixel int, matching the int spacing field.
    target.spacing = res.getDimensionPixelSize(R.dimen.spacing_1x);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoCardFragment target = this.target;
    // Clearing target first makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPhoto = null;
    target.tvNumComments = null;
    target.btnSeeAll = null;
    target.borderComments = null;
    target.rvComments = null;

    btnSeeAllView.setOnClickListener(null);
    btnSeeAllView = null;
  }
}
