/*
 * Static utility whose single method accepts any BasePresenter.
 */
package app.presenter;

public final class ViewHelper {
  public static void destroyView(BasePresenter presenter) {
  }
}
