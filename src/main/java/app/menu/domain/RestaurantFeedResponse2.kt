/*
 * Holds one page of restaurant feeds with a count and a page number. Every value defaults to zero
 * or empty, and data stays reassignable.
 */
package app.menu.domain

typealias RestaurantFeedResponseDomain = RestaurantFeedResponse2

data class RestaurantFeedResponse2(
  val count: Int = 0,
  val page: Int = 0,
  var data: List<RestaurantFeed> = ArrayList()
) {
  override fun toString(): String = "RestaurantFeedResponseDomain(count=$count, page=$page, data=$data)"
}
