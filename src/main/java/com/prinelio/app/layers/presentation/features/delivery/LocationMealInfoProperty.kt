/*
 * Returns the locationWithValueMealInfo field of a CorporateState, as a property accessor.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateState

private object LocationMealInfoProperty {
    fun get(s: CorporateState) = s.locationWithValueMealInfo
}
