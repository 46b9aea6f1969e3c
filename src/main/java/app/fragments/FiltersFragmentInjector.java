/*
 * Component interface whose single method takes a FiltersFragment for injection.
 */
package app.fragments;

public interface FiltersFragmentInjector {
  void injectFiltersFragment(FiltersFragment filtersFragment);
}
