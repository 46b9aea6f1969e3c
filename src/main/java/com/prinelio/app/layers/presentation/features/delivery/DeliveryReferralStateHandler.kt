/*
 * Applies loaded corporate data: updates user properties, then confirms corporate status after a
 * company-registration deeplink or else syncs location, then shows onboarding.
 */
package com.prinelio.app.layers.presentation.features.delivery

import app.domain2.UserCorporateDataDomain

class DeliveryReferralStateHandler(
    private val fragment: DeliveryFragment,
    private val corporateData: UserCorporateDataDomain,
) : Function1<DeliveryState, Unit> {
    override fun invoke(state: DeliveryState) {
        fragment.setUpdatedUserProperties(corporateData)
        if (state.companyRegistrationDeeplink) {
            fragment.showCorporateConfirmation(corporateData.isCorporateUser)
        } else {
            fragment.syncUserLocation()
        }
        fragment.showCorporateOnboarding(corporateData)
        // Clearing runs last, after the deeplink flag has been read.
        fragment.deliveryViewModel.clearCompanyRegistration()
    }
}
