/*
 * Binds the four checkbox fields and the title of NotificationsSettingsFragment and gives each
 * checkbox a debouncing click listener. Each listener forwards to onViewClicked with the clicked
 * view, so that method can tell the boxes apart by id. A reference to each checkbox view is kept
 * so unbind can detach its listener as well as null the fragment's fields.
 */
package com.prinelio.app.views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class NotificationsSettingsFragment_ViewBinding implements Unbinder {
  private NotificationsSettingsFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View discoveryListCheckboxView;

  private View offersCheckboxView;

  private View orderCheckboxView;

  private View yumsCheckboxView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public NotificationsSettingsFragment_ViewBinding(final NotificationsSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing, and its message names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.checkbox_discovery_list, "field 'checkboxDiscoveryList' and method 'onViewClicked'");
    target.checkboxDiscoveryList = Utils.a(view, R.id.checkbox_discovery_list, "field 'checkboxDiscoveryList'", CheckBox.class);
    discoveryListCheckboxView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated clicks, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offers, "field 'checkboxOffers' and method 'onViewClicked'");
    target.checkboxOffers = Utils.a(view, R.id.checkbox_offers, "field 'checkboxOffers'", CheckBox.class);
    offersCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_order, "field 'checkboxOrder' and method 'onViewClicked'");
    target.checkboxOrder = Utils.a(view, R.id.checkbox_order, "field 'checkboxOrder'", CheckBox.class);
    orderCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_yums, "field 'checkboxYums' and method 'onViewClicked'");
    target.checkboxYums = Utils.a(view, R.id.checkbox_yums, "field 'checkboxYums'", CheckBox.class);
    yumsCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.d(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsSettingsFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxDiscoveryList = null;
    target.checkboxOffers = null;
    target.checkboxOrder = null;
    target.checkboxYums = null;
    target.tvTitle = null;

    // Removing each listener drops the views' references to the fragment held through the
    // anonymous listeners.
    discoveryListCheckboxView.setOnClickListener(null);
    discoveryListCheckboxView = null;
    offersCheckboxView.setOnClickListener(null);
    offersCheckboxView = null;
    orderCheckboxView.setOnClickListener(null);
    orderCheckboxView = null;
    yumsCheckboxView.setOnClickListener(null);
    yumsCheckboxView = null;
  }
}
