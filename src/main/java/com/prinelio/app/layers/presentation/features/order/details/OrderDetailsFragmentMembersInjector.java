/*
 * Assigns the package-private presenter field of an OrderDetailsFragment, which onViewCreated
 * relies on.
 */
package com.prinelio.app.layers.presentation.features.order.details;

public final class OrderDetailsFragmentMembersInjector {
  public static void injectPresenter(OrderDetailsFragment instance,
      OrderDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
