/*
 * Builds the active order section from the user's order details. Guests get a PermissionError
 * Single at once, and no repository call is made for them.
 */
package app.delivery.sections

import app.di.providers.DeliveryRepository
import app.errors.PermissionError
import app.home.sections2.HomeSection.ActiveOrderSection
import io.reactivex.Single

class UnavailableItemsSectionUseCase(
    private val deliveryRepository: DeliveryRepository
) {

    fun getUnavailableItemsSection(
        isGuestUser: Boolean,
        sectionName: String,
        sectionOrder: Int,
        userName: String?,
        isItemUnAvailabilityFlowFeatureEnabled: Boolean
    ) =
        if (isGuestUser) Single.error(PermissionError())
        else
            deliveryRepository.getOrderDetails()
                .map { response ->
                    ActiveOrderSection(
                        id = sectionName,
                        order = sectionOrder,
                        userName = userName,
                        response = response,
                        shouldDisplayActiveOrderWithUnAvailableItemsView = with(response.data) {
                            // True only for a non-group order in INSPECTING state whose reason is
                            // REJECTED_ITEMS_UNAVAILABLE, and only while the feature flag is on;
                            // any other combination gives false.
                            !group &&
                                    orderStateEnum == "INSPECTING" &&
                                    reason == "REJECTED_ITEMS_UNAVAILABLE" &&
                                    isItemUnAvailabilityFlowFeatureEnabled
                        }
                    )
                }
}
