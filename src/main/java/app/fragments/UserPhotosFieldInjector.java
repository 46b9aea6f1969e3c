package app.fragments;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

/**
 * Assigns the two services straight to the fragment's photoFilter and photoSort fields.
 */
public final class UserPhotosFieldInjector {
  public static void injectServices(UserPhotosFragment fragment, SocialApi photoFilter, RestaurantService photoSort) {
    fragment.photoFilter = photoFilter;
    fragment.photoSort = photoSort;
  }
}
