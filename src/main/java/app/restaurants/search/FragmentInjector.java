package app.restaurants.search;

/**
 * The fragment component from HiltInjectedFragment.generatedComponent is cast to this to inject the search fragment.
 */
public interface FragmentInjector {
    void injectInto(RestaurantSearchFragment fragment);
}
