/*
 * Carries only an expiry date string, empty when not supplied.
 */
package com.prinelio.app.models.online_payment

data class TrustDeviceRequest(
    val expiryDate: String = "",
)
