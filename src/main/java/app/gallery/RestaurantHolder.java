/*
 * Lazily created singleton that holds the current Restaurant; it stays null until setRestaurant is
 * called, which hasRestaurant reports.
 */
package app.gallery;

import com.prinelio.datasource.remote.model.restaurant.Restaurant;

public class RestaurantHolder {

    private static RestaurantHolder instance;

    private RestaurantHolder() {
    }

    public static RestaurantHolder getInstance() {
        // The instance is created on the first call, and later calls return that same object.
        if (instance == null)
            instance = new RestaurantHolder();
        return instance;
    }

    private Restaurant restaurant;

    public boolean hasRestaurant() {
        return restaurant != null;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }
}
