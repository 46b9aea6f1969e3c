/*
 * Stores the given NotificationsPresenter into the fragment's presenter20 field, null included.
 */
package app.fragments;

import app.presenter.NotificationsPresenter;

public final class ListenerBinder {
  public static void injectPresenter(NotificationsFragment2 injectionTarget,
      NotificationsPresenter listener) {
    injectionTarget.presenter20 = listener;
  }
}
