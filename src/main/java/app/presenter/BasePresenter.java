/*
 * Root contract whose single method, onDestroy, is the teardown hook that many contracts here
 * extend.
 */
package app.presenter;

public interface BasePresenter {
  void onDestroy();
}
