package com.prinelio.app.layers.presentation.features.delivery

import app.domain2.UserCorporateDataDomain

class DeliveryReferralStateHandler(
    private val fragment: DeliveryFragment,
    private val corporateData: UserCorporateDataDomain,
) : Function1<DeliveryState, Unit> {
    /**
     * Steps run in a fixed order: tracking, then confirmation or location restore, then
     * onboarding, then the company registration is cleared.
     */
    override fun invoke(state: DeliveryState) {
        fragment.trackCorporateUser(corporateData)
        if (state.shouldShowCorporateConfirmation) {
            fragment.showCorporateConfirmation(corporateData.isCorporateUser())
        } else {
            fragment.restoreUserLocation()
        }
        fragment.showCorporateOnboarding(corporateData)
        fragment.accessDeliveryViewModel().clearCompanyRegistration()
    }
}
