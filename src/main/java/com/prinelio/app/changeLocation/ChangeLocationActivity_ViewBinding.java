/*
 * Binds a ChangeLocationActivity's layout views by id from its content view and routes clicks on
 * the search view to onSearchViewClicked. The search view is also kept in searchViewBase, so
 * unbind can detach its click listener after clearing the activity's fields. unbind may succeed
 * only once; a later call throws.
 */
package com.prinelio.app.changeLocation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;

import binding.BindingClickListener;
import binding.ViewFinder;

public class ChangeLocationActivity_ViewBinding implements Unbinder {
  private ChangeLocationActivity target;

  /**
   * Same view object as target.searchView, held here so the listener can still be removed after
   * the activity's field is nulled.
   */
  private View searchViewBase;

  public ChangeLocationActivity_ViewBinding(final ChangeLocationActivity target, View source) {
    this.target = target;

    target.appBarLayout = ViewFinder.findViewAsType(source, R.id.appbar_location, "field 'appBarLayout'", AppBarLayout.class);
    View view;
    // One lookup serves both the searchView field and the click handler, so both refer to the same
    // view.
    view = ViewFinder.findView(source, R.id.searchView, "field 'searchView' and method 'onSearchViewClicked'");
    target.searchView = ViewFinder.castView(view, R.id.searchView, "field 'searchView'", SearchView.class);
    searchViewBase = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onSearchViewClicked();
      }
    });
    target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomSheetLayout = ViewFinder.findViewAsType(source, R.id.bottom_sheet_layout, "field 'bottomSheetLayout'", NestedScrollView.class);
    target.containerLayout = ViewFinder.findViewAsType(source, R.id.layout_container, "field 'containerLayout'", LinearLayout.class);
    target.coordinatorLayout = ViewFinder.findViewAsType(source, R.id.layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ChangeLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.searchView = null;
    target.toolbar = null;
    target.bottomSheetLayout = null;
    target.containerLayout = null;
    target.coordinatorLayout = null;

    // Without this the view would keep the listener, whose anonymous class holds the activity
    // through the captured final target.
    searchViewBase.setOnClickListener(null);
    searchViewBase = null;
  }
}
