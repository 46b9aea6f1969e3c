/*
 * View contract that shows a restaurant count, plus loading and error callbacks.
 */
package app.presenter;

public interface ResultCountView extends LoadingErrorView {

    void showRestaurantCount(int count);
}
