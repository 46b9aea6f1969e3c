/*
 * Presenter contract that adds start and refresh calls to BasePresenter.
 */
package app.presenter;

public interface ScreenPresenter extends BasePresenter {

    void start();

    void refresh();
}
