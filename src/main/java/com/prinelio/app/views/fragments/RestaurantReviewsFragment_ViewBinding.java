/*
 * Binds RestaurantReviewsFragment's review list by id from source and reads spacing_2x as a pixel
 * size into linearSpacing. unbind clears only the list field and throws if called a second time,
 * since the first call nulls target.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantReviewsFragment_ViewBinding implements Unbinder {
  private RestaurantReviewsFragment target;

  public RestaurantReviewsFragment_ViewBinding(RestaurantReviewsFragment target, View source) {
    this.target = target;

    target.rvReviews = Utils.findRequiredViewAsType(source, R.id.rv_reviews, "field 'rvReviews'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.linearSpacing = res.getDimensionPixelSize(R.dimen.spacing_2x);
  }

  @Override
  public void unbind() {
    RestaurantReviewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReviews = null;
  }
}
