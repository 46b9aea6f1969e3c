package autocomplete.restaurants;

/**
 * Called from AutoCompleteRestaurantsBaseFragment.inject at most once per fragment instance.
 */
public interface AutoCompleteRestaurantsFragmentInjector {

  void injectAutoCompleteRestaurantsFragment(AutoCompleteRestaurantsFragment fragment);

}
