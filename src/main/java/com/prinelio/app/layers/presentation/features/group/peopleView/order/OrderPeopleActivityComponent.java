package com.prinelio.app.layers.presentation.features.group.peopleView.order;

/**
 * BaseOrderPeopleActivity casts the generatedComponent() result to this type before injecting.
 */
public interface OrderPeopleActivityComponent {
  void injectOrderPeopleActivity(OrderPeopleActivity injectedOrderPeopleActivity);
}
