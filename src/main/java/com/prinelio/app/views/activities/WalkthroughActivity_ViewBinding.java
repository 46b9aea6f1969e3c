/*
 * Connects the walkthrough activity to its inflated layout. The constructor looks up the language
 * button, pager, start button, root layout and page indicator by id, assigns them to the
 * activity's fields, and wires the two buttons to the activity's click handlers. It then loads the
 * walkthrough photo, title, description and color arrays from resources. unbind reverses the view
 * part by clearing the view fields and detaching both click listeners.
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
import com.rd.PageIndicatorView;

public class WalkthroughActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws IllegalStateException.
   */
  private WalkthroughActivity target;

  /**
   * Held only so unbind can detach the click listener registered here, after the activity's
   * btnLang field has been cleared.
   */
  private View btnLangView;

  private View btnStartView;

  public WalkthroughActivity_ViewBinding(final WalkthroughActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_lang, "field 'btnLang' and method 'onBtnLangClicked'");
    target.btnLang = Utils.a(view, R.id.btn_lang, "field 'btnLang'", Button.class);
    btnLangView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before doClick forwards
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLangClicked();
      }
    });
    target.viewpagerWalkthrough = Utils.d(source, R.id.viewpager_walkthrough, "field 'viewpagerWalkthrough'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onBtnStartClicked'");
    target.btnStart = Utils.a(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnStartClicked();
      }
    });
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.indicator = Utils.d(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The four arrays are read through the source view's context, and unbind never clears these
    // resource fields; only view fields and listeners are reset.
    target.photos = res.obtainTypedArray(R.array.walkthrough_photos);
    target.titles = res.getStringArray(R.array.walkthrough_titles);
    target.descriptions = res.getStringArray(R.array.walkthrough_descriptions);
    target.colors = res.getIntArray(R.array.walkthrough_colors);
  }

  @Override
  public void unbind() {
    WalkthroughActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLang = null;
    target.viewpagerWalkthrough = null;
    target.btnStart = null;
    target.layout = null;
    target.indicator = null;

    btnLangView.setOnClickListener(null);
    btnLangView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
