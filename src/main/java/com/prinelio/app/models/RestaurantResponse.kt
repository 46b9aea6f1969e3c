/*
 * Pairs a response payload of any type with an optional token.
 */
package com.prinelio.app.models

data class RestaurantResponse<T>(val data: T, val token: String?)
