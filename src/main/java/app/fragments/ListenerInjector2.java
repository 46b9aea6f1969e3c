package app.fragments;

import app.presenter.AddressPresenter;

public final class ListenerInjector2 {

    public static void injectListener(AddressListFragment2 target, AddressPresenter listenerRef) {
        target.presenter2 = listenerRef;
    }
}
