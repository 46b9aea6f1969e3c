/*
 * Each setter stores one value (the navigation callback, the menu callback or the key) and returns
 * the builder, so calls chain.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builder class for {@link MenuOnlyToolbarModel}.
 */
public interface MenuOnlyToolbarModelBuilder {

  MenuOnlyToolbarModelBuilder setOnNavigationClickListener(
      Function0<Unit> onNavigationClickListener);

  MenuOnlyToolbarModelBuilder setKey(CharSequence key);

  MenuOnlyToolbarModelBuilder setOnMenuClick(Function0<Unit> onMenuClick);
}
