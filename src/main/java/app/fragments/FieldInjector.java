/*
 * Assigns a NewsFeedPresenter to a NewsFeedFragment's field from outside the fragment.
 */
package app.fragments;

import app.presenter.NewsFeedPresenter;

public final class FieldInjector {
  public static void injectSomething(NewsFeedFragment newsFeedFragment, NewsFeedPresenter injectedField) {
    newsFeedFragment.newsFeedPresenter = injectedField; // Type: NewsFeedPresenter
  }
}
