package app.fragments;

import app.presenter.CreditCardPresenter;

/**
 * Assigns the given presenter to the fragment's cardPresenter field, replacing any earlier one.
 */
public final class ItemPresenterBinder {
    public static void bindPresenter(CreditCardsFragment fragment, CreditCardPresenter itemPresenter) {
        fragment.cardPresenter = itemPresenter;
    }

    /**
     * Sets the presenter of a base fragment that the component hands its presenter, such as the
     * older city, area and zone pickers.
     */
    public static void bindPresenter(BaseFragment fragment, app.presenter.BasePresenter presenter) {
        fragment.presenter = presenter;
    }
}
