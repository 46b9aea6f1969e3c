/*
 * Binds a recent-search row so that one TextView at id text1 serves both as the holder's tvSearch
 * field and as the click target for onItemClick. It also loads the padding dimension in pixels.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantsSearchAdapter$RecentSearchesViewHolder_ViewBinding implements Unbinder {
  private RestaurantsSearchAdapter.RecentSearchesViewHolder target;

  private View searchView;

  public RestaurantsSearchAdapter$RecentSearchesViewHolder_ViewBinding(
      final RestaurantsSearchAdapter.RecentSearchesViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text1, "field 'tvSearch' and method 'onItemClick'");
    // castView only checks that the view already found is a TextView, so a single lookup serves
    // both the field and the click.
    target.tvSearch = Utils.castView(view, R.id.text1, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    // The pixel size is read from resources here, so the holder holds it as a plain int that
    // unbind leaves untouched.
    target.padding = source.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_2_5x);
  }

  @Override
  public void unbind() {
    RestaurantsSearchAdapter.RecentSearchesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
