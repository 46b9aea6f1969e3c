/*
 * Assigns the presenter directly to an OrderPeopleActivity's orderPeoplePresenter field, with no
 * null checks.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView.order;

public final class OrderPeopleActivityInjections {
  public static void injectPresenter(OrderPeopleActivity orderPeopleActivity,
      OrderPeoplePresenter presenter) {
    orderPeopleActivity.orderPeoplePresenter = presenter;
  }
}
