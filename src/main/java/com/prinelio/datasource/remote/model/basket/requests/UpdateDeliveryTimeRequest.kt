/*
 * Wraps one DeliveryTimeType choice in a read-only request value.
 */
package com.prinelio.datasource.remote.model.basket.requests

data class UpdateDeliveryTimeRequest(val deliveryTime: DeliveryTimeType)
