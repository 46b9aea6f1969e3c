/*
 * Marker view type that adds nothing to LoadingErrorView's loading and error callbacks.
 */
package app.presenter;

public interface LoadingView extends LoadingErrorView {
}
