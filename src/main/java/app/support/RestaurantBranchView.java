/*
 * Contract for a view that stores and returns the restaurant and branch it works with.
 */
package app.support;

import com.prinelio.datasource.remote.model.restaurant.Branch;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

public interface RestaurantBranchView {

    void setRestaurant(Restaurant restaurant);

    void setBranch(Branch branch);

    Restaurant getRestaurant();

    Branch getBranch();
}
