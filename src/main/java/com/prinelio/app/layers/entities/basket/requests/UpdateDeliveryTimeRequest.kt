/*
 * Carries exactly one DeliveryTimeType, which cannot be null here.
 */
package com.prinelio.app.layers.entities.basket.requests

data class UpdateDeliveryTimeRequest(val deliveryTime: DeliveryTimeType)
