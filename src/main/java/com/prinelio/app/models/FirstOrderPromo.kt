/*
 * Plain value holder for a first-order promotion, where only discount may be null and every other
 * field is required.
 */
package com.prinelio.app.models

data class FirstOrderPromo(val promoUUID: String,
                           val promoName: String,
                           val message: String,
                           val iconURL: String,
                           val discount: String?,
                           val flatValue: String
)
