/*
 * Singleton GroupBasketSummary subtype without fields, so one instance serves everywhere.
 */
package com.prinelio.app.layers.entities.basket.remote

object NotDeliveryZone : GroupBasketSummary()
