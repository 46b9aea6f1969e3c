/*
 * Static helper whose one method takes a loading-error view and a loading flag.
 */
package app.presenter;

public final class LoadingHelper {
  public static void setLoadingState(LoadingErrorView loadingErrorView, boolean b) {
  }
}
