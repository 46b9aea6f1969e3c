/*
 * Holds a restaurant's name and logo string, read through getter functions.
 */
package app.domain

data class RestaurantDataDomain(
    private val name: String,
    private val logo: String
) {
    fun getLogo() = logo
    fun getName() = name
}
