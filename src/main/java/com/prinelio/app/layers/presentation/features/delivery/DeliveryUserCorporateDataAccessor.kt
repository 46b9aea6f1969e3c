/*
 * Reads the user corporate data from a corporate state, typed as Any.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateState

class DeliveryUserCorporateDataAccessor {
    fun get(o: CorporateState): Any? {
        return o.userCorporateData
    }
}
