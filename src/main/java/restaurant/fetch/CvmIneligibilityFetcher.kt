/*
 * Passes a restaurant UUID to the repository's CVM eligibility lookup and returns that Single
 * unchanged, adding no scheduling or error handling.
 */
package restaurant.fetch

import com.prinelio.app.layers.entities.delivery.CvmIneligibleResponse
import io.reactivex.Single
import restaurant.data.RestaurantRepository

class CvmIneligibilityFetcher(private val restaurantRepository: RestaurantRepository) {

    fun getCvmIneligibility(restaurantUUID: String): Single<CvmIneligibleResponse> {
        return restaurantRepository.getCvmEligibility(restaurantUUID)
    }
}
