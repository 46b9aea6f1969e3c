/*
 * Wires a RestaurantsSearchFragment to its inflated layout. The constructor looks up five views in
 * the given root by id and stores them in the fragment's fields, and unbind clears those fields
 * again. Each lookup is required, so a missing view or a view of the wrong type fails when binding
 * happens, not on later use.
 */
package com.prinelio.app.views.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantsSearchFragment_ViewBinding implements Unbinder {
  private RestaurantsSearchFragment target;

  public RestaurantsSearchFragment_ViewBinding(RestaurantsSearchFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    target.tvQueryRestaurantsNoResults = Utils.findRequiredViewAsType(source, R.id.tv_query_restaurants_no_results, "field 'tvQueryRestaurantsNoResults'", TextView.class);
    target.restaurantsNoResults = Utils.findRequiredView(source, R.id.no_results, "field 'restaurantsNoResults'");
  }

  @Override
  public void unbind() {
    RestaurantsSearchFragment target = this.target;
    // The target is cleared right after this check, so a second unbind on the same binding always
    // lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.rvTags = null;
    target.tvQueryRestaurantsNoResults = null;
    target.restaurantsNoResults = null;
  }
}
