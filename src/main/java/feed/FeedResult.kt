/*
 * Carries either a feed total or one restaurant as a closed result type.
 */
package feed

import feed.FeedRestaurantResponseDomain.RestaurantDomain

 sealed class FeedResult {
    class FeedResultTotal(val total: Int) : FeedResult()

    class FeedResultRestaurant(val restaurantDomain: RestaurantDomain) : FeedResult()
}
