/*
 * Holds a restaurant's name, optional logo and short code for basket display.
 */
package app.basket4

data class BasketRestaurantViewData(
    val restaurantName: String,
    val restaurantLogo: String?,
    val restaurantShortCode: String
)
