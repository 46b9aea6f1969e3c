/*
 * Sets a PeopleActivity's presenter by writing its peoplePresenter field directly.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView;

public final class PeopleActivityInjections {
  public static void injectPresenter(PeopleActivity peopleActivity, PeoplePresenter presenter) {
    peopleActivity.peoplePresenter = presenter;
  }
}
