/*
 * Wires an auto-complete result row to its holder. The constructor fills four view fields by id,
 * with type checks, and sends clicks on the auto_complete view to onViewRestaurantClick; unbind
 * nulls those fields and detaches the click listener. Each lookup fails with an exception naming
 * the field when the view is missing or of another type, so the layout must contain all five ids.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantsSearchAdapter$AutoCompleteViewHolder_ViewBinding implements Unbinder {
  private RestaurantsSearchAdapter.AutoCompleteViewHolder target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View autoCompleteView;

  public RestaurantsSearchAdapter$AutoCompleteViewHolder_ViewBinding(
      final RestaurantsSearchAdapter.AutoCompleteViewHolder target, View source) {
    this.target = target;

    View view;
    target.imgAutoComplete = Utils.findRequiredViewAsType(source, R.id.img_auto_complete, "field 'imgAutoComplete'", ImageView.class);
    target.tvAutoCompleteText = Utils.findRequiredViewAsType(source, R.id.tv_auto_complete_text, "field 'tvAutoCompleteText'", TextView.class);
    target.tvAutoCompleteCuisines = Utils.findRequiredViewAsType(source, R.id.tv_auto_complete_cuisines, "field 'tvAutoCompleteCuisines'", TextView.class);
    target.btAutoCompleteView = Utils.findRequiredViewAsType(source, R.id.bt_auto_complete_view, "field 'btAutoCompleteView'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.auto_complete, "method 'onViewRestaurantClick'");
    autoCompleteView = view;
    // Debounced so a quick double tap reports the restaurant once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewRestaurantClick();
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantsSearchAdapter.AutoCompleteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.imgAutoComplete = null;
    target.tvAutoCompleteText = null;
    target.tvAutoCompleteCuisines = null;
    target.btAutoCompleteView = null;

    autoCompleteView.setOnClickListener(null);
    autoCompleteView = null;
  }
}
