package app.restaurants.search;

/**
 * The component from ComponentProvider is cast to this to inject the search fragment.
 */
public interface FragmentInjector {
    void injectInto(RestaurantSearchFragment fragment);
}
