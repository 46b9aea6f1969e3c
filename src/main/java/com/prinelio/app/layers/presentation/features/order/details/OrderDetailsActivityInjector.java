package com.prinelio.app.layers.presentation.features.order.details;

/**
 * Lets the activity component inject an OrderDetailsActivity; BaseOrderDetailsActivity.inject
 * casts its component to this type.
 */
public interface OrderDetailsActivityInjector {
  void injectActivity(OrderDetailsActivity activity);
}
