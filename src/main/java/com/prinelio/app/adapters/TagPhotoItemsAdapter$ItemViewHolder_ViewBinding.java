/*
 * Connects an ItemViewHolder to its layout: the required text1 view is cast to TextView into
 * tvItem, and its debounced clicks call onItemClicked. unbind clears target, nulls tvItem and
 * removes the click listener, so a second call throws.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class TagPhotoItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TagPhotoItemsAdapter.ItemViewHolder target;

  private View view;

  public TagPhotoItemsAdapter$ItemViewHolder_ViewBinding(
      final TagPhotoItemsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text1, "field 'tvItem' and method 'onItemClicked'");
    target.tvItem = Utils.castView(view, R.id.text1, "field 'tvItem'", TextView.class);
    // The view is kept so unbind can detach the same click listener later.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TagPhotoItemsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;

    view.setOnClickListener(null);
    view = null;
  }
}
