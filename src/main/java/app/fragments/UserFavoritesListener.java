/*
 * Declares a single callback that receives a UserFavoritesFragment.
 */
package app.fragments;

public interface UserFavoritesListener {
  void injectUserFavoritesFragment(UserFavoritesFragment fragment);
}
