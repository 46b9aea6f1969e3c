package app.fragments;

import domain2.RestaurantSearchService;

/**
 * Assigns the service straight to the fragment's dataProvider field.
 */
public final class HiddenGemsFieldInjector {
  public static void injectDataProvider(HiddenGemsFragment fragment, RestaurantSearchService dataProvider) {
    fragment.dataProvider = dataProvider;
  }
}
