/*
 * Inject entry point that GroupsBaseFragment casts its component to, for BasketGroupFragment.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups;

public interface GroupsFragmentInjector {
  void inject(BasketGroupFragment fragment);
}
