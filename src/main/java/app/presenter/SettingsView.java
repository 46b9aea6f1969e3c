/*
 * View contract that shows an error count or an empty state, plus LoadingErrorView's calls.
 */
package app.presenter;

public interface SettingsView extends LoadingErrorView {

    void showErrorCount(int count);

    void showEmptyState();
}
