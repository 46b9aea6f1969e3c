/*
 * Binds a MenuSelectorViewHolder. The menu name, opened icon, open label and two border views are
 * looked up, and a debounced click on the name area calls the holder's onMenuSelected. No
 * resources are read. unbind nulls the five view fields, removes the listener and throws if the
 * bindings were already cleared.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantMenuRecyclerAdapter$MenuSelectorViewHolder_ViewBinding implements Unbinder {
  private RestaurantMenuRecyclerAdapter.MenuSelectorViewHolder target;

  private View clickView;

  @UiThread
  public RestaurantMenuRecyclerAdapter$MenuSelectorViewHolder_ViewBinding(final RestaurantMenuRecyclerAdapter.MenuSelectorViewHolder target,
      View source) {
    this.target = target;

    target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tvMenuName'", TextView.class);
    target.imgOpened = Utils.findRequiredViewAsType(source, R.id.img_opened, "field 'imgOpened'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.borderLarge = Utils.findRequiredView(source, R.id.border_menu_large, "field 'borderLarge'");
    // The field named border is bound to the layout_group_order view. The holder shows it exactly
    // when it hides borderLarge.
    target.border = Utils.findRequiredView(source, R.id.layout_group_order, "field 'border'");
    View view;
    // view_menu_name is needed only for its click, so it is kept in clickView rather than on the
    // holder, which lets unbind remove the listener.
    clickView = view = Utils.findRequiredView(source, R.id.view_menu_name, "method 'onMenuSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onMenuSelected takes no argument, so the clicked view p0 is dropped. The holder reports
        // the index it stored at bind time instead.
        target.onMenuSelected();
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantMenuRecyclerAdapter.MenuSelectorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuName = null;
    target.imgOpened = null;
    target.tvOpen = null;
    target.borderLarge = null;
    target.border = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
