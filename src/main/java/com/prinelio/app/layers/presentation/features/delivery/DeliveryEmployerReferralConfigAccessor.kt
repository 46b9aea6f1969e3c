/*
 * Reads the employer referral config from a delivery state, typed as Any.
 */
package com.prinelio.app.layers.presentation.features.delivery

class DeliveryEmployerReferralConfigAccessor {
    fun get(o: DeliveryState): Any? {
        return o.employerReferralConfig
    }
}
