/*
 * Connects a CategoryViewHolder to its chip layout. The constructor looks up the view with id
 * checkbox_chip, stores it as the holder's checkBox and routes its clicks to onCategoryClicked.
 * unbind later drops both the field and the listener.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class MenuCategoriesRecyclerAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private MenuCategoriesRecyclerAdapter.CategoryViewHolder target;

  private View clickView;

  public MenuCategoriesRecyclerAdapter$CategoryViewHolder_ViewBinding(final MenuCategoriesRecyclerAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.checkbox_chip, "field 'checkBox' and method 'onCategoryClicked'");
    target.checkBox = Utils.castView(view, R.id.checkbox_chip, "field 'checkBox'", RadioButton.class);
    clickView = view;
    // The debouncing listener ignores repeat clicks that arrive before the next frame, so a quick
    // double tap reaches onCategoryClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuCategoriesRecyclerAdapter.CategoryViewHolder target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
