package com.prinelio.app.layers.presentation.features.restaurant.model;

import ht.v_2;

import tt.a_2;

/**
 * Builder class for {@link MenuOnlyToolbarModel}.
 */
public interface MenuOnlyToolbarModelBuilder {

  /**
   * Setters return the builder so calls chain; setKey supplies the Epoxy model id.
   */
  MenuOnlyToolbarModelBuilder setOnNavigationClickListener(
      a_2<v_2> onNavigationClickListener);

  MenuOnlyToolbarModelBuilder setKey(CharSequence key);

  MenuOnlyToolbarModelBuilder setOnMenuClick(a_2<v_2> onMenuClick);
}
