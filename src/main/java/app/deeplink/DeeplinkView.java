package app.deeplink;

/**
 * A screen that deep links can open; {@link app.presenter.BasketView} extends it.
 */
public interface DeeplinkView {
}
