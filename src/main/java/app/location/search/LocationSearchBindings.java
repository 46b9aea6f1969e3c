/*
 * Assigns the presenter directly into the fragment's package-private field.
 */
package app.location.search;

public final class LocationSearchBindings {
  public static void injectPresenter(LocationSearchFragment fragment, LocationPresenterImpl presenter) {
    fragment.presenter = presenter;
  }
}
