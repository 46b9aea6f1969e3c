/*
 * Pairs an optional payload of any type with an optional token, also reachable through the alias.
 */
package app.menu.domain

typealias RestaurantResponse2<T> = RestaurantResponseDomain<T>

data class RestaurantResponseDomain<out T>(
    val data: T?,
    val token: String?,
)
