package app.loading;

/**
 * A screen that shows its content loading; {@link app.presenter.BasketView} extends it.
 */
public interface LoadingStateView {

    void startLoading();
}
