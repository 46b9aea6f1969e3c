/*
 * Declares the delivery repository as the whole RestaurantApi contract without adding any members.
 */
package app.di.providers

import app.data.restaurant.RestaurantApi

interface DeliveryRepository: RestaurantApi
