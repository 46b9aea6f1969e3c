/*
 * Binds the sort-and-filter screen: a show-results button, a tab layout and view pager, a close
 * button, and an array of section titles read from resources. The constructor wires both buttons
 * to debounced activity callbacks. Unbind clears the view fields and detaches those listeners, but
 * it leaves the titles array set.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.material.tabs.TabLayout;

public class DiscoverySortFilterActivity_ViewBinding implements Unbinder {
  private DiscoverySortFilterActivity target;

  private View btnShowResultsView;

  private View btnCloseView;

  public DiscoverySortFilterActivity_ViewBinding(DiscoverySortFilterActivity target, View source) {
    this.target = target;

    View view;
    // The show-results button is both assigned to a field and given a click callback, so its view
    // is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_show_results, "field 'btnShowResults' and method 'onBtnShowResultsClicked'");
    target.btnShowResults = Utils.castView(view, R.id.btn_show_results, "field 'btnShowResults'", Button.class);
    btnShowResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShowResultsClicked();
      }
    });
    target.tablayoutSortFilter = Utils.findRequiredViewAsType(source, R.id.tablayout_sort_filter, "field 'tablayoutSortFilter'", TabLayout.class);
    target.viewPagerSortFilter = Utils.findRequiredViewAsType(source, R.id.view_pager_sort_filter, "field 'viewPagerSortFilter'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBtnCloseClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClicked();
      }
    });

    // The titles are loaded once here, from the context of the root view passed in, and stay on
    // the activity after unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sectionTitles = res.getStringArray(R.array.sort_filter_sections);
  }

  @Override
  public void unbind() {
    DiscoverySortFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShowResults = null;
    target.tablayoutSortFilter = null;
    target.viewPagerSortFilter = null;

    // Detaching the click listeners releases their captured reference to the activity.
    btnShowResultsView.setOnClickListener(null);
    btnShowResultsView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
