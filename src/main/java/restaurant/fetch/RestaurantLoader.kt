/*
 * A Callable giving a Maybe of the repository's restaurant. The result is converted to a Flowable
 * and narrowed with singleElement, so it completes empty with no item and errors if more than one
 * arrives.
 */
package restaurant.fetch

import com.prinelio.datasource.remote.model.restaurant.Restaurant
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.util.concurrent.Callable
import restaurant.data.RestaurantRepository

class RestaurantLoader(private val restaurantRepository: RestaurantRepository)
    : Callable<Maybe<Restaurant>> {

    override fun call(): Maybe<Restaurant> {
        return Flowable.fromPublisher(restaurantRepository.getRestaurant().toFlowable()).singleElement()
    }
}
