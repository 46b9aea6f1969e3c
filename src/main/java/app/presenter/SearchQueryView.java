/*
 * Presenter contract with a single call that displays a search query string.
 */
package app.presenter;

public interface SearchQueryView extends BasePresenter {
    void showQuery(String query);
}
