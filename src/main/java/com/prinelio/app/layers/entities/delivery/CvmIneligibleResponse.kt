/*
 * Carries a promo name and a flag marking the restaurant as CVM.
 */
package com.prinelio.app.layers.entities.delivery

data class CvmIneligibleResponse(val promoName: String, val isCVMRestaurant: Boolean)
