package com.prinelio.app.layers.presentation.features.restaurant.menu.search;

import com.prinelio.datasource.remote.model.others.MenuItem;

import ht.v_2;

import tt.l_2;
import tt.p_2;

/**
 * Builder class for {@link RestaurantMenuItemEpoxyModel}.
 */
public interface SearchMenuItemModelBuilder {

  /**
   * Setters return the builder so calls chain; the implementing model calls onMutation before
   * changing state in each of them.
   */
  SearchMenuItemModelBuilder setItem(MenuItem item);

  SearchMenuItemModelBuilder setDeliversToUser(boolean deliversToUser);

  SearchMenuItemModelBuilder setBranchOpenForDeliversNow(boolean branchOpenForDeliversNow);

  SearchMenuItemModelBuilder setOrderingEnabled(boolean orderingEnabled);

  SearchMenuItemModelBuilder setOnQuantityChangeListener(
      p_2<? super MenuItem, ? super Boolean, v_2> onQuantityChangeListener);

  SearchMenuItemModelBuilder setOnItemClickListener(
      l_2<? super MenuItem, v_2> onItemClickListener);

  SearchMenuItemModelBuilder setOnItemToggleListener(
      p_2<? super MenuItem, ? super Boolean, v_2> onItemToggleListener);

  /**
   * The key becomes the Epoxy model id, so models with equal keys are diffed as the same row.
   */
  SearchMenuItemModelBuilder setKey(CharSequence key);

  SearchMenuItemModelBuilder setQuantityCount(int quantityCount);
}
