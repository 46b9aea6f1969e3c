/*
 * Stores the given presenter in a HomeActivity's presenter field by direct assignment.
 */
package com.prinelio.app.layers.presentation.features.home;

public final class HomeActivityInjections {
  public static void injectPresenter(HomeActivity homeActivity, HomePresenter presenter) {
    homeActivity.presenter = presenter;
  }
}
