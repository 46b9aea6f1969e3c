/*
 * Parcelable branch details with a default for every field, so BranchDataDomain() gives a branch
 * with no tags, ordering disabled, empty area and zone, and no offer.
 */
package app.menu.domain

import android.os.Parcelable
import app.domain2.AreaDomain
import app.domain2.Zone2
import domain.DeliveryTagDomain
import kotlinx.parcelize.Parcelize

@Parcelize
data class BranchDataDomain(
    val tags: List<DeliveryTagDomain> = emptyList(),
    val orderingEnabled: Boolean = false,
    val area: AreaDomain = AreaDomain(),
    val zone: Zone2 = Zone2(),
    val deliveryDetails: DeliveryDetailsDomain = DeliveryDetailsDomain(),
    val shortCode: String = "",
    val commonTagUUID: String? = "",
    val offer: RestaurantOfferDomain? = null
) : Parcelable
