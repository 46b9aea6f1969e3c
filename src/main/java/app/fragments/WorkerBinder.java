/*
 * Writes the given loader into the target fragment's tagsPresenter field.
 */
package app.fragments;

import app.presenter.FilteredRestaurantsLoader;

public final class WorkerBinder {
    public static void bind(DineOutTopAreaFragment target, FilteredRestaurantsLoader loader) {
        target.tagsPresenter = loader;
    }
}
