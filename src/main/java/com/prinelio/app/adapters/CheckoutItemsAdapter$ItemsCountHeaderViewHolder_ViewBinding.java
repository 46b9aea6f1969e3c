/*
 * Wires the checkout header row's views and callbacks for ButterKnife. The constructor looks up
 * five required views and stores them in the holder. It routes check changes on the items-count
 * checkbox to onExpandCollapseItems and clicks on the people group layout to onItemClicked. The
 * two views that carry listeners are also kept in fields here, so unbind can detach those
 * listeners after clearing the holder's fields.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView;

public class CheckoutItemsAdapter$ItemsCountHeaderViewHolder_ViewBinding implements Unbinder {
  private CheckoutItemsAdapter.ItemsCountHeaderViewHolder target;

  private View checkBoxView;

  private View layoutPeopleView;

  public CheckoutItemsAdapter$ItemsCountHeaderViewHolder_ViewBinding(
      final CheckoutItemsAdapter.ItemsCountHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the description names both, so a
    // missing-view error mentions each use.
    checkBoxView = view = Utils.findRequiredView(source, R.id.checkbox_items_count, "field 'checkBoxItemsCount' and method 'onExpandCollapseItems'");
    // castView checks that the found view is a CheckBox before it is stored in the holder.
    target.checkBoxItemsCount = Utils.castView(view, R.id.checkbox_items_count, "field 'checkBoxItemsCount'", CheckBox.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onExpandCollapseItems(buttonView, isChecked);
      }
    });
    target.containerItemsError = Utils.findRequiredView(source, R.id.container_items_error, "field 'containerItemsError'");
    target.tvItemsError = Utils.findRequiredViewAsType(source, R.id.tv_items_error, "field 'tvItemsError'", TextView.class);
    target.groupPeopleView = Utils.findRequiredViewAsType(source, R.id.view_group_people, "field 'groupPeopleView'", GroupPeopleView.class);
    layoutPeopleView = view = Utils.findRequiredView(source, R.id.layout_people_group, "field 'layoutPeopleGroup' and method 'onItemClicked'");
    target.layoutPeopleGroup = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onItemClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CheckoutItemsAdapter.ItemsCountHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws at the check above instead of touching
    // views that were already released.
    this.target = null;

    target.checkBoxItemsCount = null;
    target.containerItemsError = null;
    target.tvItemsError = null;
    target.groupPeopleView = null;
    target.layoutPeopleGroup = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;

    layoutPeopleView.setOnClickListener(null);
    layoutPeopleView = null;
  }
}
