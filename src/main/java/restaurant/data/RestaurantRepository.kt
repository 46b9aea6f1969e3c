/*
 * One type joining the remote search API and the local restaurant source.
 */
package restaurant.data

import app.restaurant.RestaurantSource
import app.restaurant.remote.RestaurantSearchApi

interface RestaurantRepository : RestaurantSearchApi, RestaurantSource {

}
