package app.fragments;

import app.presenter.RestaurantSearchPresenter3;

/**
 * Writes tagsPresenter directly, so the field must stay package-visible.
 */
public final class ViewModelBinder {
  public static void injectTagsPresenter(TagRestaurantsFragment2 injectionTarget,
      RestaurantSearchPresenter3 viewModelProvider) {
    injectionTarget.tagsPresenter = viewModelProvider;
  }
}
