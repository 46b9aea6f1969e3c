package restaurant.fetch

import com.prinelio.datasource.remote.model.restaurant.Restaurant
import io.reactivex.Flowable
import io.reactivex.Maybe as k_2
import java.util.concurrent.Callable
import restaurant.data.RestaurantRepository

/**
 * Implements Callable, so it can be submitted to an executor; call takes no arguments.
 */
class RestaurantLoader(private val restaurantRepository: RestaurantRepository)
    : Callable<k_2<Restaurant>> {

    override fun call(): k_2<Restaurant> {
        return Flowable.fromPublisher(restaurantRepository.getRestaurant().toFlowable()).singleElement()
    }
}
