/*
 * Minimal view contract for showing an error and turning a loading indicator on or off.
 */
package app.presenter;

public interface LoadingErrorView {
  void showError(Throwable e);

  void setLoading(boolean value);
}
