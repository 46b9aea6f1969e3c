package app.fragments;

import app.presenter.CreditCardPresenter;

/**
 * Assigns the given presenter to the fragment's cardPresenter field, replacing any earlier one.
 */
public final class ItemPresenterBinder {
    public static void bindPresenter(CreditCardsFragment fragment, CreditCardPresenter itemPresenter) {
        fragment.cardPresenter = itemPresenter;
    }
}
