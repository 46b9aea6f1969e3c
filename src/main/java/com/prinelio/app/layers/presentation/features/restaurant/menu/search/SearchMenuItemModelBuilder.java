/*
 * Chainable setter contract: each call stores one value and returns the builder. For
 * RestaurantMenuItemEpoxyModel that is the same model, so calls can be strung together before the
 * model is added.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu.search;

import com.prinelio.datasource.remote.model.others.MenuItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Builder class for {@link RestaurantMenuItemEpoxyModel}.
 */
public interface SearchMenuItemModelBuilder {

  SearchMenuItemModelBuilder item(MenuItem item);

  SearchMenuItemModelBuilder setDeliversToUser(boolean deliversToUser);

  SearchMenuItemModelBuilder setBranchOpenForDeliversNow(boolean branchOpenForDeliversNow);

  SearchMenuItemModelBuilder setOrderingEnabled(boolean orderingEnabled);

  SearchMenuItemModelBuilder setOnQuantityChangeListener(
      Function2<? super MenuItem, ? super Boolean, Unit> onQuantityChangeListener);

  SearchMenuItemModelBuilder setOnItemClickListener(
      Function1<? super MenuItem, Unit> onItemClickListener);

  SearchMenuItemModelBuilder setOnItemToggleListener(
      Function2<? super MenuItem, ? super Boolean, Unit> onItemToggleListener);

  /**
   * The only way to set identity in this contract; no numeric id overload is declared here.
   */
  SearchMenuItemModelBuilder setKey(CharSequence key);

  SearchMenuItemModelBuilder setQuantityCount(int quantityCount);
}
