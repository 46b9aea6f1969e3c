/*
 * Requests the first-order promo for an area, given the user's successful order count and referral
 * status. The result is wrapped in a FopSection with the given id and order.
 */
package app.delivery.sections

import app.di.providers.DeliveryRepository
import app.home.sections2.HomeSection.FopSection
import io.reactivex.Single
import java.util.Locale

class FirstOrderPromoSectionLoader(private val deliveryRepository: DeliveryRepository) {

    fun loadPromoSection(
        areaUUID: String,
        numberOfSuccessOrders: Int,
        isReferred: Boolean,
        isGiftIconConfigEnabled: Boolean,
        isHuaweiFlavor: Boolean,
        sectionName: String,
        sectionOrder: Int
    ): Single<FopSection> {
        return deliveryRepository.getFirstOrderPromo(
            areaUUID = areaUUID,
            numberOfOrders = numberOfSuccessOrders,
            isReferred = isReferred
        ).map {
            // The promo name is lowercased before the "refer" check, so a name such as
            // "ReferFriend" matches. The config switch must also be on for the gift icon to show.
            FopSection(
                id = sectionName,
                order = sectionOrder,
                response = it,
                // Gift icon only for referral promos, never on the Huawei flavor
                showGiftIcon = it.promoName.lowercase(Locale.getDefault()).contains("refer") &&
                    !isHuaweiFlavor && isGiftIconConfigEnabled
            )
        }
    }
}
